/*
 * A no-argument callback that asks the fragment's purchase view model to load the main address.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal class ChooseMyAddressAction(
    private val fragment: CreateStandardPurchaseFragmentNew
) : () -> Unit {
    override fun invoke() {
        fragment.purchaseViewModel.loadMainAddress()
    }
}
