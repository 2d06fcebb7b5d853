package uz.asaxiy.market.utils

import android.content.DialogInterface

class OpenSettingsClickListener(private val onPositive: () -> Unit) : DialogInterface.OnClickListener {
    /**
     * Runs onPositive whichever button index is reported.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        onPositive.invoke()
    }
}
