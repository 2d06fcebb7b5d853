package uz.asaxiy.data.basket.repository

import app.basket.dao.OneClickDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.basket.local.models.OneClickProduct

/** The one-click (buy now) basket kept in Room. */
class OneClickRepository(private val oneClickDao: OneClickDao) {

    /** The one-click products in the basket's item form, so checkout lists both alike. */
    fun oneClickProducts(): Flow<List<BasketProduct>> = oneClickDao.observeAll().map { list ->
        list.map {
            BasketProduct(
                it.id, it.name, it.mainImage, it.hasDiscount, it.actualPrice, it.oldPrice,
                it.trustPrice, it.minInstallment, it.productInstallments, it.count,
                it.hasInstallment, it.firstPayment, it.newInstalment,
                isSpecialDiscount = it.isSpecialDiscount
            )
        }
    }

    /** Total of the one-click products, trustPrice (actualPrice where there is none) times count. */
    fun oneClickProductCost(): Flow<Long> = oneClickDao.observeAll().map { list ->
        list.sumOf { (if (it.trustPrice != 0L) it.trustPrice else it.actualPrice) * it.count }
    }

    /** Empties the one-click list (its order was placed). */
    suspend fun clearOneClick() = oneClickDao.deleteAll()

    suspend fun deleteAll() = clearOneClick()

    /** Stores the product in the one-click table, replacing a row with the same id. */
    suspend fun saveProduct(product: BasketProduct) {
        val oneClickProduct = product.run {
            OneClickProduct(
                id, name, mainImage, hasDiscount, actualPrice, oldPrice, trustPrice, minInstallment,
                productInstallments, count, hasInstallment, firstPayment, newInstalment, isSpecialDiscount
            )
        }
        oneClickDao.insert(oneClickProduct)
    }
}
