/*
 * Expands a bottom sheet dialog fully when it is shown, by looking up the Material sheet container
 * and setting its behavior state to expanded. PlusFragmentBottomSheet attaches it in
 * onCreateDialog.
 */
package uz.asaxiy.market.ui.profile.plus.main

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.R

class PlusSheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // A null dialog or one that is not a BottomSheetDialog makes this cast throw.
        val dialogBottom = di as BottomSheetDialog
        val bottomSheet = dialogBottom.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
