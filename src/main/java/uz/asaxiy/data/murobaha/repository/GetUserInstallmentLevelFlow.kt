/*
 * Fetches the current user's installment level with the stored token and language, then emits one
 * BaseResult. A 2xx response with a body gives Success with its data, or Error with the body's
 * message when data is null. Any other response gives Error with a message read from the error
 * body.
 */
package uz.asaxiy.data.murobaha.repository

import api.MurobahaApi
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

internal suspend fun FlowCollector<BaseResult<UserInstallmentLevel, String>>.getUserInstallmentLevelFlow(
    murobahaApi: MurobahaApi
) {
    val token = sharedPreferences.getString("token", "")!!
    val lang = sharedPreferences.getString("language", "uz")!!
    val response = murobahaApi.getUserInstallmentLevel(lang = lang, token = token)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        val rootObject = body.data
        if (rootObject != null) {
            emit(BaseResult.Success(rootObject))
        } else {
            emit(BaseResult.Error(body.message))
        }
    } else {
        val type = UserInstallmentLevelTypeToken().type
        val errorResponse: WrappedResponse<UserInstallmentLevel>? =
            runCatching { Gson().fromJson<WrappedResponse<UserInstallmentLevel>>(response.errorBody()!!.charStream(), type) }.getOrNull()
        emit(BaseResult.Error(errorResponse?.message ?: ""))
    }
}
