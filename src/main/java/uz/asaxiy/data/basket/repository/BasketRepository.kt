package uz.asaxiy.data.basket.repository

import app.basket.dao.BasketDao
import basket.BasketApi
import uz.asaxiy.domain.basket.local.models.BasketProduct

/** The basket kept in Room, with the basket calls of the API. */
class BasketRepository(private val basketDao: BasketDao, private val basketApi: BasketApi) {

    suspend fun insert(product: BasketProduct) = basketDao.insert(product)
}
