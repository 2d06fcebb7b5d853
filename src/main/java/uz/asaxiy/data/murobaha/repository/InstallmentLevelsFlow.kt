/*
 * Loads the list of installment levels with the stored token and language, then emits one
 * BaseResult. Success carries the whole list from a 2xx body, and null data gives Error with the
 * body's message. A failed response gives Error with the message parsed from its error body.
 */
package uz.asaxiy.data.murobaha.repository

import api.MurobahaApi
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

internal suspend fun FlowCollector<BaseResult<List<InstallmentLevel>, String>>.installmentLevelsFlow(
    murobahaApi: MurobahaApi
) {
    val token = sharedPreferences.getString("token", "")!!
    val lang = sharedPreferences.getString("language", "uz")!!
    val response = murobahaApi.getInstallmentLevels(lang = lang, token = token)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        val rootObject = body.data
        if (rootObject != null) {
            emit(BaseResult.Success(rootObject))
        } else {
            emit(BaseResult.Error(body.message))
        }
    } else {
        val type = InstallmentLevelsTypeToken().type
        val errorResponse: WrappedResponse<InstallmentLevel>? =
            runCatching { Gson().fromJson<WrappedResponse<InstallmentLevel>>(response.errorBody()!!.charStream(), type) }.getOrNull()
        emit(BaseResult.Error(errorResponse?.message ?: ""))
    }
}
