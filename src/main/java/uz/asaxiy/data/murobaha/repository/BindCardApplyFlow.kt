/*
 * Binds a card, given by its id, through the repository's API using the stored token, then maps
 * the HTTP response to a BaseResult for the collector. A successful body counts only when its data
 * casts to an AddCardResponse that has a cardId; otherwise the body's message is the error. A
 * failed response has its error body parsed by Gson for a message.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

/**
 * Emits exactly one BaseResult per call into the given collector; network exceptions are not
 * caught here and reach the collector's caller.
 */
class BindCardApplyFlow(
    private val repository: MurobahaRepositoryImp,
    private val cardId: Int,
) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<AddCardResponse, String>>) {
        val token = sharedPreferences.getString("token", "")!!

        val response = repository.murobahaApi.bindCard(token, cardId)
        if (response.isSuccessful && response.body() != null) {

            val baseResult = response.body()!!
            val addCardResponse = baseResult.data as AddCardResponse?

            if (addCardResponse != null && addCardResponse.cardId != null) {
                collector.emit(BaseResult.Success(addCardResponse))
            } else {
                collector.emit(BaseResult.Error(baseResult.message))
            }
        } else {
            val type = DeleteCardResponseType().type
            val errorResponse: WrappedResponse<*>? =
                runCatching { Gson().fromJson<WrappedResponse<*>>(response.errorBody()!!.charStream(), type) }.getOrNull()
            collector.emit(BaseResult.Error(errorResponse?.message ?: ""))
        }
    }

}
