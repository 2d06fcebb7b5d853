package uz.asaxiy.market.ui.start.email.register

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import login.LoginRegistration
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class RegistrationEmailViewModel(
    val networkHelper: NetworkHelper,
    val loginEmailUseCase: LoginRegistration
) : ViewModel() {

    /**
     * Default MutableSharedFlow has no replay and no buffer, so emit suspends until every
     * collector takes the value, and values sent with no collector are dropped.
     */
    val resultFlow = MutableSharedFlow<Resource<Int>>()
}
