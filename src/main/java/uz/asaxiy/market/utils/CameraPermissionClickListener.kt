/*
 * Runs the supplied callback on any dialog click, ignoring the dialog and button index.
 */
package uz.asaxiy.market.utils

import android.content.DialogInterface

class CameraPermissionClickListener(private val onPositive: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        onPositive.invoke()
    }
}
