/*
 * Keeps the stored basket in line with the server and publishes state for the screen. On creation
 * it collects the stored basket products and requests their current states in chunks of ids. Each
 * answered chunk goes through a shared flow to a second collector, which updates each item's
 * prices or deletes the item. Basket size, URL decoding, discounts and FCM token sending each
 * launch their own coroutine in viewModelScope and write their results into public flows.
 */
package uz.asaxiy.market.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketUseCase
import usecase.FcmUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import util.UtilUseCase
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.discount.DiscountProduct
import uz.asaxiy.domain.home.decode.DecodeUrl
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class ActivityViewModel(
    private val basketUseCase: BasketUseCase,
    private val fcmUseCase: FcmUseCase,
    private val utilUseCase: UtilUseCase
) :
    ViewModel() {

    /**
     * Pairs one chunk of basket items with the server's answer for that chunk; with no replay,
     * only collectors subscribed when a pair is emitted receive it.
     */
    private val productStates = MutableSharedFlow<Pair<List<BasketProduct>, List<SingleProduct>>>()

    val basketSize = MutableStateFlow(0)

    val decodeUrlResult = MutableSharedFlow<Resource<DecodeUrl>>()

    /**
     * Starts as Loading; productDiscountsFlow is the read-only view of the same state.
     */
    val productDiscounts = MutableStateFlow<Resource<DiscountProduct>>(Resource.Loading)
    val productDiscountsFlow: StateFlow<Resource<DiscountProduct>> =
        productDiscounts.asStateFlow()

    private var basketProducts: List<BasketProduct> = emptyList()

    /**
     * Kept so updateBasketProducts can cancel the stored-products collection.
     */
    private var productsJob: Job? = null

    init {
        productsJob = viewModelScope.launch(Dispatchers.IO) {
            basketUseCase.getBasketProducts().collect {
                updateBasketProducts(it)
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            productStates.collect {
                updateBasketPrices(it.first, it.second)
            }
        }
    }

    /**
     * Each call launches another collector that writes into basketSize.
     */
    fun basketSize() {
        viewModelScope.launch {
            basketUseCase.getBasketSize().collect {
                basketSize.value = it.toInt()
            }
        }
    }

    private suspend fun updateBasketProducts(basketProducts: List<BasketProduct>) {
        // This runs inside the productsJob coroutine, so once an earlier emission stored a
        // non-empty list, the job cancels its own collection here.
        if (this.basketProducts.isNotEmpty()) {
            // basket products are collected from flow
            productsJob?.cancel()
        }
        this.basketProducts = basketProducts

        // For example, 23 items make chunks of 10, 10 and 3, requested one after another; only
        // Success results are forwarded.
        for (products in basketProducts.chunked(CHUNK_SIZE)) {
            val ids = products.map { it.id }
            basketUseCase.getProductStates(ids).collect { result ->
                if (result is BaseResult.Success) productStates.emit(products to result.data)
            }
        }
    }

    private suspend fun updateBasketPrices(chunk: List<BasketProduct>, list: List<SingleProduct>) {
        // An empty answer skips the whole chunk, so none of its items are deleted.
        if (list.isEmpty())
            return

        // Each emitted list answers one chunk, so only that chunk's basket items are matched against
        // it; one missing from its own chunk's answer is passed to deleteBasketProduct.
        chunk.forEach { products ->
            val product = list.find { it.id == products.id }
            if (product == null) basketUseCase.deleteBasketProduct(products)
            else {
                // Copies the server's pricing and installment fields onto the stored item before
                // it is persisted.
                products.actualPrice = product.actualPrice
                products.oldPrice = product.oldPrice
                products.trustPrice = product.trustPrice
                products.hasInstallment = product.hasInstallment
                products.minInstallment = product.minInstallment
                products.hasDiscount = product.hasDiscount
                basketUseCase.updateBasketProduct(products)
            }
        }
    }

    fun decodeUrl(url: String) {
        viewModelScope.launch {
            // Thrown errors become an Error carrying the throwable's message and are recorded,
            // while BaseResult.Error carries rawResponse.
            utilUseCase.decodeUrl(url).catch { error ->
                decodeUrlResult.emit(Resource.Error(error.message))
                recordCrash(error)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> decodeUrlResult.emit(Resource.Error(result.rawResponse))
                    is BaseResult.Success -> decodeUrlResult.emit(Resource.Success(result.data))
                }
            }
        }
    }

    fun getProductDiscounts() {
        viewModelScope.launch {
            // Thrown errors are only recorded here, so productDiscounts keeps its last value,
            // which starts as Loading.
            basketUseCase.getProductDiscount().catch { error ->
                recordCrash(error)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> productDiscounts.value = Resource.Error(result.rawResponse)
                    is BaseResult.Success -> productDiscounts.value = Resource.Success(result.data)
                }
            }
        }
    }

    fun sendFcmToken(fcmToken: String) {
        viewModelScope.launch {
            // The call's result is not observed.
            fcmUseCase.sendFcmToken(fcmToken)
        }
    }

    companion object {
        /**
         * Number of product ids sent in each getProductStates request.
         */
        private const val CHUNK_SIZE = 10
    }
}
