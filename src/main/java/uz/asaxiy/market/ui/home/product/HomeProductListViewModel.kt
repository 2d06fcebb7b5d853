/*
 * Turns each emitted product-list request into a paged product stream published through
 * productsState, and also toggles favourites, adds products to the basket and mirrors basket
 * product ids from the local database. Requests enter through setProductListRequest into a shared
 * flow that the init collector reacts to. Favourite results land in favouriteState, and basket ids
 * reach basketProductIdsFlow only after getProductIdsFromDatabase is called.
 */
package uz.asaxiy.market.ui.home.product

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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import product.SingleProductUseCase
import uz.asaxiy.data.home.paging.ProductListByCategoryPagingSource
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class HomeProductListViewModel(
  private val singleProductUseCase: SingleProductUseCase,
  private val basketUseCase: BasketUseCase,
  private val homeApi: ApiService,
  private val networkHelper: NetworkHelper
) : ViewModel() {

  val productsState = MutableStateFlow<Resource<PagingData<Product>>>(Resource.Loading)
  /**
   * Has no replay, so a request emitted while nothing is collecting is lost.
   */
  val productListRequest = MutableSharedFlow<ProductListRequest>()

  init {
    viewModelScope.launch {
      // collectLatest cancels the previous request's pager collection when a new request arrives,
      // so only the newest request's pages reach productsState. The config keeps at most 50 loaded
      // items, which Paging requires to be at least pageSize plus twice prefetchDistance: 20 + 2 ×
      // 15 = 50.
      productListRequest.collectLatest { request ->
        Pager(
          config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 15,
            enablePlaceholders = true,
            initialLoadSize = 20,
            maxSize = 50
          ),
          pagingSourceFactory = {
            ProductListByCategoryPagingSource(homeApi, request, null)
          }
        ).flow
          .onStart {
            productsState.value = Resource.Loading
          }
          .catch {
            // An exception ends this request's stream, so the state stays Error until a new
            // request is emitted.
            productsState.value = Resource.Error(it.message)
            it.recordCrash()
          }
          .cachedIn(viewModelScope)
          .collect {
            // Each new PagingData replaces the state, wrapped in Success.
            productsState.value = Resource.Success(it)
          }
      }
    }
  }

  fun setProductListRequest(request: ProductListRequest) {
    viewModelScope.launch {
      productListRequest.emit(request)
    }
  }

  val favouriteState = MutableStateFlow<Resource<Boolean>>(Resource.Loading)
  val basketProductIds: MutableStateFlow<List<Int>?> = MutableStateFlow(listOf())
  val basketProductIdsFlow = basketProductIds.asStateFlow()

  fun addFavourite(isAdd: Boolean, id: Int) {
    viewModelScope.launch {
      // When offline, nothing is sent and favouriteState keeps its previous value.
      if (!networkHelper.isConnected()) return@launch
      // The boolean is sent as 1 to set the favourite and 0 to clear it.
      singleProductUseCase.setFavourite(id, if (isAdd) 1 else 0)
        .onStart { }
        .catch {
          favouriteState.value = Resource.Error(it.message)
          it.recordCrash()
        }
        .collect {
          if (it is BaseResult.Error) {
            // A server-reported failure uses the raw response message rather than an exception
            // message.
            favouriteState.value = Resource.Error(it.rawResponse.message)
          } else if (it is BaseResult.Success) {
            favouriteState.value = Resource.Success(it.data)
          }
        }
    }
  }

  fun addStandardBasket(basketProduct: BasketProduct) {
    viewModelScope.launch {
      basketUseCase.addProduct(basketProduct, true)
    }
  }

  /**
   * Each call launches another collector, and every database emission overwrites basketProductIds.
   */
  fun getProductIdsFromDatabase() {
    viewModelScope.launch {
      basketUseCase.repository.getProductIds()
        .onStart { Logger.log("onStart") }
        .catch { Logger.log("throwable: $it") }
        .collect {
          Logger.log("collect: $it")
          basketProductIds.value = it
        }
    }
  }
}
