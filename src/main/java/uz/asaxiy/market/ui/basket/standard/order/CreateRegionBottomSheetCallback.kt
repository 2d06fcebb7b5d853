/*
 * Handles an address chosen in a bottom sheet. It shows the address name and stores the id as both
 * the selected address and the selected region. It then reloads delivery points for that region,
 * refreshes the order and closes the dialog.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.widget.TextView

import com.google.android.material.bottomsheet.b_2

import uz.asaxiy.domain.basket.dto.address.Address

internal class CreateRegionBottomSheetCallback(
    private val textView: TextView,
    private val fragment: CreateStandardPurchaseFragment,
    private val dialog: b_2,
) : (Address) -> Unit {
    override fun invoke(it: Address) {
        textView.text = it.name
        fragment.selectedAddressId = it.id
        fragment.selectedRegionId = it.id
        fragment.viewModel.loadDeliveryPoints(
            fragment.selectedRegionId ?: 1,
            null
        )
        fragment.refreshOrder()
        dialog.dismiss()
    }
}
