/*
 * When the dialog is shown, this finds the design_bottom_sheet view in the BottomSheetDialog and
 * sets its height to MATCH_PARENT. It then makes a call on the sheet's BottomSheetBehavior.
 */
package uz.asaxiy.market.ui.basket.address

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import uz.asaxiy.market.R

class BottomSheetShowListener(val fragment: ChooseMyAddressFragment) :
    DialogInterface.OnShowListener
{
    override fun onShow(di: DialogInterface)
    {
        // The cast throws if the listener is attached to any other kind of dialog.
        val dialog = di as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)

        // If that view is not found, nothing is changed.
        bottomSheet?.let {
            val sheetBehavior = BottomSheetBehavior.from(it)

            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The params are assigned back so that the new height takes effect.
            it.layoutParams = layoutParams

            sheetBehavior.E(3)

        }
    }
}
