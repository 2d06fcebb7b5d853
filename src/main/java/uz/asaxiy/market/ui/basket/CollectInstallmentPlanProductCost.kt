/*
 * Copies each emitted installment plan cost into installmentPriceState until the flow ends.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.collect

internal suspend fun BasketViewModel.collectInstallmentPlanProductCost() {
    basketUseCase.repository.getInstallmentPlanCost().collect {
        installmentPriceState.value = it
    }
}
