/*
 * Sets the product load state to the shared loading instance.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

internal fun markOneClickProductLoading(model: CreateInstallmentOrderViewModel) {
    model.productsLoadState.value = Resource.Loading.instance
}
