/*
 * Loads the cities of a region with the stored token and language, then emits one Success list or
 * one Error that carries the whole parsed error response rather than just its message.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences
import java.util.ArrayList

internal suspend fun MurobahaRepositoryImp.getCitiesFlow(
    regionId: Int,
    flowCollector: FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>>
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")!!
    val request = murobahaApi.getCities(language, token, regionId)
    if (request.isSuccessful && request.body() != null) {
        // Null data in a successful body becomes an empty list.
        val result = request.body()!!.data ?: ArrayList<Address>()
        flowCollector.emit(BaseResult.Success(data = result))
    } else {
        // An absent or unparseable error body falls back to a default WrappedListResponse, so the
        // Error payload is never null.
        val wrappedResponse =
            runCatching { Gson().fromJson<WrappedListResponse<Address>>(
                request.errorBody()!!.charStream(),
                GetCitiesResponseType().type
            ) }.getOrNull() ?: WrappedListResponse()
        flowCollector.emit(BaseResult.Error(wrappedResponse))
    }
}
