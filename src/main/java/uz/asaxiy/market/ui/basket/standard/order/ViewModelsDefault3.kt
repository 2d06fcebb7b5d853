/*
 * Returns the store of the owner held by ownerDelegate, resolving that lazy owner on first call.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import functions.Action

class ViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Action {
    override fun invoke(): ViewModelStore = this.ownerDelegate.value.viewModelStore
}
