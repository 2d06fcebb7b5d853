/*
 * Reacts to a successful Resource holding a list of delivery types: it makes the delivery-type
 * layout visible and passes the list to deliveryTypeAdapter. Loading and error values are ignored,
 * so the layout keeps whatever visibility it already had.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.Resource

class DeliveryTypeCollector(private val fragment: CreateStandardPurchaseFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                val response = resource.data as List<DeliveryTypeByRegionId>
                fragment.binding.layoutDeliveryType.visibility = View.VISIBLE
                fragment.deliveryTypeAdapter.submitList(response)
            }
        }
    }
}
