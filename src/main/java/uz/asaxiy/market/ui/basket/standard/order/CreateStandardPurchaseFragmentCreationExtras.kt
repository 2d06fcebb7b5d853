/*
 * Supplies CreationExtras for a view model lookup, taking them from the optional producer first
 * and otherwise from the owner that t0_2.a yields from ownerDelegate.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.fragment.app.t0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreateStandardPurchaseFragmentCreationExtras(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // A missing producer and a producer that returns null both fall through to the owner; the
        // owner's default extras are used only when it offers them, and CreationExtras.Empty
        // otherwise.
        extrasProducer?.let { it ->
            it()?.let { return it }
        }
        val owner = t0_2.a(ownerDelegate)
        val owner1 = owner as? HasDefaultViewModelProviderFactory
        return if (owner1 != null) {
            owner1.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
