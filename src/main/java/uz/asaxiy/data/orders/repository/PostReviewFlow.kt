/*
 * Posts a product review and emits one BaseResult. It emits Success with the id of the returned
 * Review when the wrapper status is 1. Otherwise it emits Error with the server's message.
 */
package uz.asaxiy.data.orders.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.Response
import uz.asaxiy.domain.single.dto.PostReviewRequest
import uz.asaxiy.domain.single.dto.PostReviewResponse
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<Int, String>>.emitPostReview(
    repository: OrderRepositoryImp, postReviewRequest: PostReviewRequest
) {
    val token = sharedPreferences.getString("token", "")!!
    lateinit var response: Response<WrappedResponse<Review>>
    // Only the token is read and sent; unlike the order calls, no language is passed.
    response = repository.singleProductApi.postReview(token, postReviewRequest)
    if (response.isSuccessful && response.body() != null) {
        val body = response.body()
        if (body!!.status == 1) {
            emit(BaseResult.Success(body.data!!.id))
        } else emit(BaseResult.Error(body?.message ?: "Error"))
    } else {
        // Error bodies are read as WrappedResponse<PostReviewResponse>, not the Review type of the
        // success body; only message is used.
        val wrapper: WrappedResponse<PostReviewResponse>? =
            runCatching { Gson().fromJson<WrappedResponse<PostReviewResponse>>(response.errorBody()!!.charStream(), PostReviewResponseType().type) }.getOrNull()
        emit(BaseResult.Error(wrapper?.message ?: ""))
    }

}
