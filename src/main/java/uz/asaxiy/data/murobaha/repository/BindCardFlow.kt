/*
 * Sends a card confirmation with the saved token and turns the answer into a Flow of one result.
 * No flowOn is applied, so the request runs on the collector's dispatcher.
 */
package uz.asaxiy.data.murobaha.repository

import api.MurobahaApi
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uz.asaxiy.domain.murobaha.dto.cards.BindCardRequest
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

/**
 * Confirms a card with the bank's code. Like deleting a card, success carries the body's status,
 * which is always 1.
 */
internal fun bindCardFlow(
    murobahaApi: MurobahaApi,
    cardId: Int,
    request: BindCardRequest,
): Flow<BaseResult<Int, String>> = flow {
    // Reads the token from shared preferences directly, with an empty string as the default.
    val token = sharedPreferences.getString("token", "")!!
    val response = murobahaApi.bindCardConfirm(token, cardId, request)
    if (response.isSuccessful && response.body() != null) {
        val status = response.body()!!.status
        // An HTTP success is still an Error unless status is 1, and that Error carries the body's
        // message.
        if (status == 1)
            emit(BaseResult.Success(status))
        else
            emit(BaseResult.Error(response.body()!!.message))
    } else {
        // Parses the error body with the delete-card type. A missing or unparsable body gives
        // null, and the emitted message is then an empty string.
        val wrappedResponse = runCatching { Gson().fromJson<WrappedResponse<Any>>(
            response.errorBody()!!.charStream(),
            DeleteCardResponseType().type
        ) }.getOrNull()
        emit(BaseResult.Error(wrappedResponse?.message ?: ""))
    }
}
