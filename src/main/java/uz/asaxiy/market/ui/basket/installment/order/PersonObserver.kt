/*
 * Sends the view model's person state to a PersonCollector bound to the fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

class PersonObserver(private val fragment: CreateInstallmentPlanFragment) {

    suspend operator fun invoke() {
        fragment.orderViewModel.murobahaPersonState.collect(PersonCollector(fragment))
    }
}
