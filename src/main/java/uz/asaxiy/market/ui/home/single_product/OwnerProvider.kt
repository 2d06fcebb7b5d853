/*
 * Forwards to the wrapped owner producer, calling it again on every invoke without caching the
 * result.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
