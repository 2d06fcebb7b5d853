/*
 * Publishes a failed product load as an error state carrying the exception message, then records
 * the crash.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal fun reportOneClickProductError(
    model: CreateInstallmentOrderViewModel,
    e: Throwable,
) {
    model.productsLoadState.value = Resource.Error(e.message)
    recordCrash(e)
}
