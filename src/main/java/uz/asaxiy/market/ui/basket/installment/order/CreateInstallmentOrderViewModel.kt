/*
 * Backs the installment order screens by checking connectivity, calling repositories through the
 * injected use cases and publishing each result. Results go either into StateFlows, which keep the
 * latest value, or into SharedFlows, which are one-shot events. The earlier methods each feed
 * their own flow. The checkout section gathers regions, delivery types, products, address,
 * passport checks and the monthly amount into one InstallmentCheckoutState held in stateFlow.
 * createOrder then builds a CreateOrderRequest from that state plus the private company,
 * installmentId, passport and shipping fields that earlier calls fill in, so setOrderArgs and the
 * loaders are expected to run before it. Most repository flows end in an empty catch, so a thrown
 * exception stops collection without reaching any flow.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.content.Intent
import android.provider.MediaStore
import kotlinx.coroutines.flow.first
import uz.asaxiy.domain.basket.dto.create_order.Location
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.getUserInstallment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import basket.BasketUseCase
import basket.OneClickUseCase
import murobaha.MurobahaUseCase
import usecase.EditProfileUseCase

import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper
import uz.asaxiy.utill.Resource

/**
 * Every method launches in viewModelScope, so its work is cancelled when the view model is
 * cleared. The MutableSharedFlow fields are created with no replay, so anything emitted while no
 * collector is active is lost.
 */
