/*
 * Only Success acts here: the orders in its data are submitted to trackingAdapter. Error and
 * Loading are dropped silently, so the list keeps whatever it last showed.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.me.OrderProcessing
import uz.asaxiy.utill.Resource

class OrderTrackingCollector<T>(private val target: ProfileFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val it = value as Resource<*>
        when (it) {
            is Resource.Error -> {
            }
            is Resource.Loading -> {
            }
            is Resource.Success -> {
                target.trackingAdapter.submitList((it.data as OrderProcessing).orders)
            }
        }
    }
}
