package uz.asaxiy.market.ui.start.verify

import android.view.KeyEvent
import android.view.View

class DigitBackspaceListener(
    private val position: Int,
    private val bottomSheet: VerificationBottomSheet
) : View.OnKeyListener {
    // On backspace, move focus to the previous code field and put the cursor at its end
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down half of a backspace moves focus, so one press moves back one field,
        // not two.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // The first field has no previous one, so backspace there just edits it.
            if (position != 0) {
                bottomSheet.codeFields[position - 1].requestFocus()
                bottomSheet.codeFields[position - 1].setSelection(
                    bottomSheet.codeFields[position - 1].length()
                )
            }
        }
        // Returning false lets the field still handle the delete itself.
        return false
    }
}
