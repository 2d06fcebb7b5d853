/*
 * Reacts to the main-address state of CreateInstallmentPlanFragment. A failure shows the manual
 * address input. A loaded MyAddress fills the home-address card, hides the Yandex and
 * delivery-point blocks, requests delivery points, copies the address into the fragment's fields
 * and then asks for a shipping price. The fragment's fields are written only on success.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

class AddressStateCollector<T>(
    private val fragment: CreateInstallmentPlanFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Precondition: the flow emits Resource values, or the cast throws; Loading changes
        // nothing on screen.
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> Unit

            is Resource.Error -> {
                // On failure only the home-address block is touched: its input form is shown and
                // the filled address is hidden, so the user can enter one.
                fragment.binding.layoutAddressHome.root.show()
                fragment.binding.layoutAddressHome.layoutInputAddress.show()
                fragment.binding.layoutAddressHome.layoutAddress.hide()
            }

            is Resource.Success -> {
                with(fragment.binding) {
                    layoutAddressHome.root.show()

                    with(layoutAddressHome) {
                        layoutInputAddress.hide()
                        layoutAddress.show()
                    }

                    layoutAddressYandex.root.hide()
                    layoutAddressDeliveryPoint.root.hide()

                    val address = resource.data as MyAddress
                    with(layoutAddressHome) {
                        fullAddress.setText(address.fullAddress)
                        homeRegion.text = address.regionName
                        city.text = address.cityName
                        homeDistrict.setText(address.districtName)
                    }
                    discountText.text = address.regionName

                    // fragment.cityId still holds the old value here, so the loaded address's
                    // city is passed directly.
                    fragment.orderViewModel.deliveryPointByCityId(
                        address.regionId,
                        address.cityId
                    )

                    // When the loaded address has no lat or lng, these fixed fallback values are
                    // used in their place.
                    fragment.address = Address(
                        address.regionId,
                        address.regionName,
                        address.lat ?: 41.3775,
                        address.lng ?: 64.5853
                    )

                    fragment.myAddress = address
                    fragment.installmentPeriod = address.regionId
                    fragment.cityId = address.cityId

                    // Runs last, after address, myAddress, installmentPeriod and cityId have been
                    // replaced, so any of them it reads already belong to the new address.
                    fragment.requestShippingPrice()
                }
            }
        }
    }
}
