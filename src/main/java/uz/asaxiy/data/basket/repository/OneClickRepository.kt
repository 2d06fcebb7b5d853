package uz.asaxiy.data.basket.repository

import app.basket.dao.OneClickDao

/** The one-click (buy now) basket kept in Room. */
class OneClickRepository(private val oneClickDao: OneClickDao)
