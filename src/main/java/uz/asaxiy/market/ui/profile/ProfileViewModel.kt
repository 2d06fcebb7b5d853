package uz.asaxiy.market.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.domain.compare.model.ProductCategory
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.domain.profile.dto.faq.Faq
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.domain.profile.dto.me.OrderProcessing
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import usecase.EditProfileUseCase
import usecase.FaqUseCase
import profile.FillBalanceUseCase
import murobaha.MurobahaUseCase
import repository.ProfileRepository
import product.SingleProductUseCase

/**
 * The profile tab's requests. The loaders in this package fill the states below; their names are
 * not what they hold: murobahaState holds the user, balanceState the logout result, profileState
 * the compare list, payState the orders in progress and compareListState the last order list shown
 * or the compare items of getCompareList(list, isRTL).
 */
class ProfileViewModel(
    val networkHelper: NetworkHelper,
    networkStatusManager: NetworkStatusManager,
    private val faqUseCase: FaqUseCase,
    val editProfileUseCase: EditProfileUseCase,
    val murobahaUseCase: MurobahaUseCase,
    val fillBalanceUseCase: FillBalanceUseCase,
    val profileRepository: ProfileRepository,
    private val singleProductUseCase: SingleProductUseCase
) : ViewModel() {

    /**
     * Each Resource state starts as Loading, so the screen shows Loading until a request
     * completes.
     */
    val profileState = MutableStateFlow<Resource<List<ProductCategory>>>(Resource.Loading)
    val favouriteState = MutableStateFlow<Resource<Boolean>>(Resource.Loading)
    val compareListState = MutableStateFlow<List<Any>>(listOf())
    val murobahaState = MutableStateFlow<Resource<Me>>(Resource.Loading)
    val faqState = MutableStateFlow<Resource<List<Faq>>>(Resource.Loading)
    val balanceState = MutableStateFlow<Resource<Int>>(Resource.Loading)
    /**
     * Shared flows without replay drop events emitted while no collector is active. faqEvents
     * carries the balance top-up, logOutEvents the merchant payment status, meEvents the
     * installment documents and favouriteEvents the payment from the Asaxiy balance.
     */
    val faqEvents = MutableSharedFlow<Resource<String>>()
    val logOutEvents = MutableSharedFlow<Resource<MerchantPaymentStatus>>()
    val meEvents = MutableSharedFlow<Resource<Documents>>()
    val favouriteEvents = MutableSharedFlow<Resource<Any>>()
    val favouriteEventsFlow = favouriteEvents
    val payState = MutableStateFlow<Resource<OrderProcessing>>(Resource.Loading)
    val networkStatusFlow = networkStatusManager.networkStatusFlow

    // The names the profile tab's pieces read these states under
    val meState get() = murobahaState
    val merchantPaymentState get() = logOutEvents
    val orderTrackingState get() = payState
    val networkState get() = networkStatusFlow
    val fillBalanceFlow get() = faqEvents

    fun me() {
        viewModelScope.launch {
            // With no network the call returns silently. Unlike faq(), no state is set, so
            // murobahaState keeps its last value.
            if (!networkHelper.isNetworkAvailable()) return@launch
            editProfileUseCase.repository.me()
                .onStart { delay(10); meOnStart() }
                .catch { meOnError(it) }
                .collect(MeCollector(this@ProfileViewModel))
        }
    }

    fun logOut() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) return@launch
            editProfileUseCase.repository.logOut()
                .onStart { delay(10); logOutOnStart() }
                .catch { logOutOnError(it) }
                .collect(LogOutCollector(this@ProfileViewModel))
        }
    }

    fun logout() = logOut()

    fun merchantPaymentStatus() {
        viewModelScope.launch { MerchantPaymentStatusLoader(this@ProfileViewModel).load() }
    }

    fun orderTracking() {
        viewModelScope.launch { TrackingLauncher(this@ProfileViewModel).invoke(this) }
    }

    fun fillBalance(amount: Int, isVisa: Boolean, merchantId: String) {
        viewModelScope.launch { fillBalanceAction(amount, isVisa, merchantId) }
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
                .onStart { handleFaqLoading() }
                .catch { handleFaqError(it) }
                .collect(FaqCollector(this@ProfileViewModel))
        }
    }

    fun addFavourite(id: Int, isAdd: Boolean) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) return@launch
            // The second argument encodes the toggle as 1 for add and 0 for remove.
            singleProductUseCase.setFavourite(id, if (isAdd) 1 else 0)
                .onStart { }
                // Thrown errors and result errors both go to favouriteState.
                .catch { handleAddFavouriteError(it) }
                .collect(AddFavouriteCollector(this@ProfileViewModel))
        }

    }

    fun payViaAsaxiy(fillBalance: FillBalance) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) return@launch
            murobahaUseCase.repository.payViaAsaxiy(fillBalance)
                .onStart { PayViaAsaxiyOnStart(this@ProfileViewModel)() }
                .catch { PayViaAsaxiyErrorHandler(this@ProfileViewModel).invoke(this, it) }
                .collect(PayResultCollector(this@ProfileViewModel))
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

    /**
     * Loads the compare list of these products (or categories when isCat) into profileState; the
     * new list replaces the previous compare state.
     */
    fun getCompareList(products: List<Int>, isCat: Boolean) {
        viewModelScope.launch {
            loadCompareList(products, isCat)
        }
    }
}
