/*
 * Resolves creation extras by trying the producer first, then the owner's default extras, and
 * finally empty extras.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.lifecycle.viewmodel.CreationExtras

// (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
class OwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<*>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasFromProducer = extrasProducer?.invoke()
        if (extrasFromProducer != null) {
            return extrasFromProducer
        }
        // The owner delegate is read only when no producer was given.
        val owner = ownerDelegate.value

        return if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get empty extras.
            CreationExtras.Empty
        }
    }
}
