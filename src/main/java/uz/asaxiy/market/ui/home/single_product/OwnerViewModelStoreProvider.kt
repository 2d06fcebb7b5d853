/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call triggers that owner's
 * initialization.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
