/*
 * Applies each non-null delivery point emitted by a flow to the fragment: it stores the point,
 * takes the point's city id as the address id, shows the point name and refreshes the order. Null
 * emissions are ignored, so the previous selection stays displayed.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector

import uz.asaxiy.domain.basket.dto.delivery_point.Point

internal class DeliveryPointCollector(private val fragment: CreateStandardPurchaseFragment) : FlowCollector<Point?> {
    override suspend fun emit(value: Point?) {
        value?.let {
            fragment.selectedDeliveryPoint = it
            fragment.selectedAddressId = it.cityId
            fragment.binding.layoutAddressDeliveryPoint.pointText.text = it.pointName
            fragment.refreshOrder()
        }
    }
}
