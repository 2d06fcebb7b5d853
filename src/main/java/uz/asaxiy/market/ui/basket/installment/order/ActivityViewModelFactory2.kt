/*
 * Returns the hosting activity's default view model factory, looked up anew on every call.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider.Factory

// get() = requireActivity().defaultViewModelProviderFactory
class ActivityViewModelFactory2(private val fragment: Fragment) : () -> Factory {
    /**
     * Throws IllegalStateException if the fragment has no activity yet.
     */
    override fun invoke(): Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
