/*
 * Closes its dialog on any click of the view it is set on.
 */
package uz.asaxiy.market.ui.profile

import android.app.Dialog
import android.view.View

/** A dialog's cancel button: whichever [kind] of dialog, the click closes it. */
class DialogDismissListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
