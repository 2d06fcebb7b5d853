/*
 * Sends one add-card request and reports its state on the view model's bindEvents: Loading first,
 * then each result through AddCardCollector, or an error when the flow throws or no network is
 * available.
 */
package uz.asaxiy.market.ui.home.personal_data

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.murobaha.dto.cards.AddCardRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

/** A [Job] for add card request */
class AddCardJob constructor(private val model: MurobahaViewModel, private val addCardRequest: AddCardRequest) :
    Job {

    override suspend fun run() {
        if (model.networkHelper.isNetworkAvailable()) {
            model.murobahaUseCase.api.addCard(addCardRequest)
                .onStart { model.bindEvents.emit(Resource.Loading.instance) }
                .catch {
                    // catch sees only upstream failures, and the message can be null; the crash is
                    // recorded after the error is emitted.
                    model.bindEvents.emit(Resource.Error(it.message))
                    recordCrash(it)
                }
                .collect(AddCardCollector(model))
        } else
            model.bindEvents.emit(Resource.Error("internet"))
    }
}
