/*
 * Requests plan prices for the given month and lets MinInstallmentPlanPriceCollector store each
 * result.
 */
package uz.asaxiy.market.ui.basket.installment.order

internal suspend fun CreateInstallmentOrderViewModel.minInstallmentPlanPrice(month: String) {
    basketUseCase.repository.getInstallmentPlanPrice(month).collect(
        MinInstallmentPlanPriceCollector(this)
    )
}
