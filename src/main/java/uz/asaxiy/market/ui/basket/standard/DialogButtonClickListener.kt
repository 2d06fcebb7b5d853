/*
 * Closes an AlertDialog on click. Type 0 dismisses it, and any other value cancels it, which also
 * fires the dialog's cancel listener.
 */
package uz.asaxiy.market.ui.basket.standard

import android.view.View
import androidx.appcompat.app.AlertDialog

class DialogButtonClickListener(
    val dialog: AlertDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.cancel()
            }
        }
    }

}