class CreateInstallmentOrderViewModel(
    val networkHelper: NetworkHelper,
    val basketUseCase: BasketUseCase,
    val oneClickUseCase: OneClickUseCase,
    val murobahaUseCase: MurobahaUseCase,
    val editProfileUseCase: EditProfileUseCase
) : ViewModel() {

    /**
     * In the shown code this is written only by savePassport, and only when recheckSession returns
     * an Error.
     */
    val basketProductsState = MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)

    val oneClickProductsState = MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)

    val productsLoadState =
        MutableStateFlow<Resource<List<BasketProduct>>>(Resource.Loading)
    /**
     * Filled by getAllProductCost from the cost of the installment-plan products.
     */
    val productCostState = MutableStateFlow(0L)

    val oneClickProductCostState = MutableStateFlow(0L)

    val deliveryPriceState = MutableStateFlow(0L)

    val totalAmountState = MutableStateFlow(0L)

    val regionsEvents = MutableSharedFlow<Resource<Any?>>()

    val regionsState = MutableStateFlow<Resource<Any?>>(Resource.Loading)
    val cityState = MutableStateFlow<Resource<Any?>>(Resource.Loading)

    val mainAddressState = MutableStateFlow<Resource<Any?>>(Resource.Loading)
    val deliveryPointEvents = MutableSharedFlow<Resource<Any?>>()
    val selectedAmountState = MutableStateFlow(0L)
    val productListState = MutableStateFlow<List<BasketProduct>>(mutableListOf())
    val oneClickProductListState = MutableStateFlow<List<BasketProduct>>(mutableListOf())
    val sessionEvents = MutableSharedFlow<Resource<Any?>>()

    val createOrderEvents = MutableSharedFlow<Resource<Any?>>()

    val installmentEvents = MutableSharedFlow<Resource<Any?>>()
    val murobahaPersonEvents = MutableSharedFlow<Resource<Any?>>()
    val deliveryPointsEvents = MutableSharedFlow<Resource<Any?>>()

    val signatureEvents = MutableSharedFlow<Resource<Any?>>()
    val signatureUploadEvents = MutableSharedFlow<Resource<Any?>>()

    val murobahaPersonState = MutableStateFlow<Resource<Any?>>(Resource.Loading)
    val installmentState =
        MutableStateFlow<Resource<Any?>>(Resource.Loading)

    /**
     * Stays 0 until the screen stores the requested amount.
     */
    var requestTimestamp: Long = 0

    /**
     * Offline and repository results all land in mainAddressState, which setOrderArgs watches to
     * fill the checkout address.
     */
    fun mainAddress() {

        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                mainAddressState.value = Resource.Error("internet")
                return@launch
            }
            // An exception in the flow ends collection without changing mainAddressState.
            basketUseCase.repository.mainAddress()
                .onStart {

                }.catch {

                }.collect {

                    when (it) {

                        is BaseResult.Success -> {
                            mainAddressState.value = Resource.Success(it.data)
                        }

                        is BaseResult.Error -> {
                            mainAddressState.value = Resource.Error(it.rawResponse)
                        }
                    }
                }
        }
    }


    /**
     * Each emission of the product list replaces productListState and then launches
     * getAllProductCost again, so the cost is requested once per list emission.
     */
    fun getAllProduct() {
        viewModelScope.launch {
            basketUseCase.repository.getAllProduct()
                .onStart {
                }.catch {
                }.collect {
                    productListState.value = it
                    getAllProductCost()
                }
        }
    }

    // Get All Product Cost
    fun getAllProductCost() {
        viewModelScope.launch {
            basketUseCase.repository.getProductsCost(installmentPlan = true)
                .collect {
                    productCostState.value = it
                }
        }
    }

    // Get Regions

    fun getRegions() {
        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                // The offline case goes to regionsEvents as a one-shot event, while repository
                // results go to regionsState. Observers need both.
                regionsEvents.emit(Resource.Error("internet"))
                return@launch
            }
            basketUseCase.repository.getRegions()
                .onStart {

                }.catch {
                }.collect {

                    when (it) {

                        is BaseResult.Success -> {
                            regionsState.value = Resource.Success(it.data)
                        }

                        is BaseResult.Error -> {
                            regionsState.value = Resource.Error(it.rawResponse.message)
                        }
                    }

                }

        }
    }

    /** The cities of a region, to regionsState (the city sheet's list). */
    fun getCities(regionId: Int) {
        viewModelScope.launch { CitiesLoader(this@CreateInstallmentOrderViewModel, regionId)() }
    }

    /**
     * cityId may be null and is passed to the repository as is. Both the offline error and every
     * result go to deliveryPointsEvents through toResource.
     */
    fun deliveryPointByCityId(regionId: Int, cityId: Int?) {
        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                deliveryPointsEvents.emit(Resource.Error("internet"))
                return@launch
            }
            basketUseCase.repository.deliveryPointByCityId(regionId, cityId)
                .onStart {
                }.catch {
                }.collect {
                    deliveryPointsEvents.emit(it.toResource())
                }
        }
    }

    /**
     * Unlike createOrder, no Loading is emitted before the request.
     */
    fun createInstallment(request: CreateOrderRequest) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                createOrderEvents.emit(Resource.Error("internet"))
                return@launch
            }
            murobahaUseCase.repository.createInstallment(request)
                .onStart {

                }.catch {
                }.collect {
                    createOrderEvents.emit(it.toResource())
                }
        }
    }

    fun installmentByCompany(request: CalculateAmountRequest) {
        viewModelScope.launch {

            if (!networkHelper.isNetworkConnected()) {
                installmentState.value = Resource.Error("internet")

                return@launch
            }
            murobahaUseCase.repository.installmentByCompany(request)
                .onStart {

                }.catch {

                }.collect {

                    when (it) {

                        is BaseResult.Success -> {
                            // Only the recommended part of the response is kept in the state.
                            installmentState.value = Resource.Success(it.data.recommended)

                        }

                        is BaseResult.Error -> {
                            installmentState.value = Resource.Error(it.rawResponse)
                        }
                    }

                }
        }
    }

    /**
     * Each emission of the one-click list replaces oneClickProductListState and launches another
     * cost request through oneClickProductCost.
     */
    fun oneClickProduct() {
        viewModelScope.launch {

            oneClickUseCase.repository.oneClickProducts()
                .onStart {

                }.catch {

                }.collect {
                    oneClickProductListState.value = it
                    oneClickProductCost()
                }
        }
    }


    // Get One Click Product Cost
    fun oneClickProductCost() {
        viewModelScope.launch {
            oneClickUseCase.repository.oneClickProductCost()
                .collect {
                    oneClickProductCostState.value = it
                }
        }

    }

    fun recheckSession(userPassport: UserPassport) {
        viewModelScope.launch {
            editProfileUseCase.repository.recheckSession(userPassport)
                .onStart {

                }.catch {

                }.collect {

                    // Only Success reaches sessionEvents. Error is dropped, so collectors get no
                    // signal on failure.
                    when (it) {

                        is BaseResult.Success -> {
                            // A missing timestamp becomes 0, the same value requestTimestamp
                            // starts with.
                            requestTimestamp = it.data.timestamp ?: 0L
                            sessionEvents.emit(Resource.Success(it.data))
                        }

                        is BaseResult.Error -> {

                        }
                    }

                }
        }
    }


    fun uploadSignature(signaturePath: String) {

        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                signatureUploadEvents.emit(Resource.Error("internet"))
                return@launch
            }
            // Each result passes through as a Resource, so observers handle every case
            // themselves.
            editProfileUseCase.repository.uploadSignature(signaturePath)
                .onStart {

                }.catch {


                }.collect {

                    signatureUploadEvents.emit(it.toResource())
                }
        }
    }

    /**
     * There is no onStart here, and the state is not reset to Loading before a new search.
     */
    fun murobahaSearchPerson(
        passportSeria: String,
        passportNumber: String,
        birthday: String
    ) {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                murobahaPersonState.value = Resource.Error("internet")
                return@launch
            }
            murobahaUseCase.repository.murobahaSearchPerson(passportSeria, passportNumber, birthday)
                .catch {

                }.collect {

                    // Error leaves the state untouched. It keeps its last value, Loading on the
                    // first call, until a Success arrives.
                    when (it) {

                        is BaseResult.Success -> {
                            murobahaPersonState.value = Resource.Success(it.data)
                        }

                        is BaseResult.Error -> {

                        }
                    }

                }
        }
    }

    // The installment checkout (CreateInstallmentPlanFragmentNew)

    val stateFlow = MutableStateFlow(InstallmentCheckoutState())
    /**
     * Carries the order submission. createOrder emits Loading and then the result, and only
     * collectors active at that moment receive them.
     */
    val checkoutState = MutableSharedFlow<Resource<Any?>>()
    /**
     * Set by setOrderArgs and replaced by loadInstallmentInfo once a matching company is found.
     * createOrder reads its companyId.
     */
    private var company: Company? = null
    /**
     * Stays -1 until setOrderArgs runs. loadInstallmentInfo matches it against the plan type, and
     * createOrder sends it unchanged.
     */
    private var installmentId = -1
    /**
     * Set by savePassport or verifyPassport. When it is null, createOrder falls back to the stored
     * installment user.
     */
    private var passport: UserPassport? = null
    /**
     * Set by shippingPrice. Its region and city take priority over the main address in
     * createOrder.
     */
    private var shipping: ShippingPriceRequest? = null

    /** The screen's arguments: the chosen company and period, and the basket products it orders. */
    fun setOrderArgs(company: Company?, installmentId: Int, selectedItems: List<Int>) {
        this.company = company
        this.installmentId = installmentId
        // A null company leaves installmentAmount null. The selected ids become the filter that
        // loadBasketProducts applies.
        stateFlow.value = stateFlow.value.copy(filter = selectedItems, installmentAmount = company?.let { InstallmentAmount(it.monthly) })
        mainAddress()
        // Collecting a StateFlow never completes, so this collector lives until the scope is
        // cancelled, and each call to setOrderArgs adds another one. The cast expects the Success
        // data to be a MyAddress; any other type throws.
        viewModelScope.launch {
            mainAddressState.collect {
                if (it is Resource.Success) stateFlow.value = stateFlow.value.copy(addressAndDelivery = it.data as MyAddress)
            }
        }
    }

    fun loadBasketProducts() {
        viewModelScope.launch {
            basketUseCase.repository.getInstallmentPlanProducts().collect { list ->
                val ids = stateFlow.value.filter
                // The filter is read on each emission, so it must be set by setOrderArgs first. An
                // empty filter keeps every product. With filter [3, 7] and products 3, 5 and 7,
                // only 3 and 7 remain.
                stateFlow.value = stateFlow.value.copy(basketProductList = list.filter { ids.isEmpty() || it.id in ids })
            }
        }
    }

    /** The product bought from its page (the one-click basket). */
    fun loadSelectedProducts() {
        viewModelScope.launch {
            oneClickUseCase.repository.oneClickProducts().collect {
                // This writes the same basketProductList as loadBasketProducts, so whichever flow
                // emits last decides the checkout products.
                stateFlow.value = stateFlow.value.copy(basketProductList = it)
            }
        }
    }

    /** The chosen company's monthly payment for the product of the page. */
    fun loadInstallmentInfo() {
        viewModelScope.launch {
            // Only the first emission of the one-click list is taken, so later basket changes
            // don't trigger a recalculation here.
            val products = oneClickUseCase.repository.oneClickProducts().first()
            // The amount is the sum of price times count, converted to Int. For example, 150000 ×
            // 2 plus 50000 × 1 gives 350000, sent together with the product ids.
            val request = CalculateAmountRequest(products.sumOf { it.actualPrice * it.count }.toInt(), products.map { it.id })
            murobahaUseCase.repository.installmentByCompany(request).catch { }.collect { result ->
                if (result !is BaseResult.Success) return@collect
                // First the plan group whose type equals installmentId is found, then the company
                // with the same companyId inside it. If either is missing, the collector returns
                // and nothing changes.
                val chosen = result.data.firstOrNull { it.type == installmentId }?.companies
                    ?.firstOrNull { it.companyId == company?.companyId } ?: return@collect
                // Replacing the company means createOrder sends the company from this fresh
                // calculation.
                company = chosen
                stateFlow.value = stateFlow.value.copy(installmentAmount = InstallmentAmount(chosen.monthly))
            }
        }
    }

    fun loadRegions() {
        viewModelScope.launch {
            basketUseCase.repository.getRegions().catch { }.collect {
                if (it is BaseResult.Success) stateFlow.value = stateFlow.value.copy(regions = it.data)
            }
        }
    }

    /** The delivery types of the chosen region and city; the order is delivered there. */
    fun shippingPrice(request: ShippingPriceRequest) {
        // The request is stored before the call, so createOrder uses its region and city even if
        // loading delivery types fails.
        shipping = request
        viewModelScope.launch {
            basketUseCase.repository.deliveryPointByCityId(request.regionId, request.cityId).catch { }.collect {
                if (it is BaseResult.Success) stateFlow.value = stateFlow.value.copy(deliveryTypes = it.data)
            }
        }
    }

    /** An unverified session: the server checks the passport; a refusal shows the session alert. */
    fun savePassport(userPassport: UserPassport) {
        // The passport is kept even if the server refuses it, so createOrder would still send it.
        passport = userPassport
        viewModelScope.launch {
            editProfileUseCase.repository.recheckSession(userPassport).catch { }.collect {
                when (it) {
                    is BaseResult.Success -> stateFlow.value = stateFlow.value.copy(sessionAlerts = it.data)
                    is BaseResult.Error -> basketProductsState.value = Resource.Error(it.rawResponse)
                }
            }
        }
    }

    /** A verified session: the person of the passport. */
    fun verifyPassport(seria: String, number: String, birthday: String) {
        // The series and number are joined into one string, and createOrder splits them back with
        // take(2) and drop(2). For example, "AB" and "1234567" become "AB1234567", which is sent
        // as "AB" and "1234567". This only round-trips for a two-character series.
        passport = UserPassport(seria + number, birthday)
        viewModelScope.launch {
            murobahaUseCase.repository.murobahaSearchPerson(seria, number, birthday).catch { }.collect {
                // Only Success updates the state, setting the person and turning verifySMS on. An
                // Error leaves both unchanged.
                if (it is BaseResult.Success) stateFlow.value = stateFlow.value.copy(personState = it.data, verifySMS = true)
            }
        }
    }

    fun getEventTakeImages() {
        // Each call stores a new Intent instance. Intent does not override equals, so the state
        // always changes and the screen sees the camera request again.
        stateFlow.value = stateFlow.value.copy(signatureEvents = Intent(MediaStore.ACTION_IMAGE_CAPTURE))
    }

    /** Sends the installment order: the products, the chosen company and period, the address and passport. */
    fun createOrder() {
        viewModelScope.launch {
            if (!networkHelper.isNetworkConnected()) {
                checkoutState.emit(Resource.Error("internet"))
                return@launch
            }
            // A snapshot taken once, so products or address that arrive after this point are not
            // included in the request.
            val state = stateFlow.value
            val me = getCachedMe()
            val address = state.addressAndDelivery
            // The fallback reads the stored installment user's passport and birth date only when
            // neither passport method has run.
            val userPassport = passport ?: getUserInstallment()?.let { UserPassport(it.passport, it.birthDate) }
            // Missing values fall back as follows: the address becomes "", coordinates become 0.0,
            // and the region becomes 0. The region and city come first from shipping, then from
            // the address. For example, shipping region 5 with an address in region 2 sends 5.
            val request = CreateOrderRequest(
                address = address?.fullAddress ?: "",
                cart = state.basketProductList.map { Cart(it.id, it.count) },
                cityId = shipping?.cityId ?: address?.cityId,
                fullName = me.full_name,
                location = Location(address?.lat ?: 0.0, address?.lng ?: 0.0),
                payment = null,
                phone = me.phone,
                regionId = shipping?.regionId ?: address?.regionId ?: 0,
                installmentId = installmentId,
                passer = userPassport?.passport?.take(2),
                pasnum = userPassport?.passport?.drop(2),
                pasdob = userPassport?.birth_date,
                companyId = company?.companyId,
            )
            // Loading is emitted only after the request is built. The offline path emits just the
            // Error.
            checkoutState.emit(Resource.Loading)
            // An exception in the flow is swallowed by the empty catch, so collectors may see
            // Loading with nothing after it.
            murobahaUseCase.repository.createInstallment(request).catch { }.collect { checkoutState.emit(it.toResource()) }
        }
    }
}

/** A repository result as the screen's Resource: the data, or the raw error text. */
private fun <T> BaseResult<T, String>.toResource(): Resource<T> = when (this) {
    is BaseResult.Success -> Resource.Success(data)
    is BaseResult.Error -> Resource.Error(rawResponse)
}
