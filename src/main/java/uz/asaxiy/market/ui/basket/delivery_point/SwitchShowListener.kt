/*
 * Makes a bottom sheet dialog open at full screen height and already expanded. Both branches run
 * the same steps and differ only in the type owner is cast to. Id 0 expects the delivery point
 * list, any other id expects the verification sheet, and a mismatch throws ClassCastException.
 * Running in onShow means the sheet view already exists when the code looks it up.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet

// Expands the shown bottom sheet to full height; id selects the owning sheet type.
class SwitchShowListener(
    val owner: BottomSheetDialogFragment,
    val id: Int
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        when (id) {
            0 -> {
                val fragment = owner as DeliveryPointListFragment
                val bottomSheetDialog = dialog as BottomSheetDialog
                // When findViewById returns null, the let block is skipped and the dialog keeps
                // its default height.
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning the same params back calls setLayoutParams, which requests a new
                    // layout so the MATCH_PARENT height takes effect.
                    it.layoutParams = it.layoutParams
                    // Expanding the sheet keeps the taller sheet from stopping at its peek height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val sheet = owner as VerificationBottomSheet
                val bottomSheetDialog = dialog as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.layoutParams = it.layoutParams
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
