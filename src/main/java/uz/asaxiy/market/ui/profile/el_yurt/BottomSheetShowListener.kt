/*
 * Serves as the show listener for bottom sheet dialog fragments, and ElYurtBottomSheet attaches it
 * in onCreateDialog. The kind value selects a when branch, but both branches run identical steps,
 * so every kind gives the same result.
 */
package uz.asaxiy.market.ui.profile.el_yurt

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import uz.asaxiy.market.R

// Stretches the bottom sheet to full height and expands it once shown
class BottomSheetShowListener(private val owner: BottomSheetDialogFragment, kind: Int) : DialogInterface.OnShowListener {
    private val kind = kind
    override fun onShow(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                // The cast requires the dialog to be a BottomSheetDialog. If the
                // design_bottom_sheet container view is not found, the null check below leaves the
                // sheet unchanged.
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // The params are assigned back to the view so the new MATCH_PARENT height is
                    // applied; changing the field alone does not request a new layout.
                    bottomSheet.layoutParams = layoutParams
                    // Expanding after the height change opens the sheet at its full height rather
                    // than its peek height.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
