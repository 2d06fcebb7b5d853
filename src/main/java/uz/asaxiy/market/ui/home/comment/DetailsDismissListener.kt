/*
 * On dismiss, calls l on the sheet and then its callback, in that order.
 */
package uz.asaxiy.market.ui.home.comment

import android.content.DialogInterface

class DetailsDismissListener(private val bsdf: LeaveCommentDetailsBSDF) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        bsdf.l()
        bsdf.callback.invoke()
    }

}
