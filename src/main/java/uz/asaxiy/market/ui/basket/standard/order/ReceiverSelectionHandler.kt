/*
 * Callback for a receiver chosen in a bottom sheet: it puts the receiver into the view model's
 * person list and passes it to addPerson. It then refreshes the screen through updateUi and closes
 * the dialog.
 */
package uz.asaxiy.market.ui.basket.standard.order

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Lambda
import receiver.CouponPriceResponse

internal class ReceiverSelectionHandler(
    private val fragment: CreateStandardPurchaseFragmentNew,
    private val updateUi: () -> Any,
    private val dialog: BottomSheetDialog
) : Lambda<Unit>(1),
    (CouponPriceResponse) -> Unit {
    override fun invoke(receiver: CouponPriceResponse) {
        val personList = fragment.purchaseViewModel.personList
        // Replaces the receiver at index 1 (if any) with the chosen one
        personList.remove(personList.getOrNull(1))
        // add appends at the end: [a, b, c] becomes [a, c, r], and [a] becomes [a, r].
        personList.add(receiver)
        fragment.purchaseViewModel.addPerson(receiver)
        updateUi.invoke()
        dialog.dismiss()
    }
}
