/*
 * Loads installment types into oneClickProductListState and skips the network request when
 * offline. The collector fills the state from each emitted result.
 */
package uz.asaxiy.market.ui.basket.installment.order

import java.util.ArrayList

internal suspend fun CreateInstallmentOrderViewModel.installmentTypeWithAmount() {
    // Offline: publish an empty list without requesting
    if (networkHelper.isConnected().not()) {
        oneClickProductListState.value = ArrayList()
        return
    }
    murobahaUseCase.repository.getInstallmentTypes().collect(
        InstallmentTypeWithAmountCollector(this)
    )
}
