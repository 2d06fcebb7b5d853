/*
 * Runs the given OpenDriverLicenseScanAction, then hides the dialog, so the action runs while the
 * dialog is still shown.
 */
package app.dialog

import android.app.Dialog
import app.auth.ui.OpenDriverLicenseScanAction
import kotlin.jvm.internal.Lambda

class PostHideDialogAction(action: OpenDriverLicenseScanAction, val dialog: Dialog) : Lambda<Unit>(0), () -> Unit {

    val action: () -> Unit = action

    override fun invoke() {
        action.invoke()
        dialog.hide()
    }
}
