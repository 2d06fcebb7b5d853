/*
 * Sends the view model's one-click product list state to an InstallmentTypesCollector; collect
 * suspends until the flow ends or the coroutine is cancelled.
 */
package uz.asaxiy.market.ui.basket.installment.order

class InstallmentTypesObserver(private val fragment: CreateInstallmentPlanFragment) {

    suspend operator fun invoke() {
        fragment
            .orderViewModel
            .oneClickProductListState.collect(
                InstallmentTypesCollector(fragment)
            )
    }
}
