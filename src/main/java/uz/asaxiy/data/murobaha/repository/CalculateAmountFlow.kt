/*
 * Sends an amount-calculation request with the stored token and emits one BaseResult that holds
 * either the list of InstallmentByCompany offers or an error text. Success needs an HTTP success
 * with a body, and inside that body status 1 with non-null data. Any other body yields its own
 * message. HTTP failures are parsed from the error body with the CalculateAmountResponseType
 * token.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

class CalculateAmountFlow(
    private val repository: MurobahaRepositoryImp,
    private val calculateAmountRequest: CalculateAmountRequest,
) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<List<InstallmentByCompany>, String>>) {
        val token = sharedPreferences.getString("token", "")!!

        val response = repository.murobahaApi.calculateAmount(token, calculateAmountRequest)

        if (response.isSuccessful && response.body() != null) {
            val wrappedListResponse =
                response.body() as WrappedListResponse<InstallmentByCompany>?
            when {
                // Any status other than 1 emits Error even when data is present, so status 2 with
                // a non-null list still goes to the else branch.
                wrappedListResponse?.status == 1 && wrappedListResponse.data != null -> {
                    collector.emit(BaseResult.Success(wrappedListResponse.data!!))
                }

                else -> {
                    val errorMessage = wrappedListResponse?.message ?: "An unexpected error occurred"
                    collector.emit(BaseResult.Error(errorMessage))
                }
            }
        } else {
            val errorType = CalculateAmountResponseType().type
            val errorResponse = runCatching { Gson().fromJson<WrappedListResponse<InstallmentByCompany>>(
                response.errorBody()!!.charStream(), errorType
            ) }.getOrNull()
            // The error path emits the parsed message field, with the same fixed fallback text.
            collector.emit(BaseResult.Error(errorResponse?.message ?: "An unexpected error occurred"))
        }
    }
}
