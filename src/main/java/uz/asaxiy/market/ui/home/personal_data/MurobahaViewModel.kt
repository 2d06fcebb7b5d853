/*
 * Runs the murobaha application requests and publishes their results as flows. Each request method
 * launches a coroutine in viewModelScope. murobahaSearchPerson, getCards and the card and document
 * calls check the connection first, then collect a use-case flow and hand each result to a
 * collector object built with this view model. Person search and the card list keep their latest
 * value in StateFlows that start at Loading. The other results go through SharedFlows with no
 * replay, so a screen must already be collecting when it calls, or the Loading, Error and result
 * values are lost.
 */
package uz.asaxiy.market.ui.home.personal_data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.cards.AddCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class MurobahaViewModel(
    val networkHelper: NetworkHelper,
    val murobahaUseCase: MurobahaUseCase
) : ViewModel() {

    /**
     * Starts at Loading, so a screen that collects before any search has run sees Loading rather
     * than an empty result.
     */
    val searchPersonState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    val bindCardState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    val applyCardState = MutableStateFlow<Resource<Any>>(Resource.Loading)

    val searchEvents = MutableSharedFlow<Resource<Any>>()
    val cardEvents = MutableSharedFlow<Resource<Any>>()
    val applyEvents = MutableSharedFlow<Resource<Any>>()
    val bindEvents = MutableSharedFlow<Resource<Any>>()

    /**
     * A value emitted here while nothing collects is dropped, because the flow has no replay or
     * buffer.
     */
    val bindCardEvents = MutableSharedFlow<Resource<Any>>()
    val bindCardApplyEvents = MutableSharedFlow<Resource<Any>>()
    val deleteCardEvents = MutableSharedFlow<Resource<Any>>()
    /**
     * Keeps the last card list, so a screen that subscribes late still gets it.
     */
    val cardsState = MutableStateFlow<Resource<Any>>(Resource.Loading)

    val murobahaEvents = MutableSharedFlow<Resource<Any>>()
    val documentsEvents = MutableSharedFlow<Resource<Any>>()

    // The names the card screens read these under
    val getCardsState get() = cardsState
    /**
     * Despite its name, this exposes the bindCardApplyEvents SharedFlow itself, so it has no
     * current value and replays nothing.
     */
    val bindCardApplyState get() = bindCardApplyEvents

    /**
     * Swaps the arguments into the order the request-based overload expects and wraps the code as
     * BindCardRequest(code).
     */
    fun bindCard(cardId: Int, code: String) = bindCard(BindCardRequest(code), cardId)

    /**
     * A card id that is not a whole number, such as "12a", falls back to 0 and is sent as card 0.
     */
    fun bindCardApply(cardId: String) = bindCardApply(cardId.toIntOrNull() ?: 0)

    fun removeCard(cardId: Int) = deleteCard(cardId)

    fun loadDocuments() = murobahaDocuments()

    fun getMurobahaRegions() {
        viewModelScope.launch { getMurobahaRegionsBlock() }
    }

    fun getMurobahaCities(regionId: Int) {
        viewModelScope.launch { getMurobahaCitiesBlock(regionId) }
    }

    fun addWorkAddress(request: AddWorkRequest) {
        viewModelScope.launch { AddWorkAddressJob(this@MurobahaViewModel, request).run() }
    }

    fun addCard(request: AddCardRequest) {
        viewModelScope.launch { AddCardJob(this@MurobahaViewModel, request).run() }
    }

    fun createCustomer(customer: CreateCustomer) {
        viewModelScope.launch { createCustomerAction(customer) }
    }

    /** Uploads one photo of the application; [field] names which document it is. */
    fun uploadPhoto(path: String, field: String) {
        viewModelScope.launch { uploadPhotoBody(path, field) }
    }

    /**
     * Being suspend, this must be called from a coroutine, and emit waits until every current
     * collector of murobahaEvents has taken the value.
     */
    suspend fun onUploadStart() = murobahaEvents.emit(Resource.Loading)

    /**
     * A throwable with no message yields the text "null", since toString on a null String? returns
     * "null".
     */
    suspend fun onUploadError(e: Throwable) = murobahaEvents.emit(Resource.Error(e.message.toString()))

    // Each request reports Resource.Error("internet") when there is no connection.
    fun murobahaSearchPerson(passportSeria: String, passportNumber: String, birthday: String) {
        viewModelScope.launch {
            // The connection is checked only once, before the request starts.
            if (!networkHelper.isConnected) {
                searchPersonState.value = Resource.Error("internet")
                return@launch
            }
            // onStart resets the state to Loading before the upstream runs, so a retry clears an
            // earlier Error. catch turns any upstream exception into an Error carrying its
            // message. An exception thrown inside the collector itself is not caught here.
            murobahaUseCase.searchPerson(passportSeria, passportNumber, birthday)
                .onStart { searchPersonState.value = Resource.Loading }
                .catch { searchPersonState.value = Resource.Error(it.message.toString()) }
                .collect(SearchPersonResultCollector(this@MurobahaViewModel))
        }
    }

    fun getCards() {
        viewModelScope.launch {
            if (!networkHelper.isConnected) {
                cardsState.value = Resource.Error("internet")
                return@launch
            }
            murobahaUseCase.getCards()
                .onStart { cardsState.value = Resource.Loading }
                .catch { cardsState.value = Resource.Error(it.message.toString()) }
                .collect(GetCardsCollector(this@MurobahaViewModel))
        }
    }

    /**
     * Unlike the StateFlow requests, Loading and Error are emitted with emit, which suspends this
     * coroutine until the current collectors receive them.
     */
    fun bindCard(request: BindCardRequest, cardId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isConnected) {
                bindCardEvents.emit(Resource.Error("internet"))
                return@launch
            }
            murobahaUseCase.bindCard(request, cardId)
                .onStart { bindCardEvents.emit(Resource.Loading) }
                .catch { bindCardEvents.emit(Resource.Error(it.message.toString())) }
                .collect(BindCardResultCollector(this@MurobahaViewModel))
        }
    }

    fun bindCardApply(cardId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isConnected) {
                bindCardApplyEvents.emit(Resource.Error("internet"))
                return@launch
            }
            murobahaUseCase.bindCardApply(cardId)
                .onStart { bindCardApplyEvents.emit(Resource.Loading) }
                .catch { bindCardApplyEvents.emit(Resource.Error(it.message.toString())) }
                .collect(BindCardApplyResultCollector(this@MurobahaViewModel))
        }
    }

    /**
     * Reports Loading, Error and the collector's output on deleteCardEvents. A screen therefore
     * sees them only while subscribed.
     */
    fun deleteCard(cardId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isConnected) {
                deleteCardEvents.emit(Resource.Error("internet"))
                return@launch
            }
            murobahaUseCase.deleteCard(cardId)
                .onStart { deleteCardEvents.emit(Resource.Loading) }
                .catch { deleteCardEvents.emit(Resource.Error(it.message.toString())) }
                .collect(DeleteCardCollector(this@MurobahaViewModel))
        }
    }

    /**
     * Also reached through loadDocuments. Results go only to documentsEvents, so nothing is kept
     * for a screen that subscribes afterwards.
     */
    fun murobahaDocuments() {
        viewModelScope.launch {
            if (!networkHelper.isConnected) {
                documentsEvents.emit(Resource.Error("internet"))
                return@launch
            }
            murobahaUseCase.getDocuments()
                .onStart { documentsEvents.emit(Resource.Loading) }
                .catch { documentsEvents.emit(Resource.Error(it.message.toString())) }
                .collect(DocumentsCollector(this@MurobahaViewModel))
        }
    }
}
