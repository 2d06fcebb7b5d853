/*
 * Sets mainAddressState to Loading until MainAddressCollector or handleMainAddressError writes a
 * new value.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

internal suspend fun CreateInstallmentOrderViewModel.handleMainAddressLoading() {
    mainAddressState.value = Resource.Loading
}
