package repositories

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkResponse
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.domain.murobaha.dto.nasiya.FillBalance
import uz.asaxiy.utill.BaseResult

/** The installment account. */
interface MurobahaRepository {
    fun payViaAsaxiy(balance: FillBalance): Flow<BaseResult<Any, String>>
    fun getMurobahaDocuments(): Flow<BaseResult<Documents, String>>
    fun addWorkAddress(request: AddWorkRequest): Flow<BaseResult<AddWorkResponse, String>>
}
