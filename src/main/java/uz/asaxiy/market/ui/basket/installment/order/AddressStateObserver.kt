/*
 * Does the same work as AddressStateCollector, but as a fragment extension that collects
 * orderViewModel.mainAddressState directly. Errors reveal the address input. A loaded MyAddress
 * fills the home card, queries delivery points, updates the fragment's address fields and requests
 * the shipping price.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

suspend fun CreateInstallmentPlanFragment.observeAddressState() {
    orderViewModel.mainAddressState.collect { resource ->
        when (resource) {
            is Resource.Loading -> Unit

            is Resource.Error -> {
                // On error the other layouts stay as they are, and only the home block switches to
                // its input form.
                binding.layoutAddressHome.root.show()
                binding.layoutAddressHome.layoutInputAddress.show()
                binding.layoutAddressHome.layoutAddress.hide()
            }

            is Resource.Success -> {
                with(binding.layoutAddressHome) {
                    root.show()
                    layoutInputAddress.hide()
                    layoutAddress.show()
                    binding.layoutAddressYandex.root.hide()
                    binding.layoutAddressDeliveryPoint.root.hide()
                }

                val address = resource.data as MyAddress

                binding.layoutAddressHome.fullAddress.setText(
                    address.fullAddress
                )
                binding.layoutAddressHome.homeRegion.text = address.regionName
                binding.layoutAddressHome.city.text = address.cityName
                binding.layoutAddressHome.homeDistrict.setText(
                    address.districtName
                )
                binding.discountText.text = address.regionName
                // Passes the address's own cityId so the delivery-point query uses the city
                // shown above.
                orderViewModel.deliveryPointByCityId(
                    address.regionId, address.cityId
                )

                // The label picks out the fragment's address property, which the local val address
                // shadows; a missing lat or lng falls back to the fixed coordinates shown.
                this@observeAddressState.address = Address(
                    address.regionId, address.regionName,
                    address.lat ?: 41.3775, address.lng ?: 64.5853
                )
                myAddress = address
                installmentPeriod = address.regionId
                this@observeAddressState.cityId = address.cityId
                // Called after all four fields are set, so it sees the new address's values if it
                // reads them.
                requestShippingPrice()

            }

        }

    }


}
