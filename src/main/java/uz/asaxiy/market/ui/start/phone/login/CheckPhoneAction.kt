/*
 * Runs the phone check through the login repository and reports to phoneResults: Loading at start,
 * then whatever CheckPhoneCollector emits.
 */
package uz.asaxiy.market.ui.start.phone.login

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

 suspend fun LoginViewModel.checkPhoneAction(phone:String){
    if (networkHelper.isConnected){
        checkPhoneUseCase.loginRepository.checkPhone(phone).onStart {
            phoneResults.emit(Resource.Loading)
        }.catch {
            // Upstream exceptions are emitted as an Error carrying their message, then recorded as
            // crashes.
            phoneResults.emit(Resource.Error(it.message.toString()))
            it.recordCrash()
        }.collect(CheckPhoneCollector(this))
    }else{
        phoneResults.emit(Resource.Error("internet"))
    }
}
