/*
 * Observes personsLiveData with the view lifecycle, so updates stop once the fragment's view is
 * destroyed.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal fun observeReceiverPerson(fragment: CreateStandardPurchaseFragmentNew) {
    fragment.run {
        purchaseViewModel.personsLiveData.observe(
            viewLifecycleOwner, ObserveReceiverPersonCallback(this)
        )
    }
}
