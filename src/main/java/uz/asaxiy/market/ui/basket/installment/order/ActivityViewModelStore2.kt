/*
 * Hands out the activity's view model store, so view models kept there are shared across its
 * fragments.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// get() = requireActivity().viewModelStore
class ActivityViewModelStore2(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Calling this while the fragment is detached throws IllegalStateException.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
