/*
 * Checks a passport through the repository's API and emits one BaseResult holding either the
 * CheckPassport data or an error message. The call sends no stored token, only the request object.
 * A success body with null data emits its message. A failed response has its error body parsed via
 * CheckPassportResponseType, with an empty fallback.
 */
package uz.asaxiy.data.murobaha.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassport
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassportReq
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.WrappedListResponse

class CheckPassportFlow(
    private val repository: MurobahaRepositoryImp,
    private val checkPassportReq: CheckPassportReq
) {

    suspend operator fun invoke(collector: FlowCollector<BaseResult<CheckPassport, String>>) {
        val response = repository.murobahaApi.checkPassport(checkPassportReq)

        if (response.isSuccessful && response.body() != null) {
            val wrappedResponse = response.body()!!
            val checkPassport = wrappedResponse.data
            if (checkPassport != null) {
                collector.emit(BaseResult.Success(checkPassport))
            } else {
                collector.emit(BaseResult.Error(wrappedResponse.message))
            }
        } else {
            val errorType = CheckPassportResponseType().type
            // A parsing error or a null error body is swallowed into a null result.
            val errorResponse = runCatching { Gson().fromJson<WrappedListResponse<CheckPassport>>(
                response.errorBody()!!.charStream(),
                errorType
            ) }.getOrNull()
            collector.emit(BaseResult.Error(errorResponse?.message ?: ""))
        }
    }

}
