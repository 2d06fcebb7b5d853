/*
 * Supplies ViewModel creation extras, taking them from an optional producer first and from the
 * host activity otherwise.
 */
package uz.asaxiy.market.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import functions.Action

class ActivityViewModelExtrasProducer2(
    private val extrasProducer: Action<CreationExtras>?,
    private val fragment: Fragment,
) : Action<CreationExtras> {

    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment has no activity, so call this only while the
        // fragment is attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
