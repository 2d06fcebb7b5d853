/*
 * Prefers a non-null CreationExtras from extrasProducer, falling back to the host activity's
 * defaults; a missing producer also falls back.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import functions.Action

class ActivityViewModelsDefault5(private val extrasProducer: Action?, private val fragment: Fragment) : Action {
    override fun invoke(): CreationExtras = (extrasProducer?.invoke() as CreationExtras?) ?: fragment.requireActivity()
        .defaultViewModelCreationExtras
}
