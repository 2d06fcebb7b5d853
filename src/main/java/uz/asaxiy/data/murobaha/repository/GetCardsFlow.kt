/*
 * Fetches the user's cards with the stored token and language, then emits one Success with the
 * list or one Error with the server's message.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.cards.Card
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences
import java.util.ArrayList

internal suspend fun MurobahaRepositoryImp.getCardsFlow(
    flowCollector: FlowCollector<BaseResult<List<Card>, String>>
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")!!
    val request = murobahaApi.getCards(language, token)
    if (request.isSuccessful && request.body() != null) {
        // A successful body whose data is null yields an empty list rather than an error.
        val result = request.body()!!.data ?: ArrayList<Card>()
        flowCollector.emit(BaseResult.Success(data = result))
    } else {
        // If the error body is absent or not valid JSON, parsing yields null and the Error message
        // is empty.
        val wrappedResponse =
            runCatching { Gson().fromJson<WrappedListResponse<Card>>(
                request.errorBody()!!.charStream(),
                GetCardsResponseType().type
            ) }.getOrNull()
        flowCollector.emit(BaseResult.Error(wrappedResponse?.message ?: ""))
    }
}
