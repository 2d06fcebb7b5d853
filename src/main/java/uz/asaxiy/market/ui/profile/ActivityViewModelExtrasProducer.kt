/*
 * Supplies ViewModel creation extras, preferring the caller's producer over the host activity's
 * default extras.
 */
package uz.asaxiy.market.ui.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import functions.Action

class ActivityViewModelExtrasProducer(
    private val extrasProducer: Action<CreationExtras>?,
    private val fragment: Fragment,
) : Action<CreationExtras> {

    override fun invoke(): CreationExtras {
        // If the producer is null, the activity's extras are used; requireActivity throws when the
        // fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
