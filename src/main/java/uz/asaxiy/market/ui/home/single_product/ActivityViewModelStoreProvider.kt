/*
 * Returns the host activity's ViewModelStore, so its ViewModels outlive the fragment and last as
 * long as the activity.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
