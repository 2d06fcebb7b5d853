/*
 * Yields view model creation extras: the optional producer's result, or the hosting activity's
 * defaults when no producer is given.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// get() = extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
class ActivityCreationExtras2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * Invoking this before the fragment attaches makes requireActivity throw.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
