/*
 * Reads the ViewModelStore from the lazily resolved owner, forcing the Lazy when invoked.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
