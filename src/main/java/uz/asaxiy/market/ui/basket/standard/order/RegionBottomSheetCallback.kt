/*
 * Handles an address picked in a sheet: it shows the name, stores the address id as cityId,
 * reloads the delivery points and the shipping price, then closes the sheet.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.domain.basket.dto.address.Address

internal class RegionBottomSheetCallback(
    private val textView: TextView,
    private val fragment: CreateStandardPurchaseFragmentNew,
    private val dialog: BottomSheetDialog
) : (Address) -> Unit {
    override fun invoke(address: Address) {
        textView.text = address.name
        fragment.cityId = address.id
        // quantity carries the region id here, and null falls back to 1.
        fragment.purchaseViewModel.loadDeliveryPoints(fragment.quantity ?: 1, null)
        fragment.requestShippingPrice()
        dialog.dismiss()
    }

}
