package uz.asaxiy.data.basket.repository

import app.basket.dao.OneClickDao
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.basket.local.models.OneClickProduct

/** The one-click (buy now) basket kept in Room. */
class OneClickRepository(private val oneClickDao: OneClickDao) {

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
