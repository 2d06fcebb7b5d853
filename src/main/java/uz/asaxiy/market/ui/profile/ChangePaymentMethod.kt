/*
 * Sends the chosen payment method to the repository from the view model's scope and reports
 * failures through onFailure. No network reports the fixed text "internet", a thrown exception
 * reports its message, and an Error result reports its raw response; success reports nothing.
 */
package uz.asaxiy.market.ui.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import uz.asaxiy.utill.BaseResult

/**
 * Saves the way the user tops up the installment account; a refusal or a failed request is handed
 * to [onFailure] with its message.
 */
fun ProfileViewModel.changePaymentMethod(paymentMethod: Int, onFailure: (String) -> Unit) {
    viewModelScope.launch {
        if (!networkHelper.isNetworkAvailable()) {
            onFailure("internet")
            return@launch
        }
        murobahaUseCase.repository.changePaymentMethod(paymentMethod)
            .catch { onFailure(it.message.toString()) }
            .collect { if (it is BaseResult.Error) onFailure(it.rawResponse) }
    }
}
