/*
 * Returns the ViewModelStore of the owner that t0_2.a yields from ownerDelegate, so view models
 * are kept in that owner's store.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.t0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CreateStandardPurchaseFragmentViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return t0_2.a(ownerDelegate).viewModelStore
    }
}
