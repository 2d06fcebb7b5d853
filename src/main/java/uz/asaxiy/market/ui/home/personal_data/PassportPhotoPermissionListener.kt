/*
 * Handles the result of a Dexter single-permission request for the passport photo. A grant creates
 * an image file through the fragment, turns it into a content URI and starts the fragment's camera
 * launcher with it. A denial shows a yes/no dialog asking the user to accept the permission, and a
 * rationale request is simply continued.
 */
package uz.asaxiy.market.ui.home.personal_data

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.comment.DismissDialogClickListener
import uz.asaxiy.market.ui.home.comment.EmptyDialogClickListener

internal class PassportPhotoPermissionListener(
    private val fragment: PassportDataFragment
) : PermissionListener {

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        val message = fragment.getString(R.string.accept_permission)
        AlertDialog.Builder(fragment.requireContext(), R.style.RoundedCornersDialog)
            .setMessage(message)
            .setPositiveButton(
                R.string.yes,
                EmptyDialogClickListener(1)
            )
            .setNegativeButton(
                R.string.no,
                DismissDialogClickListener(1)
            )
            .show()
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        // No photo is taken when the image file can't be created
        val imageFile = try {
            fragment.createImageFile()
        } catch (e: Exception) {
            null
        }
        imageFile?.let {
            // The authority must match a FileProvider declared for the app, and the file must lie
            // under that provider's configured paths; unlike createImageFile, a failure here is
            // not caught.
            val uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "uz.asaxiy.market",
                imageFile
            )
            fragment.cameraLauncher.launch(uri)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        deniedPermission: PermissionRequest?,
        token: PermissionToken?
    ) {
        // Continuing lets Dexter proceed with the request instead of showing a rationale.
        token?.continuePermissionRequest()
    }
}
