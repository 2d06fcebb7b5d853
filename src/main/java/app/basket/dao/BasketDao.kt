package app.basket.dao

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.basket.local.models.BasketProduct

/** The basket table; BasketDaoImpl runs the queries. */
interface BasketDao {
    /** Inserts the product, replacing a row with the same id. */
    suspend fun insert(product: BasketProduct)

    /** The row with this id, or null. */
    suspend fun getById(id: Int): BasketProduct?

    /** The ids of all products in the basket, again on every change. */
    fun getAllIds(): Flow<List<Int>>
}
