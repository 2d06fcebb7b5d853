package uz.asaxiy.data.basket.repository

import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.basket.dto.create_order.MakePaymentResponse

import app.basket.dao.BasketDao
import basket.BasketApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response
import uz.asaxiy.domain.basket.dto.BasketProductStateRequest
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.coupon.CouponPrice
import uz.asaxiy.domain.basket.dto.coupon.CouponPriceRequest
import uz.asaxiy.domain.basket.dto.delivery_point.DeliveryTypeByRegionId
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.dto.payment.MakePaymentWithPayerRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.discount.DiscountProduct
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.getLanguage
import uz.asaxiy.utill.getToken

/** The basket kept in Room, with the basket calls of the API. */
class BasketRepository(private val basketDao: BasketDao, private val basketApi: BasketApi) {
    /** Puts the product into the basket; one already there is replaced only when [update] is set. */
    suspend fun addProduct(product: BasketProduct, update: Boolean) {
        if (update || basketDao.getById(product.id) == null) basketDao.insert(product)
    }

    /** The ids of the products in the basket, again on every change. */
    fun getProductIds(): Flow<List<Int>> = basketDao.getAllIds().map { it.filterNotNull() }

    fun getAll(): Flow<List<BasketProduct>> = basketDao.getAll()

    /** The products ticked for checkout. */
    fun getAllProduct(): Flow<List<BasketProduct>> =
        basketDao.getAll().map { list -> list.filter { it.isSelected } }

    /** The basket products that can be bought in installments. */
    fun getInstallmentPlanProducts(): Flow<List<BasketProduct>> =
        basketDao.getAll().map { list -> list.filter { it.hasInstallment } }

    /**
     * Total of the ticked products, price times count: the installment price (actualPrice) for an
     * installment plan, else trustPrice (actualPrice where there is none).
     */
    fun getProductsCost(installmentPlan: Boolean): Flow<Long> = getAllProduct().map { list ->
        list.sumOf { (if (installmentPlan) it.actualPrice else it.standardPrice) * it.count }
    }

    fun getBasketSize(): Flow<Int> = basketDao.countAll().map { it ?: 0 }

    suspend fun delete(product: BasketProduct) = basketDao.delete(product)

    /** Empties the basket (an installment order was placed). */
    suspend fun clearBasket() = basketDao.deleteAll()

    suspend fun update(product: BasketProduct) = basketDao.update(product)

    /** Adds or takes one piece of the product. */
    suspend fun updateProduct(product: BasketProduct, increased: Boolean) {
        val count = if (increased) product.count + 1 else product.count - 1
        // taking the last piece takes the product out of the basket
        if (count < 1) basketDao.deleteById(product.id) else basketDao.updateCount(count, product.id)
    }

    fun getProductStates(ids: List<Int>): Flow<BaseResult<List<SingleProduct>, String>> = flow {
        val response = basketApi.getProductStates(language(), BasketProductStateRequest(ids))
        emitResult(response) { it.products }
    }.flowOn(Dispatchers.IO)

    fun getProductDiscount(): Flow<BaseResult<DiscountProduct, String>> = flow {
        emitResult(basketApi.getProductDiscount(language())) { it }
    }.flowOn(Dispatchers.IO)

    fun getAllDeliveryPoints(): Flow<BaseResult<List<Point>, String>> = flow {
        emitListResult(basketApi.getAllDeliveryPoints(language()))
    }.flowOn(Dispatchers.IO)

    fun deliveryPointByCityId(regionId: Int, cityId: Int?): Flow<BaseResult<List<DeliveryTypeByRegionId>, String>> = flow {
        emitListResult(basketApi.deliveryPointByCityId(language(), regionId, cityId))
    }.flowOn(Dispatchers.IO)

    /** The error side carries the whole parsed answer, as the murobaha regions do. */
    fun getRegions() = addresses { basketApi.getRegions(language()) }

    fun getCities(regionId: Int) = addresses { basketApi.getCities(language(), regionId) }

    fun getDistricts(cityId: Int) = addresses { basketApi.getDistricts(language(), cityId) }

