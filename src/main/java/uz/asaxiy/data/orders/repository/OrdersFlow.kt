/*
 * Loads the orders matching a GetOrdersRequest and emits one BaseResult. Any successful response
 * with a body gives Success with the list. Otherwise the message parsed from the error body is
 * emitted as Error.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import uz.asaxiy.domain.orders.dto.order.GetOrdersRequest
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<List<Order>, String>>.emitOrders(
    repository: OrderRepositoryImp, getOrdersRequest: GetOrdersRequest
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")
    lateinit var response: Response<WrappedListResponse<Order>>
    // Here the token comes before the language, the reverse of the other order calls.
    response = repository.orderApi.getOrders(token, language!!, getOrdersRequest)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        // The wrapper's status is not checked, and a null data list becomes an empty one, so
        // Success with an empty list is possible.
        val orders = body.data ?: arrayListOf()
        emit(BaseResult.Success(orders))
    } else {
        val wrapper: WrappedListResponse<Order>? =
            runCatching { Gson().fromJson<WrappedListResponse<Order>>(response.errorBody()!!.charStream(), OrdersResponseType().type) }.getOrNull()
        emit(BaseResult.Error(wrapper?.message ?: ""))
    }

}
