package uz.asaxiy.market.ui.start.email.register

import android.view.View
import android.widget.CompoundButton

class TermsCheckListener(private val submitButton: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The submit button stays enabled only while the terms box is checked.
        submitButton.isEnabled = isChecked
    }
}
