/*
 * Chooses the ViewModelProvider.Factory by taking the default factory of the owner that t0_2.a
 * yields from ownerDelegate.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.t0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class CreateStandardPurchaseFragmentFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = t0_2.a(ownerDelegate)
        val owner1 = owner as? HasDefaultViewModelProviderFactory
        // When that owner does not implement HasDefaultViewModelProviderFactory, the fragment's
        // own default factory is used, so a factory is always returned.
        return owner1?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
