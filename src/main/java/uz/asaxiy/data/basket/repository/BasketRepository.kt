package uz.asaxiy.data.basket.repository

import app.basket.dao.BasketDao
import basket.BasketApi
import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.basket.local.models.BasketProduct

/** The basket kept in Room, with the basket calls of the API. */
class BasketRepository(private val basketDao: BasketDao, private val basketApi: BasketApi) {
    /** Puts the product into the basket; one already there is replaced only when [update] is set. */
    suspend fun addProduct(product: BasketProduct, update: Boolean) {
        if (update || basketDao.getById(product.id) == null) basketDao.insert(product)
    }

    /** The ids of the products in the basket, again on every change. */
    fun getProductIds(): Flow<List<Int>> = basketDao.getAllIds()
}
