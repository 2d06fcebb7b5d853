/*
 * Returns the ViewModelStore of the fragment's activity, giving view models activity-wide
 * lifetime.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import functions.Action

class ActivityViewModelsDefault7(private val fragment: Fragment) : Action {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
