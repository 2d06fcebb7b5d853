/*
 * Returns the default ViewModelProvider.Factory of the fragment's host activity, fetched anew on
 * each call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import functions.Action

class ActivityViewModelsDefault9(private val fragment: Fragment) : Action {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity()
        .defaultViewModelProviderFactory
}
