/*
 * Returns the host activity's default ViewModel factory instead of the fragment's own factory.
 */
package uz.asaxiy.market.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import functions.Action

class ActivityViewModelFactoryProducer2(private val fragment: Fragment) :
    Action<ViewModelProvider.Factory> {
    /**
     * requireActivity throws when the fragment is detached, so call this only while attached.
     */
    override fun invoke(): ViewModelProvider.Factory = (fragment.requireActivity().defaultViewModelProviderFactory)
}
