/*
 * Publishes a failed session recheck as an error basket state carrying the exception message.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

internal fun reportRecheckSessionError(
    model: CreateInstallmentOrderViewModel,
    e: Throwable,
) {
    model.basketProductsState.value = Resource.Error(e.message)
}
