package uz.asaxiy.data.basket.repository

import app.basket.dao.BasketDao
import basket.BasketApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response
import uz.asaxiy.domain.basket.dto.payment.MakePaymentWithPayerRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.BaseResult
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

    fun shippingPriceWithPayer(request: ShippingPriceRequest): Flow<BaseResult<ShippingPriceWithPayer, String>> = flow {
        emitResult(basketApi.shippingPriceWithPayer(language(), token(), request)) { it }
    }.flowOn(Dispatchers.IO)

    /** Success carries the payment page's link, empty when no card page is needed. */
    fun makePaymentWithPayer(request: MakePaymentWithPayerRequest): Flow<BaseResult<String, String>> = flow {
        emitResult(basketApi.makePaymentWithPayer(language(), token(), request)) { it }
    }.flowOn(Dispatchers.IO)

    /**
     * The number of ticked products and their total, price times count: the installment price
     * (actualPrice) for an installment plan, else trustPrice. Follows every basket change.
     */
    fun observeBasketPrice(installmentPlan: Boolean): Flow<Pair<Int, Long>> = basketDao.getAll().map { all ->
        val list = all.filter { it.isSelected }
        Pair(list.size, list.sumOf { (if (installmentPlan) it.actualPrice else it.trustPrice) * it.count })
    }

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

    private fun errorMessage(response: Response<*>): String =
        response.errorBody()?.charStream()
            ?.let { Gson().fromJson(it, WrappedResponse::class.java)?.message }
            ?: response.message()
}
