package uz.asaxiy.market.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import profile.EditProfileUseCase
import profile.FaqUseCase
import profile.FillBalanceUseCase
import murobaha.MurobahaUseCase
import repository.ProfileRepository
import product.SingleProductUseCase

class ProfileViewModel(
    private val networkHelper: NetworkHelper,
    networkStatusManager: NetworkStatusManager,
    private val faqUseCase: FaqUseCase,
    private val editProfileUseCase: EditProfileUseCase,
    private val murobahaUseCase: MurobahaUseCase,
    private val fillBalanceUseCase: FillBalanceUseCase,
    private val profileRepository: ProfileRepository,
    private val singleProductUseCase: SingleProductUseCase
) : ViewModel() {

    /**
     * Each Resource state starts as Loading, so the screen shows Loading until a request
     * completes.
     */
    val profileState = MutableStateFlow<Resource<User>>(Resource.Loading)
    val favouriteState = MutableStateFlow<Resource<NewProducts?>>(Resource.Loading)
    val compareListState = MutableStateFlow<List<LatoToyotaData>>(listOf())
    val murobahaState = MutableStateFlow<Resource<MurobahaWrapper>>(Resource.Loading)
    val faqState = MutableStateFlow<Resource<MurobahaFaqList>>(Resource.Loading)
    val balanceState = MutableStateFlow<Resource<MurobahaWrapper>>(Resource.Loading)
    /**
     * Shared flows without replay drop events emitted while no collector is active.
     */
    val faqEvents = MutableSharedFlow<MainState>()
    val logOutEvents = MutableSharedFlow<MainState>()
    val meEvents = MutableSharedFlow<MainState>()
    private val favouriteEvents = MutableSharedFlow<MainState>()
    val favouriteEventsFlow = favouriteEvents
    val payState = MutableStateFlow<Resource<MurobahaWrapper>>(Resource.Loading)
    val networkStatusFlow = networkStatusManager.networkStatusFlow

    fun me() {
        viewModelScope.launch {
            // With no network the call returns silently. Unlike faq(), no event is emitted, so
            // observers of meEvents get nothing.
            if (!networkHelper.isNetworkAvailable()) return@launch
            editProfileUseCase.repository.me()
                .onStart { delay(10) }
                .catch {
                    // Errors with a null or empty message are swallowed, and no event reaches
                    // meEvents.
                    if (!it.message.isNullOrEmpty())
                        meEvents.emit(OnErrorState(it.message!!))
                }
                .collect {
                    meEvents.emit(it)
                }
        }
    }

    fun logOut() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) return@launch
            editProfileUseCase.repository.logOut()
                .onStart { delay(10) }
                .catch {
                    // As in me(), errors with no message emit nothing on logOutEvents.
                    if (!it.message.isNullOrEmpty())
                        logOutEvents.emit(OnErrorState(it.message!!))
                }
                .collect {
                    logOutEvents.emit(it)
                }
        }
    }

    fun faq() {
        viewModelScope.launch {
            // Only faq reports the offline case into its state. The other calls leave their state
            // untouched when offline.
            if (!networkHelper.isNetworkAvailable()) {
                faqState.value = Resource.Error("internet")
                return@launch
            }
            faqUseCase.repository.faq()
                .onStart {
                    faqState.value = Resource.Loading
                }
                .catch {
                    // The "getFaq:" prefix marks errors from the flow itself, as opposed to an
                    // OnErrorState result from the repository.
                    faqState.value = Resource.Error("getFaq: ${it.localizedMessage ?: "error"}")
                }
                .collect {
                    when (it) {
                        is Success -> {
                            faqState.value = Resource.Success(it.data)
                        }
                        is OnErrorState -> {
                            faqState.value = Resource.Error(it.message)
                        }
                        else -> {
                            // Any result other than Success or OnErrorState is shown as an error
                            // with an empty message.
                            faqState.value = Resource.Error("")
                        }
                    }
                }
        }
    }

    fun addFavourite(id: Int, isAdd: Boolean) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) return@launch
            // The second argument encodes the toggle as 1 for add and 0 for remove.
            singleProductUseCase.execute(id, if (isAdd) 1 else 0)
                .onStart { }
                .catch {
                    // Thrown errors go to favouriteState, while result errors go to
                    // favouriteEvents. Observers must watch both to see every failure.
                    favouriteState.value =
                        Resource.Error(it.localizedMessage ?: "An unexpected error occured")
                }
                .collect {
                    when (it) {
                        is Success -> {
                            // A Success with null data emits no event.
                            it.data?.let { event ->
                                favouriteEvents.emit(
                                    FavouriteSuccessState(
                                        event.newProductDetails
                                    )
                                )
                            }
                        }
                        is OnErrorState -> {
                            favouriteEvents.emit(FavouriteErrorState(it.message))
                        }
                        else -> {
                            favouriteEvents.emit(FavouriteErrorState(""))
                        }
                    }
                }
        }

    }

    fun payViaAsaxiy(fillBalance: FillBalance) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) return@launch
            murobahaUseCase.repository.pay(fillBalance)
                .onStart { payState.value = Resource.Loading }
                .catch {
                    payState.value =
                        Resource.Error(it.localizedMessage ?: "pay: An unexpected error occured")
                }
                .collect {
                    when (it) {
                        is Success -> {
                            payState.value = Resource.Success(it.data)
                        }
                        is OnErrorState -> {
                            payState.value = Resource.Error(it.message)
                        }
                        else -> {
                            payState.value = Resource.Error("")
                        }
                    }
                }
        }
    }

    /**
     * An RTL list is rebuilt from each item's headers. Otherwise the list is published unchanged,
     * and it replaces the previous compare state.
     */
    fun getCompareList(list: ArrayList<LatoToyotaData>, isRTL: Boolean) {
        viewModelScope.launch {
            val compare = mutableListOf<LatoToyotaData>()
            if (isRTL) {
                // Right-to-left: reverse the headers and rebuild the benefit list in that order
                list.forEach {
                    // The input items are mutated in place, so callers holding the same list see
                    // the cleared and rebuilt benefits and the reversed headers.
                    it.data.sync_benefit.clear()

                    // asReversed returns a reversed view, not a copy. The loop below then walks
                    // the headers in right-to-left order, so the rebuilt benefit list follows that
                    // order.
                    it.data.header = it.data.header.asReversed()
                    it.data.header.forEach { header ->
                        it.data.sync_benefit.addAll(header.sync_benefit)
                    }
                    compare.add(it)
                }

            } else {
                compare.addAll(list)
            }
            compareListState.value = compare
        }
    }
}
