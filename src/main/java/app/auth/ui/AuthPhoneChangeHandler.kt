/*
 * Handles each edit of the birth-date field: once a new value fills the mask, the keyboard is
 * hidden and focus cleared. The date is then stored and isValid recomputed with the same three
 * checks as AuthFormChangeHandler.
 */
package app.auth.ui

import app.identification.IdentificationUi
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class AuthPhoneChangeHandler(
    private val screen: AuthScreen
) : (Boolean, String) -> Unit {

    override fun invoke(maskFilled: Boolean, formattedValue: String) {
        with(screen) {
            if (formattedValue != viewModel.state.value.dateOfBirth &&
                maskFilled
            ) {
                IdentificationUi.hideKeyboard(screen)
                dateInput.clearFocus()
            }
            // Stored first so that the next update validates the new date.
            viewModel.mutableState.update { it.copy(dateOfBirth = formattedValue) }
            viewModel.mutableState.update {
                it.copy(
                    isValid = IdentificationUi.isPassportOrPinfl(it.passport)
                            && IdentificationUi.isValidBirthDate(it.dateOfBirth)
                            && IdentificationUi.isPlausibleBirthDate(it.dateOfBirth)
                )
            }
        }
    }
}
