/*
 * Reacts to the result of a permission request on the rating screen: a grant launches the
 * fragment's camera launcher, a denial shows a rounded yes/no dialog asking the user to accept the
 * permission, and a rationale prompt continues the request.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.edit.DialogButtonClickListener

class RatePermissionListener(
    val fragment: RateProductFragment,
) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        fragment.cameraLauncher.launch(null)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        val alertDialog =
            AlertDialog.Builder(fragment.requireContext(), R.style.RoundedCornersDialog)
                .setMessage(fragment.getString(R.string.accept_permission))
                .setPositiveButton(R.string.yes, RateDialogClickListener())
                .setNegativeButton(R.string.no, DialogButtonClickListener(1))
        // A new dialog is built and shown on each denial, and its two listener objects decide what
        // the buttons do.
        alertDialog.show()
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken?
    ) {
        // No explanation is shown before continuing, and the call is skipped if the token is null.
        token?.continuePermissionRequest()
    }
}
