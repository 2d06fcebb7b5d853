/*
 * Validates the add-receiver sheet. When the fields pass, it joins the names into one
 * CouponPriceResponse, passes it to onDone and closes the sheet. On failure it shows a toast and
 * leaves the sheet open.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.AddReceiverBinding
import tl.CouponPriceResponse
import uz.asaxiy.market.R
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.showFragmentToast

class ReceiverSaveClickListener(
    private val receiverBinding: AddReceiverBinding,
    private val fragment: CreateStandardPurchaseFragmentNew,
    private val onDone: (receiver: CouponPriceResponse) -> Unit,
    private val dialog: BottomSheetDialog,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(receiverBinding) {
            val name = fullName.getTrimmedText()
            val subname = subnameView.getTrimmedText()
            val phoneNumber = fragment.getString(R.string.with_plus_998) + this.phoneNumber.unMasked

            when {
                // The length of 13 counts the with_plus_998 prefix together with the unmasked
                // digits, so a partly typed number fails here before the empty-field check.
                phoneNumber.length != 13 -> showMessage(R.string.empty_number)
                name.isEmpty() || subname.isEmpty() || phoneNumber.isEmpty() -> showMessage(R.string.fill_the_all_fields)
                else -> {
                    // For example, "Ann" and "Lee" give "Ann Lee". No receiver reaches onDone
                    // without both parts.
                    val fullname = "$name $subname"
                    onDone(
                        CouponPriceResponse(
                            name = fullname,
                            phone = phoneNumber
                        )
                    )
                    dialog.dismiss()
                }
            }
        }
    }

    private fun showMessage(errorMessage: Int) {
        fragment.showFragmentToast(fragment.getString(errorMessage))
    }
}
