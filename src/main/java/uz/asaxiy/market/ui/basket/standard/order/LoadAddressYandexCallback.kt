/*
 * When an address is picked in a bottom sheet, shows its name in the content city field, stores
 * its id as cityId and asks for the shipping price.
 */
package uz.asaxiy.market.ui.basket.standard.order

import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.domain.basket.dto.address.Address

internal class LoadAddressYandexCallback(private val fragment: CreateStandardPurchaseFragmentNew, private val dialog: BottomSheetDialog) :
    (Address) -> Unit {
    override fun invoke(it: Address) {
        fragment.binding.contentBinding.homeCity
            .setText(it.name)
        fragment.cityId = it.id
        // Called after cityId is assigned, so any read of cityId inside it sees the new value.
        fragment.requestShippingPrice()
        dialog.dismiss()
    }
}
