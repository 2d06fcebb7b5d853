/*
 * Applies a delivery point picked from a sheet. It shows the point name, stores the point and its
 * id, and takes the point's city id as the address id. It then closes the dialog and refreshes the
 * order.
 */
package uz.asaxiy.market.ui.basket.standard.order

import com.google.android.material.bottomsheet.b_2

import uz.asaxiy.domain.basket.dto.delivery_point.Point

internal class SelectDeliveryPointCallback(
    private val fragment: CreateStandardPurchaseFragment,
    private val dialog: b_2
) : (Point) -> Unit {
    override fun invoke(it: Point) {
        fragment.binding.layoutAddressDeliveryPoint.pointText.text = it.pointName
        fragment.selectedDeliveryPointId = it.id
        fragment.selectedDeliveryPoint = it
        fragment.selectedAddressId = it.cityId
        dialog.dismiss()
        fragment.refreshOrder()
    }
}
