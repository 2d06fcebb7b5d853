package repositories

import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.utill.BaseResult

/** The installment account. */
interface MurobahaRepository {

    /** The installment types with the amount the user may take on each. */
    fun getInstallmentTypeWithAmount(): Flow<BaseResult<List<InstallmentTypeWithAmountDto>, String>>
}
