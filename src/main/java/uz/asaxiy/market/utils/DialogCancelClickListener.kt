/*
 * Calls cancel() rather than dismiss(), so the dialog's cancel listener also runs.
 */
package uz.asaxiy.market.utils

import android.content.DialogInterface

/** Cancels the dialog whichever button was pressed. */
class DialogCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.cancel()
    }
}
