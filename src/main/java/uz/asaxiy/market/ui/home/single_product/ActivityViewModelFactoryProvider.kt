/*
 * Reads the host activity's default ViewModel factory on every call; requireActivity throws if the
 * fragment is detached.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
