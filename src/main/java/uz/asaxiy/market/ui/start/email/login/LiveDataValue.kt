package uz.asaxiy.market.ui.start.email.login

import androidx.lifecycle.LiveData

/** The value the live data holds now, whether or not an observer has had it yet. */
fun <T> LiveData<T>.getNonEmittedValue(): T? = value
