/*
 * Holds screen state for a paged order list and for the list of sort options. Each request passed
 * to setOrderRequest goes through a shared flow to a collector started in init, which builds a
 * fresh Pager for it and writes Loading, Success or Error into pagingState. collectLatest cancels
 * the previous request's paging collection when a new request arrives. sort() separately loads the
 * sort options into sortState, and only when the network is connected.
 */
package uz.asaxiy.market.ui.profile.orders.standard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import uz.asaxiy.data.orders.paging.StandardOrderPagingSource
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.orders.dto.order.GetOrdersRequest
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences
import order.OrderApi
import app.order.inject.OrderRepositoryOwner

class StandardPurchaseOrderViewModel(
    private val networkHelper: NetworkHelper,
    networkStatusManager: NetworkStatusManager,
    private val standardPurchaseOrdersUseCase: OrderRepositoryOwner,
    private val orderApi: OrderApi,
) : ViewModel() {

    val pagingState = MutableStateFlow<Resource<PagingData<Any>>>(Resource.Loading)

    /**
     * Has no replay, so the UI only sees a request if it is emitted while the init collector is
     * subscribed.
     */
    private val orderRequests = MutableSharedFlow<GetOrdersRequest>()

    init {
        viewModelScope.launch {
            orderRequests.collectLatest { getOrdersRequest ->
                val pager = Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 0,
                        enablePlaceholders = true,
                        initialLoadSize = 10,
                        maxSize = 50
                    ),
                    pagingSourceFactory = {
                        val token = sharedPreferences.getString("token", "")!!
                        StandardOrderPagingSource(orderApi, token, getOrdersRequest)
                    }
                )
                pager.flow
                    .onStart { pagingState.value = Resource.Loading }
                    .catch { error ->
                        // Emit the error state
                        pagingState.value = Resource.Error(message = error.message)
                        error.recordCrash() // Handle errors (e.g., log them)
                    }.cachedIn(viewModelScope)
                    .collect { pagingData ->
                        pagingState.value = Resource.Success(pagingData)
                    }
            }
        }
    }

    val sortState = MutableStateFlow<Resource<List<Sort>>>(Resource.Loading)

    val networkStatus = networkStatusManager.networkStatusFlow

    /**
     * The suspending emit waits until the collector has received the request.
     */
    fun setOrderRequest(getOrdersRequest: GetOrdersRequest) {
        viewModelScope.launch {
            orderRequests.emit(getOrdersRequest)
        }
    }

    fun sort() {
        viewModelScope.launch {
            if (!networkHelper.isConnected()) {
                // When offline, sortState keeps its previous value, which starts as Loading.
                return@launch
            }

            val flow = standardPurchaseOrdersUseCase.orderRepository.getSorts()

            flow.onStart {
                sortState.value = Resource.Loading
            }.catch { e ->
                sortState.value = Resource.Error(e.message)
                e.recordCrash()
            }.collect {
                when (it) {
                    is BaseResult.Error -> {
                        // The error state carries the raw response in place of a message.
                        sortState.value = Resource.Error(it.rawResponse)
                    }

                    is BaseResult.Success -> {
                        sortState.value = Resource.Success(it.data)
                    }
                }
            }
        }
    }
}
