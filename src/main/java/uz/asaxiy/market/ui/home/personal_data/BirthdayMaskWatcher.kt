/*
 * Watches the birthday field and, after each edit, reads all three identity fields from the
 * fragment's binding to decide whether to search for a person and whether to move focus onward.
 */
package uz.asaxiy.market.ui.home.personal_data

import android.text.Editable
import android.text.TextWatcher
import uz.asaxiy.utill.getTrimmedText

class BirthdayMaskWatcher(private val fragment: PersonalDataFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {

        val binding = fragment.requireBinding()
        val passportSeria = binding.passportSeria.getTrimmedText()
        val passportNumber = binding.passportNumber.getTrimmedText()
        val birthday = binding.birthday.masked

        // The search runs only with a 2-character seria, a 7-character number and a masked
        // birthday value of exactly 10 characters.
        if (passportSeria.length == 2 && passportNumber.length == 7 && birthday.length == 10) {
            fragment.murobahaViewModel.searchPerson(passportSeria, passportNumber, birthday)
        }
        if (birthday.length == 10) {
            binding.nextField.requestFocus()
        }
    }
}
