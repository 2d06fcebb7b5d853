/*
 * When the dialog shows, finds its design_bottom_sheet view and, if present, calls E with
 * STATE_EXPANDED on that view's BottomSheetBehavior.
 */
package uz.asaxiy.market.ui.home.comment

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        // Any dialog that is not a BottomSheetDialog makes this cast throw.
        val bottomSheet = (dialog as BottomSheetDialog)
        val bottomSheetDialog =
            bottomSheet.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetDialog?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.E(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
