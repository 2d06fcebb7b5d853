/*
 * Handles the pick of an address in the Yandex section. It shows the address name, stores its id
 * on the fragment before calling onAddressPicked, then dismisses the dialog.
 */
package uz.asaxiy.market.ui.basket.installment.order

import com.google.android.material.bottomsheet.b_2
import uz.asaxiy.domain.basket.dto.address.Address

class YandexAddressSelectAction(
    private val fragment: CreateInstallmentPlanFragmentNew,
    private val dialog: b_2
) : (Address) -> Unit {
    override fun invoke(it: Address) {
        with(fragment) {
            binding.layoutAddressYandex.yandexText.setText(it.name)
            addressId = it.id
            onAddressPicked()
            dialog.dismiss()
        }
    }
}
