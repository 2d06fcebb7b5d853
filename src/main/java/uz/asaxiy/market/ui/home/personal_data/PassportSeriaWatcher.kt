/*
 * Runs after each edit of its field, combining the edited text with the trimmed passportSeria and
 * birthday fields to start a person search and to hand focus to the birthday field.
 */
package uz.asaxiy.market.ui.home.personal_data

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportSeriaWatcher(private val fragment: PersonalDataFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        val passportSeria = p0.toString()
        val binding = fragment.requireBinding()
        val passportNumber = binding.passportSeria.getTrimmedText()
        val birthday = binding.birthday.getTrimmedText()

        // The passportSeria field's text must be 2 characters and goes first; the edited text must
        // be 7 and goes second.
        if (passportNumber.length == 2 && passportSeria.length == 7 && birthday.isNotEmpty()) {
            fragment.murobahaViewModel.searchPerson(passportNumber, passportSeria, birthday)
        }
        if (passportSeria.length == 7) {
            binding.birthday.requestFocus()
        }
    }
}
