/*
 * Handles an Address picked in a bottom sheet. It shows the address name and stores its id as the
 * fragment's city id. It then requests delivery points using the fragment's region id, or 1 when
 * that is null, recomputes the totals and dismisses the dialog.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.widget.TextView

import kotlin.jvm.internal.Lambda

import uz.asaxiy.domain.basket.dto.address.Address

class RegionBottomSheetCallback(
    private val textView: TextView,
    private val fragment: CreateInstallmentPlanFragmentNew,
    private val dialog: com.google.android.material.bottomsheet.b_2
) : Lambda<Unit>(1), Function1<Address, Unit> {
    override fun invoke(address: Address) {
        textView.text = address.name
        fragment.cityId = address.id
        fragment.viewModel.deliveryPointByCityId(fragment.regionId ?: 1, null)
        fragment.updateTotals()
        dialog.dismiss()
    }
}
