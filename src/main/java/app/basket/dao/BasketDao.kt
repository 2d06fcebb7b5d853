package app.basket.dao

import uz.asaxiy.domain.basket.local.models.BasketProduct

/** Room access to the basket table; BasketDaoImpl implements it. */
interface BasketDao {

    /** Replaces a stored product with the same id. */
    suspend fun insert(product: BasketProduct)
}
