/*
 * Copies the selected delivery point from a flow into the fragment's state and label, then asks
 * for a new shipping price.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.Point

internal class DeliveryPointCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Point?> {
    override suspend fun emit(value: Point?) {
        // A null emission means nothing is selected, so it changes nothing.
        val point = value ?: return

        fragment.run {
            deliveryPoint = point
            cityId = point.cityId
            binding!!.layoutAddressDeliveryPoint.pointNameText.text = point.pointName
            requestShippingPrice()
        }
    }
}
