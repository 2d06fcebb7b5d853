/*
 * Picks a view model factory: the owner's default one when the owner provides it, otherwise the
 * fragment's own default factory.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory

// (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory
class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<*>,
) : () -> Factory {
    override fun invoke(): Factory {
        // Reading value forces the lazy owner to initialize.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
