/*
 * Holds the state of the saved-cards screens: the card list sits in a state flow that starts as
 * Loading and keeps its last value, while delete, add, bind and SMS confirmation each report
 * through their own shared flow. Every action launches a coroutine in viewModelScope, emits
 * Loading when the use-case flow starts, then Success or Error from its BaseResult, or Error with
 * the exception message if the flow throws. The shared flows have no replay, so a screen must be
 * collecting before it calls an action or it misses the results. Adding a card runs addCard first;
 * confirmCard then uses that response's card id and transaction id.
 */
package uz.asaxiy.market.ui.profile.my_cards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.AddCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.BindCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.CardItem
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import cards.AddCardUseCase
import cards.BindCardUseCase
import cards.DeleteCardUseCase
import cards.GetCardsUseCase

class ProfileCardViewModel(
    private val networkHelper: NetworkHelper,
    private val getCardsUseCase: GetCardsUseCase,
    private val deleteCardUseCase: DeleteCardUseCase,
    private val bindCardUseCase: BindCardUseCase,
    private val addCardUseCase: AddCardUseCase,
) : ViewModel() {

    /**
     * Being a state flow, it hands a new collector the latest list or error, and setPrimaryCard
     * reads it synchronously.
     */
    val cards = MutableStateFlow<Resource<List<CardItem>>>(Resource.Loading)

    val deleteCardState = MutableSharedFlow<Resource<Any>>()

    val bindCardState = MutableSharedFlow<Resource<BindCardResponse>>()

    val addCardState = MutableSharedFlow<Resource<AddCardResponse>>()

    // The same flows under the names the card screens collect.
    val cardsState get() = cards
    /**
     * addCardResult and addCardFlow return the same flow, so a collector of either sees every
     * add-card result.
     */
    val addCardResult get() = addCardState
    val addCardFlow get() = addCardState
    val bindCardFlow get() = bindCardState
    val resourceState get() = deleteCardState

    /** Puts the card first among the loaded cards. */
    fun setPrimaryCard(cardId: Int) {
        // Before a successful load there is nothing to reorder, so the call does nothing.
        val loaded = cards.value as? Resource.Success ?: return
        // Sorting by a Boolean puts true last, and descending order brings the matching card
        // first; the sort is stable, so ids [3, 7, 9] with cardId 7 become [7, 3, 9]. No network
        // call is made, and an unknown id leaves the order as it was.
        cards.value = Resource.Success(loaded.data.sortedByDescending { it.id == cardId })
    }

    /** The add-card sheet's confirmation of its card by the SMS code. */
    val confirmCardState = MutableSharedFlow<Resource<BindCardResponse>>()

    // The expiry (YYMM) of the card the add-card sheet adds; its resend of the code gives no date.
    private var sheetExpiry = ""

    /** The add-card sheet's request: a new card with its month and year, else the same card again. */
    fun addCard(cardNumber: String, month: String, year: String, newCard: Boolean) {
        // The expiry is year followed by month, so year "27" and month "05" give "2705". A resend
        // passes newCard false and reuses the stored expiry unless none has been stored yet.
        if (newCard || sheetExpiry.isEmpty()) sheetExpiry = year + month
        addCard(AddCardRequest(cardNumber, sheetExpiry))
    }

    /**
     * Unlike the other actions, it skips the connectivity check and reports only to
     * confirmCardState.
     */
    fun confirmCard(response: AddCardResponse, code: String) {
        viewModelScope.launch {
            bindCardUseCase.getBindCard(BindCardRequest(response.card.id, code, response.bindData.transactionId))
                .onStart { confirmCardState.emit(Resource.Loading) }
                .catch { confirmCardState.emit(Resource.Error(it.message)) }
                .collect {
                    when (it) {
                        is BaseResult.Error -> confirmCardState.emit(Resource.Error(it.rawResponse))
                        is BaseResult.Success -> confirmCardState.emit(Resource.Success(it.data))
                    }
                }
        }
    }

    fun addCard(request: AddCardRequest) {
        viewModelScope.launch {
            // Offline, it emits a single Error("internet") and ends the coroutine, with no Loading
            // first.
            if (!networkHelper.isConnected()) return@launch addCardState.emit(Resource.Error("internet"))

            addCardUseCase.getAddCard(request)
                .onStart {
                    addCardState.emit(Resource.Loading)
                }.catch {
                    addCardState.emit(Resource.Error(it.message))
                    // Thrown failures are also passed to recordCrash. A BaseResult.Error is only
                    // emitted.
                    recordCrash(it)
                }.collect {
                    when (it) {
                        is BaseResult.Error -> addCardState.emit(Resource.Error(it.rawResponse))
                        is BaseResult.Success -> addCardState.emit(Resource.Success(it.data))
                    }
                }
        }
    }

    fun bindCard(request: BindCardRequest) {
        viewModelScope.launch {
            if (!networkHelper.isConnected()) return@launch bindCardState.emit(Resource.Error("internet"))

            bindCardUseCase.getBindCard(request)
                .onStart {
                    bindCardState.emit(Resource.Loading)
                }.catch {
                    bindCardState.emit(Resource.Error(it.message))
                    recordCrash(it)
                }.collect {
                    when (it) {
                        is BaseResult.Error -> bindCardState.emit(Resource.Error(it.rawResponse))
                        is BaseResult.Success -> bindCardState.emit(Resource.Success(it.data))
                    }
                }
        }
    }

    fun getCards() {
        viewModelScope.launch {
            // On the state flow this emit just sets the value, so an error replaces any list shown
            // before.
            if (!networkHelper.isConnected()) return@launch cards.emit(Resource.Error("internet"))

            getCardsUseCase.getCards()
                .onStart {
                    cards.emit(Resource.Loading)
                }.catch {
                    cards.emit(Resource.Error(it.message))
                }.collect {
                    when (it) {
                        is BaseResult.Error -> cards.emit(Resource.Error(it.rawResponse))
                        is BaseResult.Success -> cards.emit(Resource.Success(it.data))
                    }
                }
        }
    }

    /**
     * Only deleteCardState changes here. The cards list keeps the removed card until getCards runs
     * again.
     */
    fun deleteCard(cardId: Int) {
        viewModelScope.launch {
            if (!networkHelper.isConnected()) return@launch deleteCardState.emit(Resource.Error("internet"))

            deleteCardUseCase.getDeleteCard(cardId)
                .onStart {
                    deleteCardState.emit(Resource.Loading)
                }.catch {
                    deleteCardState.emit(Resource.Error(it.message))
                }.collect {
                    when (it) {
                        is BaseResult.Error -> deleteCardState.emit(Resource.Error(it.rawResponse))
                        is BaseResult.Success -> deleteCardState.emit(Resource.Success(it.data))
                    }
                }
        }
    }
}
