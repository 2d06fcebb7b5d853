/*
 * Backs a single-product screen. loadSingleProduct fetches one product by id into productState,
 * and the other methods act on that product: they toggle its favourite flag, add it to the basket,
 * record it as last watched and start the one-click flow. Question posting and the installment
 * price range are handed to job objects that get this view model and the launching coroutine
 * scope. All work runs in viewModelScope, so it stops when the view model is cleared. State flows
 * keep their latest value for new collectors, while the shared flows carry one-off events.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketUseCase
import basket.OneClickUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import product.SingleProductUseCase
import singleproduct.LastWatchedProductRepository
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.domain.single.dto.Installment
import uz.asaxiy.domain.single.dto.PostQuestion
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto
import uz.asaxiy.market.utils.NetworkStatusManager
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

/**
 * networkStatusManager is not kept as a field. It is only read once to expose its status flow.
 */
class SingleProductViewModel(
    internal val networkHelper: NetworkHelper,
    networkStatusManager: NetworkStatusManager,
    internal val singleProductUseCase: SingleProductUseCase,
    internal val murobahaUseCase: MurobahaUseCase,
    internal val basketUseCase: BasketUseCase,
    private val oneClickUseCase: OneClickUseCase,
    private val lastWatchedProductUseCase: LastWatchedProductRepository,
) : ViewModel() {

    /**
     * Starts as Loading so the screen shows progress before any data arrives. loadSingleProduct
     * also resets it to Loading each time it runs.
     */
    private val _productState = MutableStateFlow<Resource<SingleProduct>>(Resource.Loading)
    val productState: StateFlow<Resource<SingleProduct>>
        get() = _productState

    /**
     * Stays Loading until the first toggleFavourite result, because nothing else writes it and the
     * empty onStart never resets it.
     */
    private val _favouriteState = MutableStateFlow<Resource<Boolean>>(Resource.Loading)
    val favouriteState: StateFlow<Resource<Boolean>>
        get() = _favouriteState

    /**
     * It is internal so code elsewhere in the module can emit into it, while screens only see the
     * read-only flow. It is built with no replay, so events emitted while nobody collects are
     * lost.
     */
    internal val _favouriteEvent = MutableSharedFlow<Boolean>()
    val favouriteEventFlow: SharedFlow<Boolean> = _favouriteEvent

    internal val _singleProductEvent = MutableSharedFlow<Boolean>()
    val navigationEventFlow: SharedFlow<Boolean> = _singleProductEvent

    /**
     * It has the same internal-writer, public-reader split as the other event flows, and it
     * carries Resource-wrapped document results.
     */
    internal val messageEvents = MutableSharedFlow<Resource<Documents>>()
    val messageEventFlow: SharedFlow<Resource<Documents>>
        get() = messageEvents

    /**
     * Elements are Resource values of RangeInstallmentPrice, which matches what
     * rangeInstallmentPrice is named to fetch.
     */
    internal val basketEvents = MutableSharedFlow<Resource<RangeInstallmentPrice>>()
    /**
     * Exposed as nullable although only non-null Resource values are emitted into it.
     */
    val basketEventFlow: SharedFlow<Resource<RangeInstallmentPrice>?>
        get() = basketEvents

    /**
     * Passed straight through from the manager, so the screen can react to connectivity changes.
     */
    val networkStatusFlow = networkStatusManager.networkStatusFlow

    /**
     * Empty until collectLastWatchedProducts runs.
     */
    private val _lastWatchedProduct = MutableStateFlow<List<LastWatchedProductDto>>(emptyList())
    val lastWatchedProductFlow: StateFlow<List<LastWatchedProductDto>>
        get() = _lastWatchedProduct

    internal val oneClickEvents = MutableSharedFlow<Resource<Boolean>>()
    val oneClickEventFlow: SharedFlow<Resource<Boolean>>
        get() = oneClickEvents

    /** False once the product's discount has run out: the screen then refuses to add it. */
    val addProducts = MutableStateFlow(true)

    /** The id of the product on screen, set when it is loaded. */
    private var productId = 0

    /** The basket entry of the product on screen, null while it is not in the basket. */
    val basketProduct
        get() = basketUseCase.getBasketProducts().map { list -> list.find { it.id == productId } }

    /**
     * Either argument may be given; both are passed on to the repository as they are.
     */
    fun saveLastWatchedProduct(
        singleProduct: SingleProduct? = null,
        dto: LastWatchedProductDto? = null,
    ) {
        viewModelScope.launch {
            lastWatchedProductUseCase.insertLastWatchedProduct(singleProduct, dto)
        }
    }

    /**
     * When offline it returns silently and leaves favouriteState unchanged, so the screen gets no
     * error.
     */
    fun toggleFavourite(productId: Int, isAdd: Boolean) {
        viewModelScope.launch {
            if (!networkHelper.isConnected()) return@launch
            // the service expects 1 to add and 0 to remove
            singleProductUseCase.setFavourite(productId, if (isAdd) 1 else 0).onStart {}.catch { error ->
                _favouriteState.value = Resource.Error(error.message)
                // The failure is recorded only after the error state is set, so the screen learns
                // of it first.
                recordCrash(error)
            }.collect { response ->
                _favouriteState.value = when (response) {
                    is BaseResult.Error -> Resource.Error(response.rawResponse.message)
                    is BaseResult.Success -> Resource.Success(response.data)
                    else -> return@collect
                }
            }
        }
    }

    /**
     * This view model and a null last-watched product are passed on, so the one-click code can
     * reach the fields exposed here.
     */
    fun openOneClickFragment(data: SingleProduct, isOneClick: Boolean, productIds: Long) {
        viewModelScope.launch {
            oneClickUseCase.launchOneClick(data, productIds, lastWatchedProduct = null,viewModel = this@SingleProductViewModel,isOneClick)
        }
    }

    /**
     * The id is stored before the connectivity check, so basketProduct follows the new id even
     * when the fetch is skipped offline.
     */
    fun loadSingleProduct(productId: Int) {
        this.productId = productId
        viewModelScope.launch {
            if (!networkHelper.isConnected()) return@launch
            // Any BaseResult other than Error or Success leaves the current state untouched
            // through return@collect.
            singleProductUseCase.repository.getSingleProduct(productId).onStart {
                _productState.value = Resource.Loading
            }.catch {
                _productState.value = Resource.Error(it.message)
            }.collect { result ->
                _productState.value = when (result) {
                    is BaseResult.Error -> Resource.Error(result.rawResponse.message)
                    is BaseResult.Success -> Resource.Success(result.data)
                    else -> return@collect
                }
            }
        }
    }

    /**
     * Only the installments of the first entry in productInstallments are copied. A product with
     * no entries goes in with an empty list.
     */
    fun addStandardBasket(singleProduct: SingleProduct) {
        viewModelScope.launch {
            val installmentList = arrayListOf<Installment>()
            if (singleProduct.productInstallments.isNotEmpty()) installmentList.addAll(singleProduct.productInstallments[0].installment)
            val product = singleProduct.run {
                BasketProduct(
                    id, name, mainImage, hasDiscount, actualPrice, oldPrice, trustPrice,
                    minInstallment, installmentList, 1, hasInstallment, isSpecialDiscount = isSpecialDiscount
                )
            }
            basketUseCase.addToBasket(product, true)
        }
    }

    /** Loads the last-watched products into lastWatchedProductFlow. */
    suspend fun collectLastWatchedProducts(productId: Int?) {
        // Replaces the whole list in one assignment, so collectors get the full new list rather
        // than single changes.
        _lastWatchedProduct.value = lastWatchedProductUseCase.repository.getProducts()
    }

    fun postQuestion(question: PostQuestion) {
        // The job gets this view model and the launched coroutine's scope, and it runs inside that
        // coroutine.
        viewModelScope.launch { PostQuestionJob(this@SingleProductViewModel, question)(this) }
    }

    fun rangeInstallmentPrice() {
        // Like postQuestion, the job runs in a coroutine launched in viewModelScope and gets this
        // view model.
        viewModelScope.launch { RangeInstallmentPriceJob(this@SingleProductViewModel)(this) }
    }
}
