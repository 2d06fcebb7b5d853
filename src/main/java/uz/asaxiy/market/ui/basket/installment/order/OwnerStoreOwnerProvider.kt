/*
 * Delegates to the given owner producer on each call, with no caching of the result.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
