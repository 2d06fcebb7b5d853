/*
 * Fetches one installment by id, sending the stored language (default uz) and token, and emits a
 * single BaseResult into the collector.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import api.MurobahaApi
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.domain.murobaha.dto.order.SingleInstallment
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse
import uz.asaxiy.utill.sharedPreferences

suspend fun FlowCollector<BaseResult<SingleInstallment, String>>.singleInstallment(
    murobahaApi: MurobahaApi,
    id: Int
) {
    val language = sharedPreferences.getString("language", "uz")!!
    val token = sharedPreferences.getString("token", "")!!
    val response = murobahaApi.singleInstallment(
        acceptLanguage = language,
        token = token,
        id = id
    )
    if (response.isSuccessful && response.body() != null) {
        // The let block runs only for non-null data, and null data makes the elvis emit Error with
        // the body's message. emit returns Unit, so let never yields null after a Success, and
        // only one result is emitted.
        response.body()!!.data?.let {
            emit(BaseResult.Success(it))
        } ?: emit(BaseResult.Error(response.body()!!.message))
    } else {
        emit(
            BaseResult.Error(
                runCatching { Gson().fromJson<WrappedListResponse<Installment>>(
                    response.errorBody()!!.charStream(),
                    SingleInstallmentListType().type
                ) }.getOrNull()?.message ?: ""
            )
        )
    }
}
