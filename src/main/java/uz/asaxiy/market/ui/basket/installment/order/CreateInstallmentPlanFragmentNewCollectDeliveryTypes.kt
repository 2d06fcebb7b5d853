/*
 * Collects delivery-type results from the fragment's view model and ignores loading and error
 * states. On success it shows the delivery-type section and hands the list to its adapter.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.core.view.isVisible
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.utill.Resource

suspend fun CreateInstallmentPlanFragmentNew.collectDeliveryTypes() = with(viewModel.deliveryPointsEvents) {
    collect { resource ->
        when (resource) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success -> {
                val list = resource.data as List<DeliveryTypeByRegionId>
                // The section stays hidden until a successful list arrives, and RegionSelectAction
                // hides it again when the region changes.
                binding.layoutDeliveryType.isVisible = true
                deliveryTypeAdapter.submitList(list)
            }
        }
    }
}
