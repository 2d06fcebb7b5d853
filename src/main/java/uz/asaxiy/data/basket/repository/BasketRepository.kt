package uz.asaxiy.data.basket.repository

import app.basket.dao.BasketDao
import basket.BasketApi

/** The basket kept in Room, with the basket calls of the API. */
class BasketRepository(private val basketDao: BasketDao, private val basketApi: BasketApi)
