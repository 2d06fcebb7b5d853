/*
 * Backs a product search screen: callers push ProductListRequest values into a shared flow, and a
 * collector started in init turns each one into a paged product stream published through
 * productsState. Favourite toggling, basket adding and sort loading each run in their own
 * viewModelScope coroutine. Favourite and sort check the network first and write Idle, Success or
 * ErrorState into their own state flow. productsState stays Idle until setProductListRequest is
 * called.
 */
package uz.asaxiy.market.ui.home.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.network.api.ApiService
import basket.BasketUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import productlist.ProductListUseCase
import product.SingleProductUseCase
import uz.asaxiy.data.home.paging.ProductListByCategoryPagingSource
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class SearchViewModel(
    private val productListUseCase: ProductListUseCase,
    private val singleProductUseCase: SingleProductUseCase,
    private val basketUseCase: BasketUseCase,
    private val homeApi: ApiService,
    private val networkHelper: NetworkHelper,
) : ViewModel() {

    /**
     * Returns to Idle at the start of each new request's stream, before its first PagingData
     * arrives.
     */
    val productsState =
        MutableStateFlow<Resource<PagingData<Product>>>(Resource.Idle)
    /**
     * Has no replay, so a request reaches only collectors that are subscribed when it is emitted.
     */
    private val productListRequests =
        MutableSharedFlow<ProductListRequest>()
    val favouriteState = MutableStateFlow<Resource<Boolean>>(Resource.Idle)
    val sortState = MutableStateFlow<Resource<List<Sort>?>>(Resource.Idle)

    init {
        // Paging keeps at most 5 pages of 10 items (maxSize 50) and drops older ones as the user
        // scrolls. With prefetchDistance 1, the next page loads as the last item is reached (the
        // source gives no count for placeholders, so 0 would never load it).
        viewModelScope.launch {
            // A new request cancels the paging flow of the previous one
            productListRequests.collectLatest { request ->
                Pager(
                    config = PagingConfig(pageSize = 10,
                        enablePlaceholders = true,
                        initialLoadSize = 10,
                        prefetchDistance = 1,
                        maxSize = 50),
                    pagingSourceFactory = {
                        ProductListByCategoryPagingSource(homeApi, request, null)
                    }
                ).flow
                    .onStart { productsState.value = Resource.Idle }
                    .catch {
                        // The caught error ends this request's stream. The stored message may be
                        // null, since Throwable.message is nullable.
                        productsState.value = Resource.ErrorState(it.message)
                        it.recordCrash()
                    }
                    .cachedIn(viewModelScope)
                    .collect { pagingData ->
                        productsState.value = Resource.Success(pagingData)
                    }
            }
        }
    }

    /**
     * Each call launches its own emit, and collectLatest means only the latest request matters.
     * For example, two quick calls with different filters leave only the second request's pages in
     * productsState.
     */
    fun setProductListRequest(request: ProductListRequest) {
        viewModelScope.launch {
            productListRequests.emit(request)
        }
    }

    fun addFavourite(isAdd: Boolean, id: Int) {
        viewModelScope.launch {
            // Without a network, no request is made and the fixed message "internet" is stored in
            // place of a server text.
            if (!networkHelper.isNetworkAvailable()) {
                favouriteState.value = Resource.ErrorState("internet")
                return@launch
            }
            // isAdd is sent as 1 for adding and 0 for removing. The empty onStart leaves the
            // previous favouriteState in place while the call runs.
            singleProductUseCase.setFavourite(id, if (isAdd) 1 else 0)
                .onStart { }
                .catch {
                    favouriteState.value = Resource.ErrorState(it.message)
                    it.recordCrash()
                }
                .collect {
                    // Any other BaseResult type leaves favouriteState unchanged.
                    if (it is BaseResult.Error) {
                        favouriteState.value = Resource.ErrorState(it.rawResponse.message)
                    } else if (it is BaseResult.Success) {
                        favouriteState.value = Resource.Success(it.data)
                    }
                }
        }
    }

    /**
     * The result of addToBasket is not observed and no state flow is updated.
     */
    fun addStandardBasket(basketProduct: BasketProduct) {
        viewModelScope.launch {
            basketUseCase.addToBasket(basketProduct, true)
        }
    }

    fun sort() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkAvailable()) {
                sortState.value = Resource.ErrorState("internet")
                return@launch
            }
            productListUseCase.getSorts()
                .onStart { sortState.value = Resource.Idle }
                .catch {
                    sortState.value = Resource.ErrorState(it.message)
                    it.recordCrash()
                }
                .collect {
                    if (it is BaseResult.Error) {
                        // Here the whole rawResponse is stored, whereas addFavourite stores
                        // rawResponse.message.
                        sortState.value = Resource.ErrorState(it.rawResponse)
                    } else if (it is BaseResult.Success) {
                        sortState.value = Resource.Success(it.data)
                    }
                }
        }
    }

}