    private fun addresses(call: suspend () -> Response<WrappedListResponse<Address>>) =
        flow<BaseResult<List<Address>, WrappedListResponse<Address>>> {
            val response = call()
            if (response.isSuccessful && response.body() != null) {
                emit(BaseResult.Success(response.body()!!.data ?: ArrayList()))
            } else {
                val type = object : TypeToken<WrappedListResponse<Address>>() {}.type
                val errorResponse: WrappedListResponse<Address> = runCatching { Gson().fromJson<WrappedListResponse<Address>>(response.errorBody()!!.charStream(), type) }.getOrNull() ?: WrappedListResponse()
                emit(BaseResult.Error(errorResponse))
            }
        }.flowOn(Dispatchers.IO)

    fun mainAddress(): Flow<BaseResult<MyAddress, String>> = flow {
        emitResult(basketApi.mainAddress(language(), token())) { it }
    }.flowOn(Dispatchers.IO)

    fun shippingPriceWithPayer(request: ShippingPriceRequest): Flow<BaseResult<ShippingPriceWithPayer, String>> = flow {
        emitResult(basketApi.shippingPriceWithPayer(language(), token(), request)) { it }
    }.flowOn(Dispatchers.IO)

    /** Success carries the payment page's link, empty when no card page is needed. */
    fun makePaymentWithPayer(request: MakePaymentWithPayerRequest): Flow<BaseResult<String, String>> = flow {
        emitResult(basketApi.makePaymentWithPayer(language(), token(), request)) { it }
    }.flowOn(Dispatchers.IO)

    /**
     * The number of ticked products and their total, price times count: the installment price
     * (actualPrice) for an installment plan, else trustPrice (actualPrice where there is none).
     * Follows every basket change.
     */
    fun observeBasketPrice(installmentPlan: Boolean): Flow<Pair<Int, Long>> = basketDao.getAll().map { all ->
        val list = all.filter { it.isSelected }
        Pair(list.size, list.sumOf { (if (installmentPlan) it.actualPrice else it.standardPrice) * it.count })
    }

    fun couponPrice(request: CouponPriceRequest): Flow<BaseResult<CouponPrice, String>> = flow {
        emitResult(basketApi.couponPrice(language(), token(), request)) { it }
    }.flowOn(Dispatchers.IO)

    /** The order's id and payment link, else the server's answer (its message) or the error's. */
    fun createOrder(request: CreateOrderRequest): Flow<BaseResult<MakePaymentResponse, WrappedResponse<MakePaymentResponse>>> = flow<BaseResult<MakePaymentResponse, WrappedResponse<MakePaymentResponse>>> {
        val response = basketApi.createOrder(language(), token(), request)
        val body = response.body()
        if (response.isSuccessful && body?.data != null) {
            emit(BaseResult.Success(body.data))
        } else {
            emit(BaseResult.Error(body ?: WrappedResponse(message = errorMessage(response))))
        }
    }.flowOn(Dispatchers.IO)

    /** Empties the basket (its order was placed). */
    suspend fun deleteAll() = clearBasket()

    private fun language() = getLanguage() ?: "uz"

    private fun token() = getToken() ?: ""

    /** Success with the body's data; else the body's or the error body's message. */
    private suspend fun <T, R> FlowCollector<BaseResult<R, String>>.emitResult(
        response: Response<WrappedResponse<T>>,
        data: (T) -> R,
    ) {
        val body = response.body()
        if (response.isSuccessful && body?.data != null) {
            emit(BaseResult.Success(data(body.data)))
        } else {
            emit(BaseResult.Error(body?.message ?: errorMessage(response)))
        }
    }

    private suspend fun <T> FlowCollector<BaseResult<List<T>, String>>.emitListResult(
        response: Response<WrappedListResponse<T>>,
    ) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            emit(BaseResult.Success(body.data ?: ArrayList()))
        } else {
            emit(BaseResult.Error(errorMessage(response)))
        }
    }

    private fun errorMessage(response: Response<*>): String =
        response.errorBody()?.charStream()
            ?.let { runCatching { Gson().fromJson(it, WrappedResponse::class.java)?.message }.getOrNull() }
            ?: response.message()
}
