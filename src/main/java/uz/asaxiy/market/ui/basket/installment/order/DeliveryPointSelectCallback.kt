/*
 * Applies a delivery point chosen in a dialog: it updates the label, stores the point, its id and
 * its cityId on the fragment, closes the dialog and requests the shipping price.
 */
package uz.asaxiy.market.ui.basket.installment.order

import com.google.android.material.bottomsheet.b_2
import uz.asaxiy.domain.basket.dto.delivery_point.Point

internal class DeliveryPointSelectCallback(
    private val fragment: CreateInstallmentPlanFragment,
    private val dialog: b_2,
) : Function1<Point, Unit> {
    override fun invoke(point: Point) {
        val binding = fragment.binding!!
        binding.layoutAddressDeliveryPoint.pointNameText.setText(point.pointName)
        fragment.deliveryPointId = point.id
        fragment.deliveryPoint = point
        fragment.cityId = point.cityId
        dialog.dismiss()
        fragment.requestShippingPrice()
    }
}
