/*
 * Sends a pay request for one item with the stored token and emits exactly one BaseResult into the
 * collector, whether the call succeeds or fails.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.level.pay.Pay
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<Int, String>>.pay(murobahaApi: MurobahaApi, itemId: Int) {
    val token = sharedPreferences.getString("token", "")!!
    val response = murobahaApi.pay(
        token = token,
        pay = Pay(itemId = itemId)
    )
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        // Status 1 is the only success case, and the emitted value is the constant 1, not data
        // from the body.
        if (body.status == 1){
            emit(BaseResult.Success(1))
        }else{
            emit(BaseResult.Error(response.body()!!.message))
        }
    } else {
        // runCatching swallows parse failures, so an unreadable error body still produces an
        // Error.
        val body = runCatching { Gson().fromJson<WrappedResponse<*>>(
            response.errorBody()!!.charStream(),
            PayTypeToken().type
        ) }.getOrNull()
        emit(BaseResult.Error(body?.message ?: ""))
    }
}
