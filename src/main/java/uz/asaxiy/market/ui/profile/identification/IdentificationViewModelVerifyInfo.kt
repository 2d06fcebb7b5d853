/*
 * Sends a MyID verification request and reflects its progress in the view model's events: Loading
 * on start, then each result through ResultCollector, or Error with the message on failure.
 */
package uz.asaxiy.market.ui.profile.identification

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.profile.dto.my_id.MyIdVerify
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun IdentificationViewModel.collectVerifyInfo(myIdVerify: MyIdVerify) {
    // Without a network connection it returns quietly and emits no event.
    if (!networkHelper.isNetworkConnected()) return
    useCase.repository.verify(myIdVerify)
        .onStart {
            events.emit(Resource.Loading)
        }
        .catch {
            events.emit(Resource.Error(it.message))
            recordCrash(it)
        }
        .collect(ResultCollector(this))
}
