/*
 * Applies the user's address pick to the purchase screen and stores it in selectedAddress, even
 * when it is null. A pick fills the address card and the region label, requests delivery points,
 * and updates regionId and cityId before recomputing shipping, leaving shippingAddress as it was.
 * A null pick shows the empty input instead.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

internal class MyAddressUiUpdater(
    private val f: CreateStandardPurchaseFragment,
) : (MyAddress?) -> Unit {

    override fun invoke(selected: MyAddress?) {
        f.selectedAddress = selected
        if (selected != null) {
            f.binding.layoutAddressHome.layoutAddress.show()
            f.binding.layoutAddressHome.layoutInputAddress.hide()
            f.binding.layoutAddressHome.apply {
                tvFullAddress.text = selected.fullAddress
                tvRegion.text = selected.regionName
                tvCity.text = selected.cityName
                tvDistrict.text = selected.districtName
            }
            f.binding.valueText.text = selected.regionName
            // Delivery points are requested with the city id of the new selection.
            f.viewModel().loadDeliveryPoints(selected.regionId, selected.cityId)
            f.regionId = selected.regionId
            f.cityId = selected.cityId

            f.loadShippingPrice()
        } else {
            // A null pick reloads the main address only while addressId is 0; the input is shown
            // either way.
            if (f.addressId == 0) {
                f.viewModel().loadMainAddress()
            }
            f.binding.layoutAddressHome.layoutAddress.hide()
            f.binding.layoutAddressHome.layoutInputAddress.show()
        }
    }
}
