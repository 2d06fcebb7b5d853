/*
 * Picks creation extras in order: a non-null result from extrasProducer, then the owner's defaults
 * if it implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty. The lazy owner
 * is read only when the producer is absent or returns null.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import functions.Action

class ViewModelsDefault4(private val extrasProducer: Action?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Action {
    override fun invoke(): CreationExtras = (extrasProducer?.invoke() as CreationExtras?) ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
