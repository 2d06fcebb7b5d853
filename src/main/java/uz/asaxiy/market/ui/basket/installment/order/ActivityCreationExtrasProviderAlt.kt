/*
 * Yields creation extras from the optional producer first, otherwise from the default extras of
 * the activity hosting the fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProviderAlt(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // This fallback is used for both a missing producer and a null result; requireActivity
        // throws while the fragment is detached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
