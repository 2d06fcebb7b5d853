/*
 * Keeps the identification form in a StateFlow that each setter changes one field at a time
 * through copy. submit reads the current snapshot and does nothing unless State.isValid passes. A
 * valid submit writes the uppercased passport and the birth date into SdkConfig, then sends an
 * Intent for the identification screen through a buffered channel. result exposes that channel as
 * a Flow, so each Intent reaches one collector.
 */
package viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.identification.IdentificationUi
import config.SdkConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The first identification screen's form: the passport series and number (or PIN) and the birth
 * date. A valid form, submitted, goes on to the face capture with them in SdkConfig.
 */
class AuthViewModel(application: Application) : AndroidViewModel(application) {
    data class State(
        val passport: String = "",
        val passportComplete: Boolean = false,
        val dateOfBirth: String = "",
    ) {
        /**
         * Computed on each read from the current fields. All four checks must pass, so a fresh
         * State is invalid because passportComplete starts false.
         */
        val isValid: Boolean
            get() = passportComplete && IdentificationUi.isPassportOrPinfl(passport) && IdentificationUi.isValidBirthDate(dateOfBirth) && IdentificationUi.isPlausibleBirthDate(dateOfBirth)
    }

    val mutableState = MutableStateFlow(State())
    val state = mutableState.asStateFlow()
    /**
     * Buffered, so send returns without waiting for a collector to be ready.
     */
    private val next = Channel<Intent>(Channel.BUFFERED)

    /** The screens to start next. */
    val result = next.receiveAsFlow()

    fun setPassport(passport: String) = mutableState.update { it.copy(passport = passport) }

    fun setPassportComplete(complete: Boolean) = mutableState.update { it.copy(passportComplete = complete) }

    fun setBirthDate(date: String) = mutableState.update { it.copy(dateOfBirth = date) }

    fun submit() {
        val form = state.value
        // An invalid form is ignored: nothing is sent and SdkConfig keeps its old values.
        if (!form.isValid) return
        // Written before the send is launched, so any collector that receives the Intent finds
        // this form's values already in SdkConfig.
        SdkConfig.passportData = form.passport.uppercase()
        SdkConfig.birthDate = form.dateOfBirth
        viewModelScope.launch { next.send(Intent().setClassName(getApplication<Application>(), IDENTIFICATION_SCREEN)) }
    }

    companion object {
        const val IDENTIFICATION_SCREEN = "uz.myid.android.sdk.presentation.identification.IdentificationScreen"
    }
}
