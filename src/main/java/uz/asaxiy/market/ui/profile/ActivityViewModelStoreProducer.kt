/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive the fragment and
 * are shared across it.
 */
package uz.asaxiy.market.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import functions.Action

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Action<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
