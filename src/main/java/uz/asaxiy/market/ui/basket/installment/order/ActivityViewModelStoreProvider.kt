/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there live with the activity,
 * not the fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
