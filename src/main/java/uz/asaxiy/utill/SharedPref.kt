package uz.asaxiy.utill

import android.content.SharedPreferences

/** The app's preferences, for the classes that read them through this holder. */
object SharedPref {
    val sharedPreferences: SharedPreferences get() = uz.asaxiy.utill.sharedPreferences
}
