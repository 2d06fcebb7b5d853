/*
 * Backs an installment-plan screen with four independent loads: three paged lists (installment
 * orders, transactions and cashback bonuses) and the user's installment level. Each load publishes
 * to its own MutableStateFlow of Resource, which starts as Loading. Each load method launches a
 * coroutine in viewModelScope that sets Loading on start, sets Error and records the crash on an
 * exception, and wraps each emitted value in Success. The paged lists come from a Pager whose
 * paging source gets the api and the "token" string from shared preferences, and are cached in
 * viewModelScope. Nothing loads on construction, and each call starts a new collection without
 * cancelling earlier ones.
 */
package uz.asaxiy.market.ui.profile.orders.installment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import api.MurobahaApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import uz.asaxiy.data.orders.paging.CashbackTransactionPagingSource
import uz.asaxiy.data.orders.paging.InstallmentOrderPagingSource
import uz.asaxiy.data.orders.paging.TransactionPagingSource
import uz.asaxiy.domain.murobaha.dto.bonus.Bonus
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.domain.murobaha.dto.transaction.Transaction
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

class OrderInstallmentPlanViewModel(
    private val networkHelper: NetworkHelper,
    private val murobahaUseCase: MurobahaUseCase,
    private val murobahaApi: MurobahaApi,
    networkStatusManager: NetworkStatusManager,
) : ViewModel() {

    val myInstallmentsState = MutableStateFlow<Resource<PagingData<Installment>>>(Resource.Loading)

    val userInstallmentLevelState = MutableStateFlow<Resource<UserInstallmentLevel>>(Resource.Loading)

    private val _transactionsState = MutableStateFlow<Resource<PagingData<Transaction>>>(Resource.Loading)
    /**
     * Exposes the same MutableStateFlow instance as _transactionsState under a public name, not a
     * read-only view.
     */
    val transactionsFlow = _transactionsState

    private val _cashbackTransactionsState = MutableStateFlow<Resource<PagingData<Bonus>>>(Resource.Loading)
    val cashbackTransactionsFlow = _cashbackTransactionsState

    /**
     * Passes the manager's flow through unchanged, so the screen observes connectivity without the
     * view model transforming it.
     */
    val networkStatusFlow = networkStatusManager.networkStatusFlow

    companion object {
        @JvmStatic
        fun launchTransactions(model: OrderInstallmentPlanViewModel) {
            model.viewModelScope.launch {
                // Pages hold 20 items and the next page is requested 5 items before the end. At
                // most 52 items stay in memory, which satisfies the Paging rule that maxSize is at
                // least pageSize plus twice prefetchDistance (20 + 10 = 30).
                Pager(
                    config = PagingConfig(
                        pageSize = 20,
                        prefetchDistance = 5,
                        enablePlaceholders = false,
                        initialLoadSize = 20,
                        maxSize = 52,
                    ),
                    pagingSourceFactory = {
                        TransactionPagingSource(
                            model.murobahaApi,
                            sharedPreferences.getString("token", "")!!,
                            null,
                            null,
                            null,
                        )
                    },
                ).flow
                    .onStart { model._transactionsState.value = Resource.Loading }
                    .catch { exception ->
                        model._transactionsState.value = Resource.Error("Произошла ошибка")
                        // catch completes the flow after setting Error, so the state stays Error
                        // until launchTransactions is called again.
                        exception.recordCrash()
                    }
                    .cachedIn(model.viewModelScope)
                    .collect { model._transactionsState.value = Resource.Success(it) }
            }
        }
    }

    /**
     * Instance overload that delegates to the companion function with this view model.
     */
    fun launchTransactions() = launchTransactions(this)

    fun loadCashbackTransactions() {
        viewModelScope.launch {
            // Uses the same paging configuration as the transactions list, but its paging source
            // takes only the api and token.
            Pager(
                config = PagingConfig(
                    pageSize = 20,
                    prefetchDistance = 5,
                    enablePlaceholders = false,
                    initialLoadSize = 20,
                    maxSize = 52,
                ),
                pagingSourceFactory = {
                    CashbackTransactionPagingSource(murobahaApi, sharedPreferences.getString("token", "")!!)
                },
            ).flow
                .onStart { _cashbackTransactionsState.value = Resource.Loading }
                .catch { exception ->
                    _cashbackTransactionsState.value = Resource.Error("Произошла ошибка")
                    // The message is a fixed string, whereas the other loads pass
                    // exception.message.
                    exception.recordCrash()
                }
                .cachedIn(viewModelScope)
                .collect { _cashbackTransactionsState.value = Resource.Success(it) }
        }
    }

    fun loadUserInstallmentLevel() {
        viewModelScope.launch {
            // When offline, it returns without touching the state, which keeps its previous value
            // and starts out as Loading.
            if (!networkHelper.isConnected()) {
                return@launch
            }
            murobahaUseCase.repository.getUserInstallmentLevel()
                .onStart {
                    userInstallmentLevelState.value = Resource.Loading
                }.catch { exception ->
                    userInstallmentLevelState.value = Resource.Error(exception.message)
                    exception.recordCrash()
                }.collect { result ->
                    when (result) {
                        is BaseResult.Error -> {
                            // The when handles both BaseResult cases; an Error result carries
                            // rawResponse into Resource.Error rather than an exception message.
                            userInstallmentLevelState.value = Resource.Error(result.rawResponse)
                        }
                        is BaseResult.Success -> {
                            userInstallmentLevelState.value = Resource.Success(result.data)
                        }
                    }
                }
        }
    }

    fun loadMyInstallments() {
        viewModelScope.launch {
            // Offline calls do nothing, leaving myInstallmentsState as it was.
            if (networkHelper.isConnected()) {
                // Placeholders are enabled, which lets prefetchDistance be 0; PagingConfig rejects
                // 0 when placeholders are off. With 0, the next page of 10 loads only when the
                // last loaded item is reached, and at most 50 items are kept.
                Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 0,
                        enablePlaceholders = true,
                        initialLoadSize = 10,
                        maxSize = 50,
                    ),
                    pagingSourceFactory = {
                        InstallmentOrderPagingSource(
                            murobahaApi,
                            sharedPreferences.getString("token", "")!!,
                        )
                    },
                ).flow
                    .onStart { myInstallmentsState.value = Resource.Loading }
                    .catch { exception ->
                        myInstallmentsState.value = Resource.Error(exception.message)
                        exception.recordCrash()
                    }
                    .cachedIn(viewModelScope)
                    .collect {
                        // Each new PagingData emission replaces the state value, and cachedIn
                        // keeps the loaded pages alive within viewModelScope.
                        myInstallmentsState.value = Resource.Success(it)
                    }
            }
        }
    }
}
