/*
 * Reacts to edits of the field it is attached to, pairing the edited text with the trimmed
 * passportNumber and birthday fields to start a person search and to move focus.
 */
package uz.asaxiy.market.ui.home.personal_data

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class PassportNumberWatcher(private val fragment: PersonalDataFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        val passportNumber = p0.toString()
        val binding = fragment.requireBinding()
        val passportSeria = binding.passportNumber.getTrimmedText()
        val birthday = binding.birthday.getTrimmedText()

        // The edited text must be 2 characters and goes first, the passportNumber field's text
        // must be 7 and goes second, and any non-empty birthday is accepted.
        if (passportNumber.length == 2 && passportSeria.length == 7 && birthday.isNotEmpty()) {
            fragment.murobahaViewModel.searchPerson(passportNumber, passportSeria, birthday)
        }
        if (passportNumber.length == 2) {
            binding.passportNumber.requestFocus()
        }
    }
}
