/*
 * Holds the checkout screen's state: the order's receiver, delivery regions, cities and points,
 * the main address, the shipping and coupon prices, and the products being bought from the basket
 * or by one click. Each loader launches in viewModelScope, collects a repository flow and turns
 * each BaseResult into a Resource. The Resource is written either to a StateFlow, which keeps its
 * last value for late collectors, or to a SharedFlow, which has no replay, so a value emitted
 * while nothing collects is lost. Several flows carry more than one kind of data:
 * deliveryPointEvents gets both delivery points and regions, and internetErrorEvents carries the
 * delivery types that deliveryTypes reads.
 */
package uz.asaxiy.market.ui.basket.standard.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import model.CouponPriceResponse
import basket.BasketUseCase
import basket.OneClickUseCase
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.coupon.CouponPrice
import uz.asaxiy.domain.basket.dto.coupon.CouponPriceRequest
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getCachedMe

/**
 * networkHelper is consulted only by the four loaders that emit an "internet" error; the other
 * loaders call the repositories with no connectivity check.
 */
class CreateStandardPurchaseViewModel(
    val networkHelper: NetworkHelper,
    val basketUseCase: BasketUseCase,
    val oneClickUseCase: OneClickUseCase,
) : ViewModel() {

    val personState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    /**
     * Seeded in init with the cached user, so it holds at least that entry from construction on.
     */
    val personList = arrayListOf<CouponPriceResponse>()
    /**
     * The selected receiver; setPerson writes it, and personsLiveData and selectedReceiver expose
     * it.
     */
    private val _personsLiveData = MutableLiveData<CouponPriceResponse>()
    val purchaseState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val payerId = MutableStateFlow(0L)
    val deliveryPointState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the value, and
     * a value emitted with no collector is dropped.
     */
    val deliveryPointEvents = MutableSharedFlow<Resource<Any?>>()
    val mainAddressState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val mainAddressEvents = MutableSharedFlow<Resource<Any?>>()
    val couponPriceState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val couponPriceEvents = MutableSharedFlow<Resource<Any?>>()
    val shippingPriceState = MutableStateFlow<Resource<Any?>>(Resource.Idle)
    val shippingPriceEvents = MutableSharedFlow<Resource<Any?>>()
    val internetErrorEvents = MutableSharedFlow<Resource<Any?>>()
    val selectedAddressId = MutableStateFlow(0L)
    val personsLiveData get() = _personsLiveData

    /**
     * Runs at construction, so getCachedMe must already be able to return the user; that user
     * becomes both the first receiver and the selected one.
     */
    init {
        val me = getCachedMe()

        val person = CouponPriceResponse(me.full_name, me.phone)
        personList.add(person)
        setPerson(person)
    }

    /**
     * Four loaders share this shape: with no network, an Error("internet") is emitted and the
     * request is skipped. Otherwise onStart emits Idle to reset the screen, and a thrown exception
     * becomes an Error with its message and is passed to recordCrash. Each result then maps
     * BaseResult.Error to Resource.Error(rawResponse) and Success to Resource.Success(data).
     */
    fun deliveryPointByCityId(regionId: Int, cityId: Int?) {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                deliveryPointEvents.emit(Resource.Error("internet"))

                return@launch
            }

            basketUseCase.repository.deliveryPointByCityId(regionId, cityId).onStart {
                deliveryPointEvents.emit(Resource.Idle)
            }.catch {
                deliveryPointEvents.emit(Resource.Error(it.message))

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        deliveryPointEvents.emit(Resource.Error(result.rawResponse))
                    }

                    is BaseResult.Success -> {
                        deliveryPointEvents.emit(Resource.Success(result.data))
                    }
                }
            }
        }
    }

    /**
     * Works like deliveryPointByCityId but writes mainAddressState, so the last result stays
     * readable after it arrives.
     */
    fun mainAddress() {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                mainAddressState.value = Resource.Error("internet")

                return@launch
            }

            basketUseCase.repository.mainAddress().onStart {
                mainAddressState.value = Resource.Idle
            }.catch {
                mainAddressState.value = Resource.Error(it.message)

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        mainAddressState.value = Resource.Error(result.rawResponse)
                    }

                    is BaseResult.Success -> {
                        mainAddressState.value = Resource.Success(result.data)
                    }
                }
            }
        }
    }

    /**
     * Assigns LiveData.value directly, which must happen on the main thread; init and the
     * viewModelScope callers run there.
     */
    fun setPerson(person: CouponPriceResponse) {
        _personsLiveData.value = person
    }

    /**
     * Sends its results to shippingPriceEvents. calculateShippingPrice calls the same repository
     * method but writes shippingPriceState, and shippingPrice reads that state.
     */
    fun shippingPriceWithPayer(params: ShippingPriceRequest) {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                shippingPriceEvents.emit(Resource.Error("internet"))

                return@launch
            }

            basketUseCase.repository.shippingPriceWithPayer(params).onStart {
                shippingPriceEvents.emit(Resource.Idle)
            }.catch {
                shippingPriceEvents.emit(Resource.Error(it.message))

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        shippingPriceEvents.emit(Resource.Error(result.rawResponse))
                    }

                    is BaseResult.Success -> {
                        shippingPriceEvents.emit(Resource.Success(result.data))
                    }
                }
            }
        }
    }

    /**
     * A coupon result goes only to couponPriceEvents, which couponResult reinterprets as coupon
     * prices.
     */
    fun couponPrice(request: CouponPriceRequest) {
        viewModelScope.launch {
            if (networkHelper.isNetworkConnected().not()) {
                couponPriceEvents.emit(Resource.Error("internet"))

                return@launch
            }


            basketUseCase.repository.couponPrice(request).onStart {
                couponPriceEvents.emit(Resource.Idle)
            }.catch {
                couponPriceEvents.emit(Resource.Error(it.message))

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> {
                        couponPriceEvents.emit(Resource.Error(result.rawResponse))
                    }

                    is BaseResult.Success -> {
                        couponPriceEvents.emit(Resource.Success(result.data))
                    }
                }
            }
        }
    }

    /** The basket products being ordered: those of the basket whose ids the basket screen chose. */
    val selectedProducts = MutableStateFlow<List<BasketProduct>>(emptyList())

    /** The product of a one-click (buy now) order, null until it is read. */
    val oneClickProduct = MutableStateFlow<BasketProduct?>(null)
    /**
     * Starts Idle and becomes Success once oneClickProductCost() gets its first list.
     */
    val oneClickProductCost = MutableStateFlow<Resource<OneClickCost>>(Resource.Idle)
    /**
     * Filled only by getRegions; an error leaves the value unchanged and goes to message.
     */
    val regions = MutableStateFlow<Resource<List<Address>>>(Resource.Idle)

    /** Messages for a toast: the errors of the region, city and delivery type lists. */
    val message = MutableSharedFlow<String>()

    /** The delivery types of the chosen region, as they arrive on internetErrorEvents. */
    val deliveryTypes: Flow<List<DeliveryTypeByRegionId>>
        get() = internetErrorEvents.filterIsInstance<Resource.Success<*>>().map {
            // The cast checks only that data is a List, because its element type is erased; Idle
            // and Error values never reach it, since filterIsInstance drops them.
            @Suppress("UNCHECKED_CAST")
            it.data as List<DeliveryTypeByRegionId>
        }

    /** shippingPriceState and couponPriceEvents under the names the screen reads them by. */
    @Suppress("UNCHECKED_CAST")
    val shippingPrice: Flow<Resource<ShippingPriceWithPayer>>
        get() = shippingPriceState as Flow<Resource<ShippingPriceWithPayer>>

    /**
     * Reinterprets couponPriceEvents without copying it, so the "internet" Error and the Idle from
     * couponPrice pass through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    val couponResult: Flow<Resource<CouponPrice>>
        get() = couponPriceEvents as Flow<Resource<CouponPrice>>

    /** The cost of the one-click order and the count of its items. */
    data class OneClickCost(val cost: Long, val quantity: Int)

    /**
     * Keeps collecting, so each change to the basket re-filters it: ids [3, 7] against basket ids
     * 1, 3, 5 gives only product 3. Repeated ids do not repeat products, and each call starts
     * another collector.
     */
    fun getSelectedProducts(ids: List<Int>) {
        viewModelScope.launch {
            basketUseCase.repository.getAll().collect { all ->
                selectedProducts.value = all.filter { it.id in ids }
            }
        }
    }

    /**
     * Keeps only the first stored product, or null when the list is empty.
     */
    fun oneClickProduct() {
        viewModelScope.launch {
            oneClickUseCase.repository.oneClickProducts().collect { oneClickProduct.value = it.firstOrNull() }
        }
    }

    /**
     * Example: items priced 10000 x 2 and 5000 x 1 give cost 25000 and quantity 3; an empty list
     * gives (0, 0). The value is recomputed on each emission of the list.
     */
    fun oneClickProductCost() {
        viewModelScope.launch {
            oneClickUseCase.repository.oneClickProducts().collect { list ->
                oneClickProductCost.value =
                    Resource.Success(OneClickCost(list.sumOf { it.standardPrice * it.count }, list.sumOf { it.count }))
            }
        }
    }

    /** The regions, to regions and to deliveryPointEvents (the region sheet's list). */
    fun getRegions() {
        // Has no network check and no catch. An error result sends rawResponse.message to message,
        // which shows this repository's error carries a message field.
        viewModelScope.launch {
            basketUseCase.getRegions().collect { result ->
                when (result) {
                    is BaseResult.Error -> message.emit(result.rawResponse.message)
                    is BaseResult.Success -> {
                        regions.value = Resource.Success(result.data)
                        // Also emits the regions on deliveryPointEvents, the same flow
                        // deliveryPointByCityId uses for delivery points.
                        deliveryPointEvents.emit(Resource.Success(result.data))
                    }
                }
            }
        }
    }

    /** The cities of a region, to deliveryPointState (the city sheet's list). */
    fun getCities(regionId: Int) {
        // Only success updates deliveryPointState. A thrown exception sends its message, when
        // non-null, to message and is recorded; an error result sends rawResponse.message.
        viewModelScope.launch {
            basketUseCase.repository.getCities(regionId).catch {
                it.message?.let { msg -> message.emit(msg) }

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> message.emit(result.rawResponse.message)
                    is BaseResult.Success -> deliveryPointState.value = Resource.Success(result.data)
                }
            }
        }
    }

    /** The delivery types (with their pickup points) of a region and city, to internetErrorEvents. */
    fun loadDeliveryPoints(regionId: Int, cityId: Int?) {
        // This repository's error rawResponse is emitted as the message string itself. A success
        // goes to internetErrorEvents, where deliveryTypes maps it to the list.
        viewModelScope.launch {
            basketUseCase.repository.deliveryPointByCityId(regionId, cityId).catch {
                it.message?.let { msg -> message.emit(msg) }

                recordCrash(it)
            }.collect { result ->
                when (result) {
                    is BaseResult.Error -> message.emit(result.rawResponse)
                    is BaseResult.Success -> internetErrorEvents.emit(Resource.Success(result.data))
                }
            }
        }
    }

    /**
     * Same as mainAddress, so the result appears in mainAddressState.
     */
    fun loadMainAddress() = mainAddress()

    /** The delivery price and the payers the order can be paid by, to shippingPriceState. */
    fun calculateShippingPrice(request: ShippingPriceRequest) {
        // Sets Loading before the request and then the result. Unlike the other loaders it has no
        // network check and does not call recordCrash on an exception.
        viewModelScope.launch {
            basketUseCase.repository.shippingPriceWithPayer(request)
                .onStart { shippingPriceState.value = Resource.Loading }
                .catch { shippingPriceState.value = Resource.Error(it.message) }
                .collect { result ->
                    shippingPriceState.value = when (result) {
                        is BaseResult.Error -> Resource.Error(result.rawResponse)
                        is BaseResult.Success -> Resource.Success(result.data)
                    }
                }
        }
    }

    /**
     * Passes this view model and the request to CreateOrderCoroutine and runs it in
     * viewModelScope.
     */
    fun createOrder(request: CreateOrderRequest) {
        viewModelScope.launch { CreateOrderCoroutine(this@CreateStandardPurchaseViewModel, request).run() }
    }

    /**
     * Passes fromBasket and this view model to DeleteAllBasketProductCoroutine, run in
     * viewModelScope.
     */
    fun deleteAllBasketProduct(fromBasket: Boolean) {
        viewModelScope.launch { DeleteAllBasketProductCoroutine(fromBasket, this@CreateStandardPurchaseViewModel).run() }
    }

    /** The order's receivers: the user, then one added at checkout. */
    val receivers get() = personList

    /** The receiver the order goes to. */
    val selectedReceiver get() = personsLiveData

    /**
     * Goes through setPerson, exactly as changeReceiver does, so it sets the selected receiver and
     * leaves personList as it is.
     */
    fun addPerson(person: CouponPriceResponse) = setPerson(person)

    fun changeReceiver(person: CouponPriceResponse) = setPerson(person)
}
