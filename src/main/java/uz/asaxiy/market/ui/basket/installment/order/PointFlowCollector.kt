/*
 * Receives selected delivery points from a flow and pushes each one into the fragment's state and
 * views. A non-null point sets the fragment's selected point along with its point, region and city
 * ids. It then fills the view texts with the matching region's name, the point name, address,
 * phone and the description with its HTML markup removed and trimmed. Finally it shows the
 * additional info block and recomputes the totals. A null point only hides that block and leaves
 * the earlier ids and texts unchanged.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.text.Html

import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.flow.FlowCollector

import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class PointFlowCollector<T>(private val fragment: CreateInstallmentPlanFragmentNew) : FlowCollector<Point?> {
    override suspend fun emit(point: Point?) {
        val cp = fragment
        if (point != null) {
            val address = cp.regions.firstOrNull { it.id == point.regionId }
            cp.selectedPoint = point
            cp.pointId = point.id
            cp.regionId = point.regionId
            cp.cityId = point.cityId

            cp.binding.discountText.text = address?.name
            cp.binding.addressSection.deliveryPointView.text = point.pointName
            cp.binding.addressSection.addressText.text = point.address
            (cp.binding.addressSection.phoneText as MaterialTextView).text = point.phone
            (cp.binding.addressSection.workHoursText as MaterialTextView).text = Html.fromHtml(point.description, 0).toString().trim()

            cp.binding.addressSection.additionalInfoLayout.show()
            cp.updateTotals()
        } else {
            cp.binding.addressSection.additionalInfoLayout.hide()
        }
    }
}
