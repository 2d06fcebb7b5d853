/*
 * Fetches the status history of one order for a phone and order id, then emits a single
 * BaseResult. It emits Success with the list when the HTTP call succeeds with a body and the
 * wrapper status is 1. Otherwise it emits Error with the server's message, or an empty string if
 * none can be read.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<List<OrderStatus>, String>>.emitOrderStatus(
    repository: OrderRepositoryImp, phone: String, orderId: Int
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")
    lateinit var response: Response<WrappedListResponse<OrderStatus>>
    // Language goes first and token second, following the parameter order of getOrderStatus.
    response = repository.orderApi.getOrderStatus(language!!, token, phone, orderId)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()
        // An HTTP 200 whose wrapper has status 0 and message "x" becomes Error("x").
        if (body != null && body.status == 1) {
            emit(BaseResult.Success(body.data!!))
        } else emit(BaseResult.Error(body?.message ?: ""))
    } else {
        val wrapper: WrappedListResponse<OrderStatus>? = try {
            Gson().fromJson(response.errorBody()!!.charStream(), OrderStatusResponseType().type)
        } catch (e: Exception) {
            null
        }
        emit(BaseResult.Error(wrapper?.message ?: ""))
    }

}
