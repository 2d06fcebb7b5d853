/*
 * One listener class whose kind number chooses what a click does; only kind 23 acts, dismissing
 * the AlertDialog given as target.
 */
package uz.asaxiy.market.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

/** A shared click listener: [kind] picks the action run on [target]. */
class ClickDispatcher3(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // A confirmation dialog's back button closes it.
            23 -> (target as AlertDialog).dismiss()
        }
    }
}
