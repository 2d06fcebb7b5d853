/*
 * Handles the delete key in VerifyNewPhoneFragment's code fields. On key-down in any field but the
 * first, focus moves to the previous field with the cursor at its end.
 */
package uz.asaxiy.market.ui.profile.edit.change_phone

import android.view.KeyEvent
import android.view.View

class OtpBackspaceListener(
    private val position: Int,
    private val fragment: VerifyNewPhoneFragment
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event!!.action == KeyEvent.ACTION_DOWN && position != 0) {
            fragment.codeFields[position - 1].requestFocus()
            fragment.codeFields[position - 1].setSelection(fragment.codeFields[position - 1].length())
        }
        // Returning false leaves the event unconsumed, so the focused field still handles the
        // delete itself.
        return false
    }
}
