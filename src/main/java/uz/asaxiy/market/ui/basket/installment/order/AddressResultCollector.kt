/*
 * Collects address results into the installment order screen of the fragment it is given. An error
 * shows the home address block in its manual-input form. A success fills that block from a
 * MyAddress, hides the Yandex and delivery-point layouts, asks the view model for delivery points,
 * stores the address in the fragment's selection fields and finally refreshes prices. Idle changes
 * nothing.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

/**
 * Holds the fragment so each emitted result can write straight into its binding and state.
 */
class AddressResultCollector(
    private val fragment: CreateInstallmentPlanFragmentNew
) : FlowCollector<Resource<*>> {
    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Idle -> {}
            is Resource.Error -> {
                // Agar address yuklanmasa, layoutInputAddress ko'rinadi
                fragment.binding.layoutAddressHome.root.show()
                (fragment.binding.layoutAddressHome.layoutInputAddress as LinearLayout).show()
                fragment.binding.layoutAddressHome.layoutAddress.hide()
            }
            is Resource.Success -> {
                // Agar address bo'lsa, layoutAddress ko'rinadi, layoutInputAddress yashiriladi
                fragment.binding.layoutAddressHome.root.show()
                (fragment.binding.layoutAddressHome.layoutInputAddress as LinearLayout).hide()
                fragment.binding.layoutAddressHome.layoutAddress.show()

                // Only the home address layout stays visible, so the other two address layouts are
                // hidden before the fields are filled.
                val baseLayout = fragment.binding.layoutAddressYandex.root
                baseLayout.hide()
                val addressLayout = fragment.binding.layoutAddressDeliveryPoint.root
                addressLayout.hide()
                
                // Success data must be a MyAddress; the cast throws ClassCastException for any
                // other type.
                val address = resource.data as MyAddress
                
                // Manzilni ko'rsatish
                fragment.binding.layoutAddressHome.apply {
                    fullAddress.setText(address.fullAddress)
                    (homeRegion as TextView).setText(address.regionName)
                    (homeCity as TextView).setText(address.cityName)
                    homeDistrict.setText(address.districtName)
                }

                fragment.binding.discountText.text = address.regionName

                // The basket address built after this reuses the region id and name as its id and
                // name. It falls back to fixed coordinates when lat or lng is null.
                fragment.viewModel().deliveryPointByCityId(address.regionId, null)

                // selectedBasketAddress ni ham o'rnatamiz
                fragment.selectedBasketAddress = Address(
                    id = address.regionId,
                    name = address.regionName,
                    lat = address.lat ?: 41.3775,
                    lng = address.lng ?: 64.5853
                )

                // selectedAddress, regionId va cityId ni ham o'rnatamiz
                fragment.selectedAddress = address
                fragment.regionId = address.regionId
                fragment.cityId = address.cityId
                
                // Narxlarni yangilaymiz
                fragment.updatePrices()
            }
        }
    }
}
