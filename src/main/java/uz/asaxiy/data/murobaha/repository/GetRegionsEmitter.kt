/*
 * Fetches regions using the stored language and token. Unlike the other emitters, its error type
 * is the whole wrapped response rather than a message string.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>>.emitRegions(
    murobahaApi: MurobahaApi,
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")!!
    val result = murobahaApi.getRegions(language, token)
    if (result.isSuccessful && result.body() != null) {
        // A successful body with null data yields Success with an empty list, not an error.
        emit(BaseResult.Success(data = result.body()!!.data ?: ArrayList()))
    } else {
        val typeToken = GetRegionsResponseType()
        val errorResult: WrappedListResponse<Address> =
            runCatching { Gson().fromJson<WrappedListResponse<Address>>(result.errorBody()!!.charStream(), typeToken.type) }.getOrNull() ?: WrappedListResponse()
        emit(BaseResult.Error(errorResult))
    }
}
