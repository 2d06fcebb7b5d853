/*
 * Handles a home address picked in a dialog: it shows the address name, stores its id as cityId,
 * reloads delivery points and the shipping price, then dismisses the dialog.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.widget.TextView
import com.google.android.material.bottomsheet.b_2
import uz.asaxiy.domain.basket.dto.address.Address

internal class AddressHomeSelectCallback(
    private val fragment: CreateInstallmentPlanFragment,
    private val dialog: b_2,
) : Function1<Address, Unit> {
    override fun invoke(address: Address) {
        val binding = fragment.binding!!
        (binding.layoutAddressHome.valueText as TextView).text = address.name
        fragment.cityId = address.id
        // The id passed here is installmentPeriod, falling back to 1 when it is null.
        fragment.orderViewModel.deliveryPointByCityId(
            id = fragment.installmentPeriod ?: 1,
            query = null
        )
        fragment.requestShippingPrice()
        dialog.dismiss()
    }
}
