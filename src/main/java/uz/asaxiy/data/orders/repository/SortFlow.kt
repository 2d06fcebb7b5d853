/*
 * Fetches the available sort options and emits Success with them. Otherwise it emits Error with
 * the error body's message, falling back to an empty string.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<List<Sort>, String>>.emitSort(
    repository: OrderRepositoryImp
) {
    val token = sharedPreferences.getString("token", "")!!
    val language = sharedPreferences.getString("language", "uz")
    val response: Response<WrappedListResponse<Sort>> = repository.orderApi.getSort(language!!, token)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()!!
        // The status is not checked, and null data gives Success with an empty list.
        emit(BaseResult.Success(body.data ?: arrayListOf()))
    } else {
        // A missing or unparsable error body becomes null through getOrNull, so the fallback
        // message is used.
        val wrapper: WrappedListResponse<Sort>? =
            runCatching { Gson().fromJson<WrappedListResponse<Sort>>(response.errorBody()!!.charStream(), SortResponseType().type) }.getOrNull()
        emit(BaseResult.Error(wrapper?.message ?: ""))
    }

}
