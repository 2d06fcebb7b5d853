/*
 * Collects the selected delivery point. A non-null point fills the fragment's ids and the header's
 * point details, shows the extra info and then asks for a new shipping price; null only hides the
 * extra info.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.text.Html
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class DeliveryPointCollector<T>(
    private val fragment: CreateStandardPurchaseFragmentNew
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // An unchecked cast: a value that is not a Point throws ClassCastException.
        val deliveryPoint = value as Point?
        if (deliveryPoint != null) {
            fragment.isFirstLoad = deliveryPoint.isCashAccepted
            val currentRegion = fragment.addresses.find { it.id == deliveryPoint.regionId }
            fragment.deliveryPoint = deliveryPoint
            // These writes come before requestShippingPrice below, so that request carries the
            // point's city and region.
            fragment.paymentTypeId = deliveryPoint.id
            fragment.quantity = deliveryPoint.regionId
            fragment.cityId = deliveryPoint.cityId
            fragment.binding.region.text = currentRegion?.name
            fragment.binding.headerBinding.deliveryPointView.text =
                deliveryPoint.pointName
            fragment.binding.headerBinding.addressText.text = deliveryPoint.address
            (fragment.binding.headerBinding.phoneText as MaterialTextView).text = deliveryPoint.phone
            (fragment.binding.headerBinding.workHoursText as MaterialTextView).text =
                Html.fromHtml(deliveryPoint.description, 0).toString().trim()
            fragment.binding.headerBinding.additionalInfoLayout.show()
            fragment.requestShippingPrice()
        } else {
            fragment.binding.headerBinding.additionalInfoLayout.hide()
        }
    }
}
