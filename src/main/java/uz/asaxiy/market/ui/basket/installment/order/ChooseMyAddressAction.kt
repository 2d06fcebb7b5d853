/*
 * Click action that asks the fragment's view model for the main address.
 */
package uz.asaxiy.market.ui.basket.installment.order

class ChooseMyAddressAction(
    private val fragment: CreateInstallmentPlanFragmentNew
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.mainAddress()
    }
}
