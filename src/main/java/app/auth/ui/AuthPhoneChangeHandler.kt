package app.auth.ui

import androidx.datastore.preferences.protobuf.m_2
import kotlinx.coroutines.flow.update
import uz.myid.android.sdk.presentation.auth.AuthScreen

/**
 * Handles edits to the birth date field; despite the name it writes dateOfBirth.
 */
internal class AuthPhoneChangeHandler(
    private val screen: AuthScreen
) : (Boolean, String) -> Unit {

    override fun invoke(maskFilled: Boolean, formattedValue: String) {
        with(screen) {
            // Once a new date fills the mask, focus leaves the field.
            if (formattedValue != viewModel.state.value.dateOfBirth &&
                maskFilled
            ) {
                m_2.l0(screen)
                dateInput.clearFocus()
            }
            viewModel.mutableState.update { it.copy(dateOfBirth = formattedValue) }
            // Runs after the date update so validity uses the fresh value.
            viewModel.mutableState.update {
                it.copy(
                    isValid = m_2.o0(it.passport)
                            && m_2.u0(it.dateOfBirth)
                            && m_2.n0(it.dateOfBirth)
                )
            }
        }
    }
}
