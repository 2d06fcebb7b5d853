/*
 * Supplies view model creation extras from the given producer, or else from the hosting activity's
 * defaults.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
