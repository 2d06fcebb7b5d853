/*
 * Reacts to the main address state. An error shows the empty address input. A success shows the
 * address card and hides the two other address layouts, fills the card and the region label, and
 * requests delivery points for that region and city. It then copies the address into the
 * fragment's shippingAddress, selectedAddress, regionId and cityId before recomputing shipping.
 * Loading and null change nothing.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

internal class MainAddressCollector(
    private val f: CreateStandardPurchaseFragment,
) : FlowCollector<Resource<*>?> {

    override suspend fun emit(value: Resource<*>?) {
        when (value) {
            is Resource.Loading -> Unit
            is Resource.Error -> {
                f.binding.layoutAddressHome.root.show()
                f.binding.layoutAddressHome.layoutInputAddress.show()
                f.binding.layoutAddressHome.layoutAddress.hide()
            }
            is Resource.Success<*> -> {
                f.binding.layoutAddressHome.root.show()
                f.binding.layoutAddressHome.layoutInputAddress.hide()
                f.binding.layoutAddressHome.layoutAddress.show()
                f.binding.layoutAddressYandex.root.hide()
                f.binding.layoutAddressDeliveryPoint.root.hide()

                val mainAddress = value.data as MyAddress
                f.binding.layoutAddressHome.apply {
                    tvFullAddress.text = mainAddress.fullAddress
                    tvRegion.text = mainAddress.regionName
                    tvCity.text = mainAddress.cityName
                    tvDistrict.text = mainAddress.districtName
                }
                f.binding.valueText.text = mainAddress.regionName

                // The cityId passed here is taken from this main address, not the previous selection.
                f.viewModel().loadDeliveryPoints(mainAddress.regionId, mainAddress.cityId)

                // Fallback coordinates when the address has none
                val lat = mainAddress.lat ?: 41.3775
                val lng = mainAddress.lng ?: 64.5853

                // shippingAddress keeps only the region id, the region name and the coordinates.
                // Each coordinate falls back on its own, so a missing lat uses the fallback while
                // a present lng is still kept.
                f.shippingAddress = Address(
                    mainAddress.regionId,
                    mainAddress.regionName,
                    lat,
                    lng
                )
                f.selectedAddress = mainAddress
                f.regionId = mainAddress.regionId
                f.cityId = mainAddress.cityId
                f.loadShippingPrice()
            }
            null -> Unit
        }
    }
}
