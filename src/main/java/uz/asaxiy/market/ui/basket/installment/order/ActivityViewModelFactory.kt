/*
 * Supplies the hosting activity's default view model factory, read afresh each time it is invoked.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

// = requireActivity().defaultViewModelProviderFactory
class ActivityViewModelFactory(private val fragment: Fragment) : () -> Factory {
    /**
     * Fails with IllegalStateException if called while the fragment is detached.
     */
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
