/*
 * Invokes ownerProducer and casts the result to ViewModelStoreOwner, throwing ClassCastException
 * otherwise.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.ViewModelStoreOwner
import functions.Action

class ViewModelsDefault2(private val ownerProducer: Action) : Action {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
