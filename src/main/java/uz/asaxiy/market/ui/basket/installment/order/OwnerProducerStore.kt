/*
 * Casts whatever ownerProducer returns to a ViewModelStoreOwner, throwing ClassCastException if it
 * is not one.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.ViewModelStoreOwner

// Resolves the owner supplied by ownerProducer
class OwnerProducerStore(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
