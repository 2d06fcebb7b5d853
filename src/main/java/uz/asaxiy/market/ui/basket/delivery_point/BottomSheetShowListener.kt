/*
 * Makes a bottom-sheet dialog open at full screen height: when the dialog is shown, it finds the
 * sheet's container view, stretches its layout height to MATCH_PARENT and puts its behavior into
 * the expanded state.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.R

class BottomSheetShowListener(val fragment: ChooseDeliveryPointFragment) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams
            val behavior = BottomSheetBehavior.from(bottomSheet)
            layoutParams.height =  ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            // The state is set after the height change so the sheet opens fully at once instead of
            // stopping at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
