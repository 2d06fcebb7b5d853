/*
 * Submits a FillBalance payment with the stored token and emits one BaseResult: Success carrying
 * the body's data, or Error carrying a message.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<Any, String>>.payViaAsaxiy(
    murobahaApi: MurobahaApi,
    fillBalance: FillBalance
) {
    val token = sharedPreferences.getString("token", "")!!
    val response = murobahaApi.payViaAsaxiy(
        token = token,
        fillBalance = fillBalance
    )
    if (response.isSuccessful && response.body() != null) {
        // Success needs both status 1 and non-null data. Status 1 with null data still goes to
        // Error, using the server message or the fixed fallback text.
        if (response.body()?.status == 1 && response.body()?.data != null) {
            emit(BaseResult.Success(response.body()!!.data!!))
        } else {
            emit(BaseResult.Error(response.body()?.message ?: "An unexpected error occurred"))
        }

    } else {
        // The error body is parsed as a list wrapper, and its message becomes the Error text.
        val body = runCatching { Gson().fromJson<WrappedListResponse<*>>(
            response.errorBody()!!.charStream(),
            PayViaAsaxiyInstallmentListType().type
        ) }.getOrNull()
        // If the error body can't be parsed, runCatching turns the failure into null and the
        // fallback message is used.
        emit(BaseResult.Error(body?.message ?: ""))
    }
}
