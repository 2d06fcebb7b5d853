/*
 * Shows the delivery types returned for a region: on success it reveals the delivery type section
 * and gives the list to its adapter.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.Resource

internal class DeliveryTypeCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Resource<List<DeliveryTypeByRegionId>>> {
    override suspend fun emit(value: Resource<List<DeliveryTypeByRegionId>>) {
        // Loading and error states change nothing, so the section keeps whatever visibility and
        // list it had before.
        when (value) {
            is Resource.Loading, is Resource.Error -> Unit
            is Resource.Success -> {
                val list = value.data as List<DeliveryTypeByRegionId>
                fragment.binding!!.layoutDeliveryType.visibility = View.VISIBLE
                fragment.deliveryTypeAdapter.submitList(list)
            }
        }
    }
}
