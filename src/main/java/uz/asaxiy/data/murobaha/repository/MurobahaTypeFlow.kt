/*
 * Fetches the available murobaha types with the stored token and language, then emits one
 * BaseResult. A 2xx body with data gives Success holding the list. On a non-2xx response, the
 * message is parsed from the error body as a WrappedListResponse.
 */
package uz.asaxiy.data.murobaha.repository

import api.MurobahaApi
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.MurobahaType
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

internal suspend fun FlowCollector<BaseResult<List<MurobahaType>, String>>.murobahaTypeFlow(
    murobahaApi: MurobahaApi
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")!!
    val response = murobahaApi.getMurobahaTypes(
        token = token,
        lang = language,
    )
    if (response.isSuccessful && response.body() != null) {
        // Null data in a successful response emits Error with the server's message.
        val data = response.body()!!.data
        if (data != null) emit(BaseResult.Success(data))
        else emit(BaseResult.Error(response.body()!!.message))
    } else {
        val type = MurobahaTypeTypeToken().type
        val errorResponse: WrappedListResponse<MurobahaType>? =
            runCatching { Gson().fromJson<WrappedListResponse<MurobahaType>>(response.errorBody()!!.charStream(), type) }.getOrNull()
        emit(BaseResult.Error(errorResponse?.message ?: ""))
    }
}
