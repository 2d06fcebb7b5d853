/*
 * Applies an address result to the home-delivery panel. A non-null address is shown read-only and
 * stored on the fragment with its region and city ids. It is then used to look up delivery points
 * and to recompute the shipping price. A null result switches the panel to manual input.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show2

class MyAddressListener(private val fragment: CreateInstallmentPlanFragment) :
    Function1<MyAddress?, Unit> {
    override fun invoke(it: MyAddress?) {
        fragment.myAddress = it
        if (it != null) {
            fragment.binding.layoutAddressHome.layoutAddress.show2()
            fragment.binding.layoutAddressHome.layoutInputAddress.hide()
            fragment.binding.layoutAddressHome.fullAddress.text = it.fullAddress
            fragment.binding.layoutAddressHome.homeRegion.text = it.regionName
            fragment.binding.layoutAddressHome.city.text = it.cityName
            fragment.binding.layoutAddressHome.homeDistrict.text = it.districtName

            fragment.binding.discountText.text = it.regionName
            // The lookup uses the cityId of the loaded address.
            fragment.orderViewModel.deliveryPointByCityId(
                it.regionId,
                cityId = it.cityId
            )

            fragment.installmentPeriod = it.regionId
            fragment.cityId = it.cityId
            // This call comes after installmentPeriod and cityId are assigned, so it sees this
            // address's values.
            fragment.requestShippingPrice()
        } else {
            // 0 = delivery to the home address
            if (fragment.deliveryType?.toInt() == 0) {
                fragment.orderViewModel.loadMainAddress()
            }
            fragment.binding.layoutAddressHome.layoutAddress.hide()
            fragment.binding.layoutAddressHome.layoutInputAddress.show2()

        }

    }
}
