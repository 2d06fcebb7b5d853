/*
 * Handles a region picked in a bottom sheet. It first clears everything that depended on the old
 * region: the city, delivery type, payment type and delivery point, the address sections and their
 * lists. It then records the new region and asks the view model for that region's cities and
 * delivery points.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.market.R

internal class LoadRegionAdapterCallback1(private val fragment: CreateStandardPurchaseFragmentNew, private val dialog: BottomSheetDialog) :
    (Address) -> Unit {
    override fun invoke(it: Address) {
        with(fragment) {
            // A new region invalidates everything chosen for the previous one
            cityId = null
            deliveryTypeId = null
            paymentTypeId = null
            deliveryPoint = null
            // Hides the top, footer, content and header sections and puts the choose placeholder
            // back into the city and address fields, so no value from the old region stays on
            // screen.
            binding.run {
                topContainer.isVisible = false
                captionView.text = getString(R.string.choose)
                footerBinding.root.isVisible = false
                contentBinding.root.isVisible = false
                contentBinding.homeCity
                    .text = getString(R.string.choose)
                contentBinding.homeDistrict
                    .setText(getString(R.string.empty))
                headerBinding.root.isVisible = false
                headerBinding.homeCity
                    .text = getString(R.string.choose)
                headerBinding.changeAddress
                    .text = getString(R.string.choose)
            }
            // Passing null to submitList empties each list.
            deliveryTypeAdapter.submitList(null)
            cityAdapter.submitList(null)
            deliveryPointAdapter.submitList(null)
            addressViewModel.setAddress(null)

            deliveryPointViewModel.selectDeliveryPoint(null)

            binding.thirdLabel.text = it.name
            regionId = it.id
            homeAddress = it

            // Both loads are requested only after regionId and homeAddress hold the new region.
            purchaseViewModel.getCities(it.id)
            purchaseViewModel.loadDeliveryPoints(it.id, null)

            dialog.dismiss()
        }
    }
}
