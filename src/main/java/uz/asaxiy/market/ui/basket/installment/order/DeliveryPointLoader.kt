/*
 * Suspends while the selected-point flow is collected, feeding each value to
 * DeliveryPointCollector.
 */
package uz.asaxiy.market.ui.basket.installment.order

internal class DeliveryPointLoader(
    private val fragment: CreateInstallmentPlanFragment,
) {
    suspend fun load() {
        fragment.deliveryPointViewModel.selectedPointState.collect(DeliveryPointCollector(fragment))
    }
}
