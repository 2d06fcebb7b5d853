/*
 * Hands out the host activity's default ViewModel factory, so ViewModels are built as the activity
 * would build them.
 */
package uz.asaxiy.market.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import functions.Action

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Action<ViewModelProvider.Factory> {
    /**
     * The activity is looked up on every call.
     */
    override fun invoke(): ViewModelProvider.Factory = (fragment.requireActivity().defaultViewModelProviderFactory)
}
