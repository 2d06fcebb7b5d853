/*
 * Applies an address chosen in a dialog: it shows its name, stores its id as cityId, requests the
 * shipping price and dismisses the dialog; unlike the home address callback, it does not reload
 * delivery points.
 */
package uz.asaxiy.market.ui.basket.installment.order

import com.google.android.material.bottomsheet.b_2
import uz.asaxiy.domain.basket.dto.address.Address

internal class YandexAddressSelectCallback(
    private val fragment: CreateInstallmentPlanFragment,
    private val dialog: b_2,
) : Function1<Address, Unit> {
    override fun invoke(address: Address) {
        val binding = fragment.binding!!
        binding.layoutAddressYandex.chooseText.text = address.name
        fragment.cityId = address.id
        fragment.requestShippingPrice()
        dialog.dismiss()
    }
}
