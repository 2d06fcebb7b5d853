/*
 * Handles the outcome of a single runtime permission request for taking a profile photo. When
 * permission is granted, it asks the fragment to create an image file, wraps that file in a
 * content URI through FileProvider, and passes the URI to the fragment's galleryLauncher. When
 * permission is denied, it shows a yes/no dialog with the accept_permission message.
 */
package uz.asaxiy.market.ui.profile.edit

import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.io.File
import uz.asaxiy.market.R

class PhotoPermissionListener (val fragment: EditProfileFragment) : PermissionListener {
    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        AlertDialog.Builder(fragment.requireContext(), R.style.RoundedCornersDialog)
            .setMessage(fragment.getString(R.string.accept_permission))
            .setPositiveButton(R.string.yes, DialogButtonClickListener())
            .setNegativeButton(R.string.no,  DialogDismissListener())
            .show()
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        // Any exception while creating the file yields null, and then nothing is launched.
        val photoFile: File? = try {
            fragment.createImageFile()
        } catch (ex: Exception) {
            null
        }
        photoFile?.also {
            val photoURI: Uri =
                FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "uz.asaxiy.market.provider",
                    it
                )
            fragment.galleryLauncher.launch(photoURI)
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken?
    ) {
        // Continues the request without showing a rationale; with a null token the request is left
        // as it is.
        token?.continuePermissionRequest()
    }
}
