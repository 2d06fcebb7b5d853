package uz.asaxiy.market.ui.start.email.register

import android.widget.CompoundButton

class TermsCheckListener(private val sheet: RegistrationEmailBottomSheet) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The submit button stays enabled only while the terms box is checked; binding must be
        // non-null here or this throws.
        sheet.binding!!.submitButton.isEnabled = isChecked
    }
}
