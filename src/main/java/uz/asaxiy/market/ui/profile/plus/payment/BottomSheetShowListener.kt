/*
 * When a bottom sheet dialog is shown, this listener finds its sheet view by the Material
 * design_bottom_sheet id and sets its behavior to the expanded state, so it opens fully rather
 * than at its peek height.
 */
package uz.asaxiy.market.ui.profile.plus.payment

import android.content.DialogInterface
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import uz.asaxiy.market.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // The cast throws if this listener is attached to any other kind of dialog.
        val d = di as BottomSheetDialog
        val bottomSheet: View? =
            d.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour: BottomSheetBehavior<View> =
                BottomSheetBehavior.from(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
