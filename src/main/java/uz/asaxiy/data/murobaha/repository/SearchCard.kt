package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.cards.SearchCard
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<SearchCard, String>>.searchCard(
    murobahaApi: MurobahaApi,
    cardNumber: Long
) {
    val token = sharedPreferences.getString("token", "")!!
    // Falls back to "uz" when no language is stored; the value is sent as the accept-language
    // header.
    val language = sharedPreferences.getString("language", "uz")!!
    val response = murobahaApi.searchCard(
        acceptLanguage = language,
        token = token,
        cardNumber = cardNumber
    )
    // A successful response maps to Success with the body's data, or to Error with the server's
    // message when data is null; no status field is checked here.
    if (response.isSuccessful && response.body() != null) {
        val data = response.body()!!.data
        if (data != null) emit(BaseResult.Success(data))
        else emit(BaseResult.Error(response.body()!!.message))
    } else {
        // On failure, only the message field of the parsed error body is emitted.
        emit(
            BaseResult.Error(
                runCatching { Gson().fromJson<WrappedResponse<SearchCard>>(
                    response.errorBody()!!.charStream(),
                    SearchCardResponseType().type
                ) }.getOrNull()?.message ?: ""
            )
        )
    }
}
