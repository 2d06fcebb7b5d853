/*
 * Logs in with a Google token through the login repository and reports to googleResults: Loading,
 * then collector results or errors.
 */
package uz.asaxiy.market.ui.start.phone.login

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun LoginViewModel.loginGoogleAction(token: String){
    if (networkHelper.isConnected){
        loginGoogleUseCase.loginRepository.loginWithGoogle(token).onStart {
            googleResults.emit(Resource.Loading)
        }.catch {
            googleResults.emit(Resource.Error(it.message))
            it.recordCrash()
        }.collect(LoginGoogleCollector(this))
    }else{
        // Offline, the repository is not called and only the "internet" error is emitted.
        googleResults.emit(Resource.Error("internet"))
    }
}
