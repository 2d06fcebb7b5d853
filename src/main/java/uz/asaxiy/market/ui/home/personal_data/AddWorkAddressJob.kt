/*
 * Sends one add-work-address request and reports its state on cardEvents, not bindEvents: Loading
 * first, then each result through AddWorkAddressCollector, or an error when the flow throws or no
 * network is available.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class AddWorkAddressJob constructor(
    private val model: MurobahaViewModel,
    private val addWorkAddressRequest: AddWorkRequest
) : Job {

    override suspend fun run() {
        // When offline, the request flow is never built and only the "internet" error is emitted.
        if (model.networkHelper.isNetworkAvailable()) {
            model.murobahaUseCase.api.addWorkAddress(addWorkAddressRequest)
                .onStart { model.cardEvents.emit(Resource.Loading.instance) }
                .catch {
                    model.cardEvents.emit(Resource.Error(it.message))
                    recordCrash(it)
                }
                .collect(AddWorkAddressCollector(model))
        } else
            model.cardEvents.emit(Resource.Error("internet"))
    }
}
