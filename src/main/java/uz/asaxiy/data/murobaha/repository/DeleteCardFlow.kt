/*
 * Deletes a card through the API and emits exactly one result: Success carrying the body's status
 * only when it equals 1, otherwise Error with a message.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

internal suspend fun MurobahaRepositoryImp.deleteCardFlow(
    cardId: Int,
    flowCollector: FlowCollector<BaseResult<Int, String>>
) {
    val token = sharedPreferences.getString("token", "")!!
    val request = murobahaApi.deleteCard(token, cardId)
    if (request.isSuccessful && request.body() != null) {
        val status = request.body()!!.status
        // A successful HTTP response can still fail, because any status other than 1 becomes an
        // Error carrying the body's own message.
        if (status == 1)
            flowCollector.emit(BaseResult.Success(status))
        else
            flowCollector.emit(BaseResult.Error(request.body()!!.message))
    } else {
        val wrappedResponse =
            runCatching { Gson().fromJson<WrappedResponse<Any>>(
                request.errorBody()!!.charStream(),
                DeleteCardResponseType().type
            ) }.getOrNull()
        flowCollector.emit(BaseResult.Error(wrappedResponse?.message ?: ""))
    }
}
