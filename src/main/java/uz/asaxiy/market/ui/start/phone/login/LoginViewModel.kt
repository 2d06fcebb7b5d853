package uz.asaxiy.market.ui.start.phone.login

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import login.LoginSession
import login.LoginVerification
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

/**
 * Holds the result streams for phone and Google sign-in; nothing here emits to them yet.
 */
class LoginViewModel(
    private val checkPhoneUseCase: LoginSession,
    private val loginGoogleUseCase: LoginVerification,
    private val networkHelper: NetworkHelper
) : ViewModel() {

    /**
     * With no replay, a value emitted while no collector is subscribed is dropped.
     */
    val phoneResults: MutableSharedFlow<Resource<String>> = MutableSharedFlow()

    val googleResults: MutableSharedFlow<Resource<String>> = MutableSharedFlow()

}
