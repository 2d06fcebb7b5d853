/*
 * Handles each edit of the document-number field, given whether its mask is complete and the
 * formatted text. A changed value may move focus to the date field, fill the date and show the
 * non-resident checkbox for a PINFL, or hide the checkbox and clear the non-resident flag. The
 * text is then stored and isValid recomputed from both fields.
 */
package app.auth.ui

import app.config.SdkConfig
import app.identification.IdentificationUi
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.capture.model.MyIdResidentType
import uz.myid.android.sdk.presentation.auth.AuthScreen

internal class AuthFormChangeHandler(
    private val screen: AuthScreen
) : (Boolean, String) -> Unit {

    override fun invoke(maskFilled: Boolean, formattedValue: String) {
        with(screen) {
            // Side effects run only on a real change; an unchanged value just refreshes state.
            if (formattedValue != viewModel.state.value.passport) {
                if (maskFilled) {
                    dateInput.requestFocus()
                }
                if (IdentificationUi.isPinfl(formattedValue)) {
                    dateInput.setText(IdentificationUi.birthDateFromPinfl(viewModel.state.value.passport))
                    IdentificationUi.setShown(
                        noResidentCheckbox.value,
                        SdkConfig.residentType == MyIdResidentType.USER_DEFINED &&
                                maskFilled
                    )
                } else {
                    IdentificationUi.hide(noResidentCheckbox.value)
                    SdkConfig.nonResidentChecked = false
                    updateNonResidentNote()
                }
            }
            viewModel.mutableState.update {
                it.copy(passport = formattedValue)
            }
            // Runs after the passport is stored, so it.passport is the new text.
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
