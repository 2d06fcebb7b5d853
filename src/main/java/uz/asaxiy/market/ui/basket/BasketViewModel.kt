/*
 * Holds the basket screen's state as flows. Product and installment lists are collected from the
 * basket repository into state flows as Loading, Success or Error. One-off signals go out through
 * shared flows. Edits are launched in viewModelScope without waiting for a result. The installment
 * price range request checks the network first, then reports its progress and failures through
 * errorEvents.
 */
package uz.asaxiy.market.ui.basket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

class BasketViewModel(
    val networkHelper: NetworkHelper,
    val basketUseCase: BasketUseCase,
    val murobahaUseCase: MurobahaUseCase
) : ViewModel() {

    /**
     * Starts at Loading, so a collector sees Loading before getAllProduct has emitted anything.
     */
    val productsState = MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)
    val installmentPlanState = MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)
    /**
     * Stays 0L until something writes it; ProductCostCollector sets it from each pair it receives.
     */
    val totalCostState = MutableStateFlow(0L)
    val installmentPriceState = MutableStateFlow(0L)

    /**
     * These shared flows keep no replay, so an event emitted while nothing collects is lost.
     */
    val deleteEvents = MutableSharedFlow<Unit>()
    val updateEvents = MutableSharedFlow<Unit>()
    val totalAmountState = MutableStateFlow(0L)
    val refreshEvents = MutableSharedFlow<Unit>()
    /**
     * Typed Resource<*> so it can carry Loading, request errors and the plain "internet" error
     * alike.
     */
    val errorEvents = MutableSharedFlow<Resource<*>>()
    var isFirstLoad = true
    var isFirstCostLoad = true

    /**
     * Returns at once; isPlus is passed through unchanged, and a failure is not caught here.
     */
    fun updateBasketProduct(product: BasketProduct, isPlus: Boolean) {
        viewModelScope.launch {
            basketUseCase.updateProduct(product, isPlus)
        }
    }

    fun deleteBasketProduct(product: BasketProduct) {
        viewModelScope.launch {
            // Calls the repository directly instead of going through the use case.
            basketUseCase.repository.delete(product)
        }
    }

    fun loadAllProducts() = getAllProduct()

    fun getAllProduct() {
        viewModelScope.launch {
            basketUseCase.repository
                .getAll()
                .onStart { productsState.value = Resource.Loading }
                .catch {
                    productsState.value = Resource.Error(it.message)
                    it.recordCrash()
                }
                .collect {
                    productsState.value = Resource.Success(it)
                }
        }
    }


    fun getInstallmentPlanProduct() {
        viewModelScope.launch {
            basketUseCase.repository
                .getInstallmentPlanProducts()
                .onStart { installmentPlanState.value = Resource.Loading }
                .catch {
                    installmentPlanState.value = Resource.Error(it.message)
                    it.recordCrash()
                }
                .collect {
                    // Cleared by the first emitted list, before the state is set and the refresh
                    // is sent.
                    isFirstCostLoad = false
                    installmentPlanState.value = Resource.Success(it)
                    // Sent after the state is set, so a collector reacting to it reads the new
                    // list.
                    refreshEvents.emit(Unit)
                }
        }
    }

    fun rangeInstallmentPrice() {
        viewModelScope.launch {
            // When offline, one Error("internet") is sent and no request is made.
            if (!networkHelper.isNetworkAvailable()) {
                errorEvents.emit(Resource.Error("internet"))
                return@launch
            }
            murobahaUseCase.repository
                .rangeInstallmentPrice()
                .onStart { errorEvents.emit(Resource.Loading) }
                .catch {
                    errorEvents.emit(Resource.Error(it.message))
                    it.recordCrash()
                }
                .collect(RangeInstallmentCollector(this@BasketViewModel))
        }
    }

    /** The installment basket: getInstallmentPlanProduct under the name the screen calls. */
    fun loadInstallmentPlanProducts() = getInstallmentPlanProduct()

    /** The price range an installment order must fall in, into errorEvents. */
    fun loadInstallmentPriceRange() = rangeInstallmentPrice()
}
