/*
 * Looks up a person by passport number, series and birthday, posting them with the stored token,
 * and emits one BaseResult. Unlike the other calls here, no language is sent. Success holds the
 * found MurobahaPerson. On a non-2xx response, Error carries the message parsed from the error
 * body.
 */
package uz.asaxiy.data.murobaha.repository

import api.MurobahaApi
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.MurobahaPerson
import uz.asaxiy.domain.murobaha.dto.MurobahaSearchPersonRequest
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

internal suspend fun FlowCollector<BaseResult<MurobahaPerson, String>>.murobahaSearchPersonFlow(
    murobahaApi: MurobahaApi,
    passportNumber: String,
    passportSeria: String,
    birthday: String
) {
    val token = sharedPreferences.getString("token", "")!!
    // The arguments are passed by position, so their order must match the
    // MurobahaSearchPersonRequest constructor.
    val body = MurobahaSearchPersonRequest(
        passportNumber,
        passportSeria,
        birthday
    )
    val response = murobahaApi.murobahaSearchPerson(token = token, body = body)
    if (response.isSuccessful && response.body() != null) {
        // A 2xx response whose data is null emits Error with the server's message.
        val data = response.body()!!.data
        if (data != null) emit(BaseResult.Success(data))
        else emit(BaseResult.Error(response.body()!!.message))
    } else {
        val type = MurobahaSearchPersonTypeToken().type
        val errorResponse: WrappedResponse<MurobahaPerson>? =
            runCatching { Gson().fromJson<WrappedResponse<MurobahaPerson>>(response.errorBody()!!.charStream(), type) }.getOrNull()
        emit(BaseResult.Error(errorResponse?.message ?: ""))
    }
}
