/*
 * Creates a customer by sending the stored token, the stored language (defaulting to "uz") and the
 * CreateCustomer payload, then emits one BaseResult. Success carries the integer status, which on
 * that branch is always 1, rather than any customer data. Error bodies are parsed with
 * CreateCustomerResponseType for their message.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.create_customer.CreateCustomer
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedResponse
import uz.asaxiy.utill.sharedPreferences

class CreateCustomerFlow(
    private val repository: MurobahaRepositoryImp,
    private val createCustomer: CreateCustomer,
) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<Int, String>>) {
        val token = sharedPreferences.getString("token", "")!!
        val lan = sharedPreferences.getString("language", "uz")!!

        val response = repository.murobahaApi.createCustomer(lan, token, createCustomer)
        if (response.isSuccessful && response.body() != null) {
            val baseResult = response.body()!!
            val status = baseResult.status
            if (status == 1) {
                collector.emit(BaseResult.Success(status))
            } else {
                // Any status other than 1 emits a fixed message instead of the body's own message.
                collector.emit(
                    BaseResult.Error("Xatolik yuz berdi!")
                )
            }
        } else {
            val type = CreateCustomerResponseType().type
            val errorResponse: WrappedResponse<*>? =
                runCatching { Gson().fromJson<WrappedResponse<*>>(response.errorBody()!!.charStream(), type) }.getOrNull()
            collector.emit(BaseResult.Error(errorResponse?.message ?: ""))
        }
    }

}
