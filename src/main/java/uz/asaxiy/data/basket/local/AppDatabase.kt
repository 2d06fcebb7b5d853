/*
 * Declares the Room database as an abstract class with one DAO getter per table group; Room
 * generates the subclass that implements these getters.
 */
package uz.asaxiy.data.basket.local

import androidx.room.RoomDatabase
import app.basket.dao.BasketDao
import app.basket.dao.LastWatchedDao
import app.basket.dao.OneClickDao

/**
 * The app's Room database (`asaxiymarket.db`, version 13): the basket, the one-click basket and the
 * last watched products. Room finds its implementation, [AppDatabase_Impl], by name.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun basketDao(): BasketDao
    abstract fun oneClickDao(): OneClickDao
    abstract fun lastWatchedDao(): LastWatchedDao
}
