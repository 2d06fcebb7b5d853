/*
 * Sends every signature event from the view model to a PassportCollector bound to the fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

class PassportObserver(private val fragment: CreateInstallmentPlanFragment) {
    suspend operator fun invoke() {
        fragment.orderViewModel.signatureEvents.collect(PassportCollector(fragment))
    }
}
