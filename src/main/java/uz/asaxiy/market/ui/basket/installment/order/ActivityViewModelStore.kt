/*
 * Supplies the hosting activity's view model store, so view models are scoped to the activity, not
 * the fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// = requireActivity().viewModelStore
class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * Requires an attached fragment, or requireActivity throws.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
