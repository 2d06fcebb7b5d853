/*
 * Fragment helpers for the camera permission flow. One dialog explains why the permission is
 * needed and another offers to open system settings. Each dialog gives its positive button to a
 * listener that runs the caller's callback, and openAppSettings opens this app's details page in
 * system settings.
 */
package uz.asaxiy.market.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.edit.DialogButtonClickListener

var pendingItemLoader: () -> Unit = {}

/**
 * requireContext throws if the fragment is not attached, so call this only while it is attached.
 */
fun Fragment.showCameraPermissionDialog(onPositive: () -> Unit) {
    AlertDialog.Builder(requireContext()).setTitle(R.string.camera_permission_title)
        .setMessage(R.string.camera_permission_should_show_request_message)
        .setPositiveButton(
            R.string.permission_positive_button_message, CameraPermissionClickListener(onPositive)
        )
        .setNegativeButton(R.string.permission_cancel, DialogButtonClickListener(2))
        .show()
}

fun Fragment.showOpenSettingsDialog(onPositive: () -> Unit) {
    AlertDialog.Builder(requireContext()).setTitle(R.string.camera_permission_title)
        .setMessage(R.string.open_settings_message)
        .setPositiveButton(
            R.string.open_settings, OpenSettingsClickListener(onPositive)
        )
        .setNegativeButton(R.string.permission_cancel, DialogCancelClickListener())
        .show()
}

fun BindingFragment<*>.openAppSettings() {
    Intent(ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
        val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
        // The package URI points the settings screen at this app instead of the general app list.
        intent.data = uri
        startActivity(intent)
    }
}
