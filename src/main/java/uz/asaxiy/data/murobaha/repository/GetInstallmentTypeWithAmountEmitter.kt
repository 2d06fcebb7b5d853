/*
 * Fetches installment types with amounts using the stored token and emits one BaseResult into the
 * caller's flow. The result is Success, a fixed error message, or the server's error message.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<List<InstallmentTypeWithAmountDto>, String>>.emitInstallmentTypeWithAmount(
    murobahaApi: MurobahaApi,
) {
    val token = sharedPreferences.getString("token", "")!!
    val result = murobahaApi.getInstallmentTypeWithAmount(token = token)
    if (result.isSuccessful && result.body() != null) {
        val data = result.body()?.data
        // A null or empty list counts as a failure, so collectors never receive Success with zero
        // items.
        if (data.isNullOrEmpty()){
            emit(BaseResult.Error("An unexpected error occurred"))
        }else{
            emit(BaseResult.Success(data))
        }
    } else {
        val typeToken = GetInstallmentTypeWithAmountResponseType()
        val errorResult: WrappedListResponse<InstallmentTypeWithAmountDto>? =
            runCatching { Gson().fromJson<WrappedListResponse<InstallmentTypeWithAmountDto>>(result.errorBody()!!.charStream(), typeToken.type) }.getOrNull()
        emit(BaseResult.Error(errorResult?.message ?: ""))
    }
}
