/*
 * Shows the DialogElyurtBinding layout in a Material bottom sheet that opens at full screen
 * height. onCreateDialog builds the dialog with BottomSheetDialogStyle and attaches
 * BottomSheetShowListener, which stretches and expands the sheet once it is shown; onCreateView
 * supplies the content.
 */
package uz.asaxiy.market.ui.profile.el_yurt

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.DialogElyurtBinding

class ElYurtBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Passed as the kind to BottomSheetShowListener, whose branches treat every kind the same
         * way.
         */
        const val initialValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogElyurtBinding.inflate(inflater, container, false).root

    /**
     * Same style as the dialog built in onCreateDialog, so both use one theme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        bottomSheetDialog.setOnShowListener(
            BottomSheetShowListener(
                this,
                initialValue
            )
        )
        return bottomSheetDialog
    }
}
