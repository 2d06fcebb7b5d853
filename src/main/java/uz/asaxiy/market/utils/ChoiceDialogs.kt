/*
 * Builds two alert dialogs: a gallery-or-camera list choice, shown at once, and a two-button
 * confirm dialog that is returned unshown.
 */
package uz.asaxiy.market.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import uz.asaxiy.market.R

/** Asks where a picture comes from: the gallery or the camera. */
fun showPickImageFrom(context: Context, text: Int, galleryAction: () -> Unit, cameraAction: () -> Unit) {
    AlertDialog.Builder(context)
        .setTitle(text)
        .setItems(arrayOf(context.getString(R.string.profile_gallery), context.getString(R.string.profile_camera))) { _, which ->
            if (which == 0) galleryAction() else cameraAction()
        }
        .show()
}

/** A confirm dialog: ok runs onOk with the dialog, cancel closes it and runs close. */
fun Context.showConfirmDialog(
    text: String,
    title: String,
    ok: String,
    close: () -> Unit,
    cancel: String,
    onOk: (AlertDialog) -> Unit
): AlertDialog {
    val dialog = AlertDialog.Builder(this).setTitle(title).setMessage(text).create()
    dialog.setButton(AlertDialog.BUTTON_POSITIVE, ok) { _, _ -> onOk(dialog) }
    dialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancel) { _, _ -> close() }
    // The dialog is only created here; the caller must call show() on it.
    return dialog
}
