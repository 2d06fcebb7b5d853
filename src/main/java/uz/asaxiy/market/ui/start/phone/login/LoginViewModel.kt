/*
 * Starts phone checking and Google sign-in in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared. The UI reads the results from two shared flows.
 */
package uz.asaxiy.market.ui.start.phone.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import login.LoginSession
import login.LoginVerification
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

/**
 * Holds the result streams for phone and Google sign-in; checkPhoneAction and loginGoogleAction
 * emit to them.
 */
class LoginViewModel(
    val checkPhoneUseCase: LoginSession,
    val loginGoogleUseCase: LoginVerification,
    val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * Built with no replay and no buffer, so a value emitted while no collector is active is
     * dropped. The UI has to collect before calling checkPhone.
     */
    val phoneResults: MutableSharedFlow<Resource<Int>> = MutableSharedFlow()

    val googleResults: MutableSharedFlow<Resource<String>> = MutableSharedFlow()

    /**
     * Returns at once, and checkPhoneAction runs later in the coroutine.
     */
    fun checkPhone(phone: String) {
        viewModelScope.launch { checkPhoneAction(phone) }
    }

    fun loginGoogle(token: String) {
        viewModelScope.launch { loginGoogleAction(token) }
    }
}
