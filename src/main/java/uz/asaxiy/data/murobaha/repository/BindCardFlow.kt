package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

/**
 * Confirms a card with the bank's code. Like deleting a card, success carries the body's status,
 * which is always 1.
 */
internal suspend fun MurobahaRepositoryImp.bindCardFlow(
    cardId: Int,
    request: BindCardRequest,
    flowCollector: FlowCollector<BaseResult<Int, String>>
) {
    val token = sharedPreferences.getString("token", "")!!
    val response = murobahaApi.bindCardConfirm(token, cardId, request)
    if (response.isSuccessful && response.body() != null) {
        val status = response.body()!!.status
        if (status == 1)
            flowCollector.emit(BaseResult.Success(status))
        else
            flowCollector.emit(BaseResult.Error(response.body()!!.message))
    } else {
        val wrappedResponse = Gson().fromJson<WrappedResponse<Any>>(
            response.errorBody()!!.charStream(),
            DeleteCardResponseType().type
        )
        flowCollector.emit(BaseResult.Error(wrappedResponse.message))
    }
}
