/*
 * Returns the view model store of the lazily resolved owner, which must be a ViewModelStoreOwner
 * or the cast throws.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.ViewModelStore

// = ownerDelegate.value.viewModelStore
class OwnerViewModelStore(private val ownerDelegate: Lazy<*>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        (ownerDelegate.value as androidx.lifecycle.ViewModelStoreOwner).viewModelStore
}
