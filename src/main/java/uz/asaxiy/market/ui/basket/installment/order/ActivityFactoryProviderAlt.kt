package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the activity's default ViewModel factory at call time; requireActivity throws if the
 * fragment has no activity.
 */
private class ActivityFactoryProviderAlt(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
