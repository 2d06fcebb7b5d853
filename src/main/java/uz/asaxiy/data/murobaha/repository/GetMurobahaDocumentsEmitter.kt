/*
 * Loads documents using the stored token and language, with language defaulting to "uz". It emits
 * Success with the body's data, or an Error whose message comes from the body or from the parsed
 * error body.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<Documents, String>>.emitMurobahaDocuments(
    murobahaApi: MurobahaApi,
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")!!
    val result = murobahaApi.getMurobahaDocuments(token = token, language = language)
    if (result.isSuccessful && result.body() != null) {
        // A successful body without data still emits Error, using the message field of that same
        // body.
        result.body()?.data?.let { emit(BaseResult.Success(it)) } ?: emit(BaseResult.Error(result.body()!!.message))
    } else {
        val typeToken = GetMurobahaDocumentsResponseType()
        val errorResult: WrappedResponse<Documents?>? =
            runCatching { Gson().fromJson<WrappedResponse<Documents?>>(result.errorBody()!!.charStream(), typeToken.type) }.getOrNull()
        // Falls back to an empty string when the error body could not be parsed.
        emit(BaseResult.Error(errorResult?.message ?: ""))
    }
}
