/*
 * Sets the basket state to loading for a session recheck.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

internal fun markRecheckSessionLoading(model: CreateInstallmentOrderViewModel) {
    model.basketProductsState.value = Resource.Loading.instance
}
