/*
 * Callback for the chosen saved address, or null. A non-null address fills and shows the address
 * block, copies its region into regionInput and loads delivery points for that region. It then
 * stores the region and city ids on the fragment and requests the shipping price. Null switches
 * back to the manual input layout, first reloading the main address when deliveryTypeId is 0.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlin.jvm.internal.Lambda
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

internal class SelectedAddressHandler(
    private val fragment: CreateStandardPurchaseFragmentNew
) : Lambda<Unit>(1), (MyAddress?) -> Unit {
    override fun invoke(address: MyAddress?) {
        val fragment = fragment
        // The fragment's selectedAddress is set in both branches, so null clears it too.
        fragment.selectedAddress = address
        val selectedAddress = address
        if (selectedAddress != null) {
            val binding = fragment.binding
            binding.layoutAddressHome.layoutAddress.show()
            binding.layoutAddressHome.layoutInputAddress.hide()
            binding.layoutAddressHome.apply {
                fullAddress.setText(selectedAddress.fullAddress)
                homeRegion.text = selectedAddress.regionName
                homeCity.setText(selectedAddress.cityName)
                homeDistrict.setText(selectedAddress.districtName)
            }
            binding.regionInput.setText(selectedAddress.regionName)
            fragment.purchaseViewModel.loadDeliveryPoints(selectedAddress.regionId, null)
            // The regionId is stored in the quantity field.
            fragment.quantity = selectedAddress.regionId
            fragment.cityId = selectedAddress.cityId
            // This is called last, after both ids are stored on the fragment.
            fragment.requestShippingPrice()
        } else {
            // A null deliveryTypeId makes this comparison false, so no reload happens.
            if (fragment.deliveryTypeId?.toInt() == 0) {
                fragment.purchaseViewModel.loadMainAddress()
            }
            val binding = fragment.binding
            binding.layoutAddressHome.layoutAddress.hide()
            binding.layoutAddressHome.layoutInputAddress.show()
        }
    }
}
