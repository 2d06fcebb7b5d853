/*
 * Fetches tracking entries for the given id and emits Success with the list. Otherwise it emits
 * Error with the error body's message, or an empty one when that body cannot be read.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<List<Track>, String>>.emitTrack(
    repository: OrderRepositoryImp, id: Int
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")
    lateinit var response: Response<WrappedListResponse<Track>>
    response = repository.orderApi.getTrack(language!!, token, id)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        // Unlike the sort and orders flows, null data is not replaced by an empty list; the !!
        // throws instead.
        emit(BaseResult.Success(body.data!!))
    } else {
        val wrapper: WrappedListResponse<Track>? =
            runCatching { Gson().fromJson<WrappedListResponse<Track>>(response.errorBody()!!.charStream(), TrackResponseType().type) }.getOrNull()
        emit(BaseResult.Error(wrapper?.message ?: ""))
    }

}
