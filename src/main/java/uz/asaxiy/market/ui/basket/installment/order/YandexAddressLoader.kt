/*
 * Collects regionsState until cancelled, sending each emission to YandexAddressListCollector.
 */
package uz.asaxiy.market.ui.basket.installment.order

internal class YandexAddressLoader(
    private val fragment: CreateInstallmentPlanFragment,
) {
    suspend fun load() {
        fragment.orderViewModel.regionsState.collect(YandexAddressListCollector(fragment))
    }
}
