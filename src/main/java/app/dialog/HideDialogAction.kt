/*
 * Runs the given OpenPassportScanAction, then hides the dialog, so the action runs while the
 * dialog is still shown.
 */
package app.dialog

import android.app.Dialog
import app.auth.ui.OpenPassportScanAction
import kotlin.jvm.internal.Lambda

class HideDialogAction(action: OpenPassportScanAction, val dialog: Dialog) : Lambda<Unit>(0), () -> Unit {

    val action: () -> Unit = action

    override fun invoke() {
        action.invoke()
        dialog.hide()
    }
}
