/*
 * Runs when a bottom sheet dialog is shown and makes its sheet container fill the parent height
 * and open fully expanded instead of peeking. sheetType decides what target must be: 0 for
 * RegistrationEmailBottomSheet, any other value for LoginBottomSheet. Both branches then make the
 * same layout changes.
 */
package uz.asaxiy.market.ui.start.email.register

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet

class BottomSheetShowListener(private val target: BottomSheetDialogFragment, private val sheetType: Int ) :
    DialogInterface.OnShowListener {
    // Stretches the sheet to full height and opens it expanded
    override fun onShow(di: DialogInterface?) {
        // Each branch casts target first, so if sheetType and target don't match, a
        // ClassCastException is thrown before any layout change.
        when(sheetType) {
            0 -> {
                val s = target as RegistrationEmailBottomSheet
                val id: Int = R.id.design_bottom_sheet
                val parentLayout: View? =
                    (di as BottomSheetDialog).findViewById(id)
                // If the dialog has no view with this id, nothing changes and the sheet keeps its
                // default height and state.
                if (parentLayout != null) {
                    val behavior =
                        BottomSheetBehavior.from(parentLayout)
                    // -1 is MATCH_PARENT. Setting the params back asks for a new layout, so the
                    // new height takes effect.
                    parentLayout.getLayoutParams().height = -1
                    parentLayout.setLayoutParams(parentLayout.getLayoutParams())
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            else -> {
                val s = target as LoginBottomSheet
                val id: Int = R.id.design_bottom_sheet
                val parentLayout: View? =
                    (di as BottomSheetDialog).findViewById(id)
                if (parentLayout != null) {
                    val behavior =
                        BottomSheetBehavior.from(parentLayout)
                    parentLayout.getLayoutParams().height = -1
                    parentLayout.setLayoutParams(parentLayout.getLayoutParams())
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        }

    }
}
