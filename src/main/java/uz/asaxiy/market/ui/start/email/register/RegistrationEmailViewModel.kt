/*
 * Holds the registration dependencies and exposes resultFlow, which RegisterEmailBlock and
 * ResultCollector write to.
 */
package uz.asaxiy.market.ui.start.email.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import login.LoginRegistration
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class RegistrationEmailViewModel(
    val networkHelper: NetworkHelper,
    val loginEmailUseCase: LoginRegistration
) : ViewModel() {

    /**
     * With the default settings there is no replay, so states emitted while nothing is collecting
     * are lost. Collection has to start before registerEmail is called.
     */
    val resultFlow = MutableSharedFlow<Resource<Int>>()

    fun registerEmail(email: String, fullName: String, password: String) {
        viewModelScope.launch { RegisterEmailBlock(this@RegistrationEmailViewModel, email, fullName, password).invoke(this) }
    }
}
