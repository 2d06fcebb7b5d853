/*
 * When the dialog is shown, finds its sheet container, stretches it to the parent's height and
 * sets its behavior to expanded. The type code only picks the class the host is cast to: 0 is
 * AddMyAddressFragment, 1 is ProfileBottomSheet, and any other value is ResetPasswordBottomSheet.
 * Every branch then runs the same steps.
 */
package uz.asaxiy.market.ui.profile.address.create

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sheets.ProfileBottomSheet
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.start.email.reset.ResetPasswordBottomSheet

/** Expands the [BottomSheetDialog] to full height on show; [type] selects the host. */
class BottomSheetShowListener(private val host: BottomSheetDialogFragment, private val type: Int) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // A type that doesn't match the host's real class throws ClassCastException here, before
        // the sheet is touched.
        when (type) {
            0 -> (host as AddMyAddressFragment).run {
                // Throws if the dialog isn't a BottomSheetDialog.
                val bottomSheetDialog = di as BottomSheetDialog
                // Null when the dialog has no such view, and then nothing is changed.
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    // BottomSheetBehavior.from throws if the container has no bottom sheet
                    // behavior attached.
                    val sheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(it)
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    // Assigning the params back makes the view lay out again with the new height.
                    bottomSheet.layoutParams = layoutParams
                    // Without this, the taller sheet could still open collapsed at its peek
                    // height.
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            // Same steps as type 0, for a ProfileBottomSheet host.
            1 -> (host as ProfileBottomSheet).run {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val sheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(it)
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            else -> (host as ResetPasswordBottomSheet).run {
                // Same steps, reached by every type other than 0 or 1.
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    val sheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(it)
                    val layoutParams = bottomSheet.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams
                    sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
