/*
 * Fetches one standard purchase order by id and emits one BaseResult. Its error side is the whole
 * wrapper rather than a message string, so callers can read any of the wrapper's fields.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<Order, WrappedResponse<Order>>>.emitSingleStandardPurchaseOrder(
    repository: OrderRepositoryImp, orderId: Int

) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")
    lateinit var response: Response<WrappedResponse<Order>>
    response = repository.orderApi.getSingleStandardPurchaseOrder(language!!, token, orderId)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        // The wrapper status is not checked, and data must be non-null or the !! throws.
        emit(BaseResult.Success(body.data!!))
    } else {
        // If the error body is missing or cannot be parsed, an empty WrappedResponse() is emitted
        // instead.
        val wrapper: WrappedResponse<Order> =
            runCatching { Gson().fromJson<WrappedResponse<Order>>(response.errorBody()!!.charStream(), SingleOrderResponseType().type) }.getOrNull() ?: WrappedResponse()
        emit(BaseResult.Error(wrapper))
    }

}
