package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

/**
 * Emits exactly one Success or Error into the collector per call; exceptions from the API call
 * propagate to the caller.
 */
suspend fun MurobahaRepositoryImp.createInstallmentOrderFlow(
    createOrderRequest: CreateOrderRequest,
    flowCollector: FlowCollector<BaseResult<BeforeUzumNasiyaCheckoutDto, String>>
) {
    val token = sharedPreferences.getString("token", "")!!
    val request = this.murobahaApi.createInstallmentOrder(token, createOrderRequest)
    if (request.isSuccessful && request.body() != null) {
        // A successful body with null data throws here instead of emitting an error.
        val result = request.body()!!.data!!
        flowCollector.emit(BaseResult.Success(data = result))
    } else {
        // Any non-success response or null body lands here; an error body that is absent or not
        // JSON gives an empty message.
        val wrappedResponse =
            runCatching { Gson().fromJson<WrappedResponse<BeforeUzumNasiyaCheckoutDto>>(
                request.errorBody()!!.charStream(),
                CreateInstallmentOrderResponseType().type
            ) }.getOrNull()
        flowCollector.emit(BaseResult.Error(wrappedResponse?.message ?: ""))
    }
}
