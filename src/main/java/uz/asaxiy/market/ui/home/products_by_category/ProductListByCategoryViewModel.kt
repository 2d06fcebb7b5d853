/*
 * Loads a category's products, filters, sort options and subcategories, and handles favourite and
 * basket changes for that screen. Each result is published in its own MutableStateFlow, which
 * starts as Loading. Each network load runs in viewModelScope and checks connectivity first. It
 * then collects a repository flow, setting loading on start, routing thrown errors to an error
 * handler and passing each item to a result helper. Product requests instead pass through a shared
 * flow that the init block collects.
 */
package uz.asaxiy.market.ui.home.products_by_category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import product.SingleProductUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import basket.BasketUseCase
import usecase.SubCategoryUseCase
import app.network.api.ApiService
import productlist.ProductListUseCase
import util.UtilUseCase
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class ProductListByCategoryViewModel(
    val productListUseCase: ProductListUseCase,
    val singleProductUseCase: SingleProductUseCase,
    val basketUseCase: BasketUseCase,
    val homeApi: ApiService,
    val utilUseCase: UtilUseCase,
    val networkHelper: NetworkHelper,
    networkStatusManager: NetworkStatusManager,
    private val subCategoryUseCase: SubCategoryUseCase
) : ViewModel() {

    val productsState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    /**
     * This flow has no replay and no buffer, so an emit suspends until the collector started in
     * init takes the request.
     */
    val productListRequestFlow = MutableSharedFlow<ProductListRequest>()
    /**
     * Starts at -1, meaning nothing selected, and takes whatever value the paging source built by
     * pagingSource reports.
     */
    val selectedIndex = MutableStateFlow(-1)

    init {
        // Reacts to every new product list request, dropping the previous one
        viewModelScope.launch {
            productListRequestFlow.collectLatest(ProductListRequestAction(this@ProductListByCategoryViewModel)::invoke)
        }
    }

    val filtersState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    val filterErrorState = MutableStateFlow<Resource<Any>>(Resource.Loading)
    /**
     * Holds the category whose filters were last requested, with -1 meaning none, so filter can
     * skip repeated ids.
     */
    var categoryId = -1

    fun filter(id: Int) {
        // Repeated calls with the same id are ignored, so filters load once per category. The id
        // is cleared again after an offline failure, so a retry with the same id loads the filters.
        if (categoryId != id) {
            categoryId = id
            viewModelScope.launch {
                if (!networkHelper.isNetworkConnected()) {
                    // The check keeps a newer category set by a later call. For example, if
                    // filter(5) fails offline after filter(7) ran, categoryId stays 7.
                    if (categoryId == id) categoryId = -1
                    filterErrorState.value = Resource.Error("internet")
                    return@launch
                }
                productListUseCase.repository.filter(id)
                    .onStart { setFilterLoading() }
                    .catch { setFilterError(it) }
                    .collect { collectFilterResult(it) }
            }
        }
    }

    val sortState = MutableStateFlow<Resource<Any>>(Resource.Loading)

    val pagingRequests = MutableSharedFlow<ProductListRequest>()

    val networkStatusFlow = networkStatusManager.networkStatusFlow

    val subCategoriesState = MutableStateFlow<Resource<Any>>(Resource.Loading)

    fun getSubCategories(id: Int) {
        viewModelScope.launch {
            // Unlike filter, this has no repeat guard, so every call reloads the subcategories.
            if (!networkHelper.isNetworkConnected()) {
                subCategoriesState.value = Resource.Error("internet")
                return@launch
            }
            subCategoryUseCase.repository.getSubCategories(id)
                .onStart { setSubCategoriesLoading() }
                .catch { setSubCategoriesError(it) }
                .collect { collectSubCategoriesResult(it) }
        }
    }

    fun setFilterOldData(it: List<Filter>) {
        viewModelScope.launch {
            applyOldFilterData(it)
        }
    }

    fun setProductListRequest(productListRequest: ProductListRequest) {
        viewModelScope.launch {
            // Emitting from a coroutine keeps the caller from blocking while the collector is
            // still busy.
            productListRequestFlow.emit(productListRequest)
        }
    }

    fun sort() {
        viewModelScope.launch {
            // When offline, sort returns without changing sortState, so no internet error is shown
            // for sorting.
            if (!networkHelper.isNetworkConnected()) return@launch
            productListUseCase.repository.sort()
                .onStart { setSortLoading() }
                .catch { handleSortError(it) }
                .collect(SortResultCollector(this@ProductListByCategoryViewModel))
        }
    }

    fun addFavourite(isAdd: Boolean, id: Int) {
        // The action is invoked with the launched coroutine's scope as its argument.
        viewModelScope.launch { AddFavouriteAction(this@ProductListByCategoryViewModel, isAdd, id)(this) }
    }

    fun addStandardBasket(basketProduct: BasketProduct) {
        viewModelScope.launch { AddStandardBasketAction(this@ProductListByCategoryViewModel, basketProduct)(this) }
    }

}
