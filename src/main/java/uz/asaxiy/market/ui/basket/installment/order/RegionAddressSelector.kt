/*
 * Applies an address picked by the user, given as a nullable MyAddress, to the fragment. A
 * non-null address is stored and shown in the home address block, then used to request delivery
 * points and to set regionId and cityId, and finally prices are refreshed. Null clears the
 * selection and shows the manual-input layout; when savedRegionId is 0, it also asks the view
 * model to load the main address.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.widget.LinearLayout
import android.widget.TextView
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

private class RegionAddressSelector(
    private val fragment: CreateInstallmentPlanFragmentNew
) : Function1<MyAddress?, Unit> {
    override fun invoke(address: MyAddress?) {
        fragment.selectedAddress = address
        
        if (address != null) {
            // Tanlangan hudud/manzil mavjud - ko'rsatish
            fragment.binding.layoutAddressHome.layoutAddress.show()
            (fragment.binding.layoutAddressHome.layoutInputAddress as LinearLayout).hide()
            
            // Manzilni ko'rsatish
            fragment.binding.layoutAddressHome.apply {
                fullAddress.setText(address.fullAddress)
                (homeRegion as TextView).setText(address.regionName)
                city.setText(address.cityName)
                homeDistrict.setText(address.districtName)
            }

            fragment.binding.discountText.text = address.regionName

            // Unlike AddressResultCollector, this path leaves selectedBasketAddress and the other
            // address layouts unchanged.
            fragment.viewModel().deliveryPointByCityId(address.regionId, null)
            fragment.regionId = address.regionId
            fragment.cityId = address.cityId

            fragment.updatePrices()

        } else {
            // Tanlangan manzil yo'q - savedRegionId 0 bo'lsa, asosiy manzilni yuklaymiz
            if (fragment.savedRegionId == 0) {
                fragment.viewModel().loadMainAddress()
            }
            
            // LayoutAddress'ni yashiramiz, faqat layoutInputAddress ko'rinadi
            fragment.binding.layoutAddressHome.layoutAddress.hide()
            (fragment.binding.layoutAddressHome.layoutInputAddress as LinearLayout).show()
        }
    }
}
