/*
 * Forces a bottom sheet dialog to open fully expanded when it is shown, by finding the sheet
 * container view and setting its BottomSheetBehavior state.
 */
package uz.asaxiy.market.ui.profile.plus.add_card

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.R

class AddCardExpandListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // The dialog must be a BottomSheetDialog; a null or any other dialog type makes this cast
        // throw.
        val dialogBottom = di as BottomSheetDialog
        val bottomSheet = dialogBottom.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
