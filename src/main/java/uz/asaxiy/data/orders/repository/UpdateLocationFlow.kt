/*
 * Sends a new Location for the given id and emits Success when the wrapper status is 1. Otherwise
 * it emits Error with the server's message, read from either the body or the error body.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import uz.asaxiy.domain.basket.dto.create_order.Location
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<Int, String>>.emitUpdateLocation(
    repository: OrderRepositoryImp, id: Int, location: Location

) {
    val token = sharedPreferences.getString("token", "")!!
    lateinit var response: Response<WrappedResponse<Any>>
    response = repository.orderApi.updateLocation(token, id, location)
    if (response.isSuccessful && response.body() != null) {
        val s = response.body()!!
        // Any status other than 1 is emitted as an error carrying the server message.
        if (s.status == 1) {
            // Success carries the status itself, which is always 1 on this branch.
            emit(BaseResult.Success(s.status))
        } else {
            emit(BaseResult.Error(s.message))
        }
    } else {
        // This parse has no runCatching, so an absent or malformed error body raises an exception
        // out of the function rather than producing an Error.
        val wrapper: WrappedResponse<Any> =
            Gson().fromJson(response.errorBody()!!.charStream(), UpdateLocationResponseType().type)
        emit(BaseResult.Error(wrapper.message))
    }

}
