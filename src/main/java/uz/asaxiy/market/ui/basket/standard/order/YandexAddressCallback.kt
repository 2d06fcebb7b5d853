/*
 * Applies an address picked for Yandex delivery. It shows the address name in the Yandex field,
 * stores the address id as the selected address, refreshes the order and closes the dialog.
 */
package uz.asaxiy.market.ui.basket.standard.order

import com.google.android.material.bottomsheet.b_2

import uz.asaxiy.domain.basket.dto.address.Address

internal class YandexAddressCallback(
    private val fragment: CreateStandardPurchaseFragment,
    private val dialog: b_2
) : (Address) -> Unit {
    override fun invoke(it: Address) {
        fragment.binding.layoutAddressYandex.yandexText.setText(it.name)
        fragment.selectedAddressId = it.id
        fragment.refreshOrder()
        dialog.dismiss()
    }
}
