/*
 * Handles the single-permission result for the comment details sheet: a grant launches its camera
 * launcher, and a denial shows a yes/no dialog asking the user to accept the permission.
 */
package uz.asaxiy.market.ui.home.comment

import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import uz.asaxiy.market.R

class DetailsPermissionListener(private val bsdf: LeaveCommentDetailsBSDF) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        bsdf.cameraLauncher.launch(null)
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        // The dialog uses the rounded-corners style and the sheet's context, so the sheet must
        // still be attached.
        AlertDialog.Builder(
            bsdf.requireContext(),
            R.style.RoundedCornersDialog
        ).apply {
            setMessage(bsdf.getString(R.string.accept_permission))
        }.setPositiveButton(
            R.string.yes,
            EmptyDialogClickListener(0)
        ).setNegativeButton(R.string.no, DismissDialogClickListener(0)).show()
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest?,
        token: PermissionToken?,
    ) {
        // Continues the request without showing a rationale; a null token does nothing.
        token?.continuePermissionRequest()
    }
}
