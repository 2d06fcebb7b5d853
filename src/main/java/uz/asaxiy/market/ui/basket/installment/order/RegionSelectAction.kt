/*
 * Handles the pick of a region. It clears every selection made under the previous region, stores
 * the new region on the fragment, and asks the view model for that region's cities and delivery
 * points before it dismisses the dialog.
 */
package uz.asaxiy.market.ui.basket.installment.order

import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.b_2
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.market.R

class RegionSelectAction(
    private val fragment: CreateInstallmentPlanFragmentNew,
    private val dialog: b_2
) : (Address) -> Unit {
    override fun invoke(it: Address) {
        with(fragment) {
            // Reset every selection that depends on the region
            addressId = null
            deliveryPointType = null
            cityId = null
            selectedPoint = null
            // The delivery-type section stays hidden until collectDeliveryTypes receives a new
            // successful list.
            binding.layoutDeliveryType.isVisible = false
            val choose = getString(R.string.choose)
            binding.errorText.text = choose
            binding.layoutAddressHome.root.isVisible = false
            binding.layoutAddressYandex.root.isVisible = false
            binding.layoutAddressYandex.yandexText.setText(getString(R.string.choose))
            binding.layoutAddressYandex.yandexEdit.setText(getString(R.string.empty))
            binding.layoutAddressDeliveryPoint.root.isVisible = false
            binding.layoutAddressDeliveryPoint.city.setText(getString(R.string.choose))
            binding.layoutAddressDeliveryPoint.pointText.setText(getString(R.string.choose))
            deliveryTypeAdapter.submitList(null)
            cityAdapter.submitList(null)
            deliveryPointAdapter.submitList(null)
            basketAddressViewModel.setAddress(null)
            deliveryPointViewModel.selectDeliveryPoint(null)
            binding.discountText.setText(it.name)
            regionId = it.id
            selectedRegion = it
            viewModel.getCities(it.id)
            // Uses the same region id as getCities and passes null as the second argument, in step
            // with cityId being cleared above.
            viewModel.deliveryPointByCityId(it.id, null)
            dialog.dismiss()
        }
    }
}
