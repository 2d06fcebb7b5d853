/*
 * Handles a newly chosen region by resetting everything that depended on the previous region. It
 * clears the stored selections, the delivery type, the address layouts and texts, and all three
 * adapters. It also sets the shared address and delivery point view models to null. It then stores
 * the new region's name, id and object, requests its cities and delivery points, and dismisses the
 * sheet.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View

import com.google.android.material.bottomsheet.b_2

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.market.R

internal class RegionSelectedCallback(
    private val fragment: CreateStandardPurchaseFragment,
    private val dialog: b_2
) : (Address) -> Unit {
    override fun invoke(it: Address) {
        // These values are cleared first so that no address, delivery type or point chosen for the
        // old region stays paired with the new one.
        fragment.selectedAddressId = null
        fragment.deliveryPointType = null
        fragment.selectedDeliveryPointId = null
        fragment.selectedDeliveryPoint = null

        // The delivery type section is hidden until something outside this callback shows it again
        // for the new region.
        fragment.binding.layoutDeliveryType.visibility = View.GONE
        fragment.binding.captionText.text = fragment.getString(R.string.choose)
        fragment.binding.layoutAddressHome.root.visibility = View.GONE
        fragment.binding.layoutAddressYandex.root.visibility = View.GONE
        fragment.binding.layoutAddressYandex.yandexText.text = fragment.getString(R.string.choose)
        fragment.binding.layoutAddressYandex.yandexInput.setText(fragment.getString(R.string.empty))
        fragment.binding.layoutAddressDeliveryPoint.root.visibility = View.GONE
        fragment.binding.layoutAddressDeliveryPoint.city.text = fragment.getString(R.string.choose)
        fragment.binding.layoutAddressDeliveryPoint.pointText.text = fragment.getString(R.string.choose)
        fragment.deliveryTypeAdapter.submitList(null)
        fragment.cityAdapter.submitList(null)
        fragment.deliveryPointAdapter.submitList(null)
        fragment.addressViewModel.setAddress(null)
        fragment.deliveryPointViewModel.selectDeliveryPoint(null)


        fragment.binding.valueText.text = it.name
        fragment.selectedRegionId = it.id
        fragment.selectedRegion = it
        fragment.viewModel.getCities(it.id)

        fragment.viewModel.loadDeliveryPoints(
            it.id,
            null
        )

        dialog.dismiss()
    }
}
