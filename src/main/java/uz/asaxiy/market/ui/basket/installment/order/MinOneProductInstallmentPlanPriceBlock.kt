/*
 * Requests the minimum one-product installment plan price for the given month and feeds each
 * emitted result to a collector bound to the same model.
 */
package uz.asaxiy.market.ui.basket.installment.order

internal class MinOneProductInstallmentPlanPriceBlock(
    private val model: CreateInstallmentOrderViewModel,
    private val month: String
) {
    suspend fun run() {
        model.oneClickUseCase.repository.getMinOneProductInstallmentPlanPrice(month)
            .collect(MinOneProductInstallmentPlanPriceCollector(model))
    }
}
