/*
 * Requests the range installment price for the stored language, defaulting to "uz", without any
 * token, and emits one BaseResult into the collector.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<RangeInstallmentPrice, String>>.emitRangeInstallmentPrice(
    murobahaApi: MurobahaApi,
) {
    val language = sharedPreferences.getString("language", "uz")!!
    val result = murobahaApi.getRangeInstallmentPrice(language = language)
    if (result.isSuccessful && result.body() != null) {
        // Body data present gives Success; a body whose data is null gives Error with that body's
        // own message instead.
        result.body()?.data?.let { emit(BaseResult.Success(it)) } ?: emit(BaseResult.Error(result.body()!!.message))
    } else {
        val typeToken = GetRangeInstallmentPriceResponseType()
        // The error body is parsed through the nullable-typed token; one that is not JSON gives null.
        val errorResult: WrappedResponse<RangeInstallmentPrice>? = runCatching { Gson().fromJson<WrappedResponse<RangeInstallmentPrice>>(
            result.errorBody()!!
                .charStream(), typeToken.type
        ) }.getOrNull()
        // An unparsed error body leaves errorResult null, so the emitted Error holds an empty
        // string.
        emit(BaseResult.Error(errorResult?.message ?: ""))
    }
}
