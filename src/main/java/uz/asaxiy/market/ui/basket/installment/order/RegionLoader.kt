/*
 * Collects regionsEvents until cancelled, passing every emission to RegionAddressListCollector.
 */
package uz.asaxiy.market.ui.basket.installment.order

internal class RegionLoader(
    private val fragment: CreateInstallmentPlanFragment,
) {
    suspend fun load() {
        fragment.orderViewModel.regionsEvents.collect(RegionAddressListCollector(fragment))
    }
}
