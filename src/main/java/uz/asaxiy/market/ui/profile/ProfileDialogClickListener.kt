/*
 * Handles a profile bottom sheet click. Action 0 opens the amount dialog with an empty merchant
 * string and marks the payment as in-app. Any other action dials the phone and dismisses the
 * sheet.
 */
package uz.asaxiy.market.ui.profile

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.utill.dialPhone

class ProfileDialogClickListener(private val fragment: ProfileFragment,
                                  private val dialog: BottomSheetDialog,
                                  private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.showAmountDialog(dialog, false, "")
                fragment.inAppPayment = true
            }
            else -> {
                fragment.dialPhone()
                dialog.dismiss()
            }
        }
    }
}
