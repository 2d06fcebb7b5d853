/*
 * Resets the order form when a new region is chosen, then loads data for it. It clears the
 * fragment's city, delivery type and delivery point, hides the address sections and empties their
 * adapters and selections. Then it records the region and requests its cities and delivery points.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomsheet.b_2
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.market.R

internal class RegionSelectCallback(
    private val fragment: CreateInstallmentPlanFragment,
    private val dialog: b_2,
) : Function1<Address, Unit> {
    override fun invoke(region: Address) {
        // A new region invalidates everything chosen for the previous one
        fragment.run {
            cityId = null
            deliveryType = null
            deliveryPointId = null
            deliveryPoint = null
        }

        val binding = fragment.binding!!
        binding.layoutDeliveryType.visibility = View.GONE
        // Labels go back to the choose text and the address input is emptied, so no value from the
        // old region stays on screen.
        binding.errorText.text = fragment.getString(R.string.choose)
        binding.layoutAddressHome.root.visibility = View.GONE
        binding.layoutAddressYandex.root.visibility = View.GONE
        binding.layoutAddressYandex.chooseText.text = fragment.getString(R.string.choose)
        (binding.layoutAddressYandex.inputEdit as EditText).setText(fragment.getString(R.string.empty))
        binding.layoutAddressDeliveryPoint.root.visibility = View.GONE
        binding.layoutAddressDeliveryPoint.chooseText.text = fragment.getString(R.string.choose)
        binding.layoutAddressDeliveryPoint.pointNameText.text = fragment.getString(R.string.choose)
        // Emptying the adapters and clearing both view-model selections removes lists and choices
        // that belonged to the old region.
        fragment.run {
            deliveryTypeAdapter.submitList(null)
            cityAdapter.submitList(null)
            deliveryPointAdapter.submitList(null)
            addressViewModel.setAddress(null)
            deliveryPointViewModel.selectDeliveryPoint(null)
        }

        binding.discountText.text = region.name
        // The region id is kept in installmentPeriod, which AddressHomeSelectCallback later passes
        // to deliveryPointByCityId.
        fragment.installmentPeriod = region.id
        fragment.address = region
        fragment.orderViewModel.getCities(region.id)
        fragment.orderViewModel.deliveryPointByCityId(
            id = region.id,
            query = null
        )
        dialog.dismiss()
    }
}
