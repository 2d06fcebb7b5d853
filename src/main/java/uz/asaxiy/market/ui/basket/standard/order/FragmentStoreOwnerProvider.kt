/*
 * Forwards each call to the given owner producer and returns its view model store owner.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
