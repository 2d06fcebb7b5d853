/*
 * Gives the activity's ViewModelStore, so the fragment reaches activity-scoped ViewModels.
 */
package uz.asaxiy.market.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import functions.Action

class ActivityViewModelStoreProducer2(private val fragment: Fragment) :
    Action<ViewModelStore> {
    /**
     * Throws if the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
