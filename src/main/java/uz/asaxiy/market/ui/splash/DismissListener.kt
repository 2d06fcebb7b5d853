/*
 * When the bottom sheet is dismissed, this cancels that dialog and finishes the splash fragment's
 * activity, which closes the screen.
 */
package uz.asaxiy.market.ui.splash

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissListener(private val dialog: BottomSheetDialog, private val fragment: SplashFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        dialog.cancel()
        fragment.requireActivity().finish()
    }
}
