/*
 * Collects the main-address state and switches the footer between a saved-address layout and a
 * manual-input layout. On success it fills the footer from the MyAddress and stores it as the
 * selected and home address, along with the region and city ids. It then requests that region's
 * delivery points and, last, the shipping price. Loading changes nothing on screen.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class ObserveAddressFlowCollector(private val fragment: CreateStandardPurchaseFragmentNew) : FlowCollector<Resource<MyAddress>> {
    override suspend fun emit(value: Resource<MyAddress>) {
        when (val status = value) {
            is Resource.Loading -> {
            }

            is Resource.Success -> {
                fragment.binding.run {
                    footerBinding.root.show()
                    footerBinding.layoutInputAddress.hide()
                    footerBinding.layoutAddress.show()
                    contentBinding.root.hide()
                    headerBinding.root.hide()
                    (status.data as MyAddress).run {
                        footerBinding.fullAddress.setText(this.fullAddress)
                        footerBinding.homeRegion
                            .setText(this.regionName)
                        footerBinding.city
                            .setText(this.cityName)
                        footerBinding.homeDistrict
                            .setText(this.districtName)
                        // Inside this run block, regionName, regionId and the other bare names
                        // resolve to MyAddress properties first.
                        thirdLabel.text = regionName
                        fragment.purchaseViewModel.loadDeliveryPoints(this.regionId, null)
                        // Fallback coordinates when the saved address has none
                        fragment.homeAddress = Address(
                            this.regionId,
                            this.regionName,
                            this.lat ?: 41.3775,
                            this.lng ?: 64.5853
                        )
                        fragment.selectedAddress = this
                        fragment.regionId = regionId
                        fragment.cityId = cityId
                        // Requested last, after regionId and cityId are stored.
                        fragment.requestShippingPrice()
                    }
                }
            }

            is Resource.Error -> {
                // On error the footer still appears, but with the input layout instead of the
                // saved-address layout, and no ids or addresses change.
                fragment.binding.footerBinding.root.show()
                fragment.binding.footerBinding.layoutInputAddress.show()
                fragment.binding.footerBinding.layoutAddress.hide()
            }
        }
    }
}
