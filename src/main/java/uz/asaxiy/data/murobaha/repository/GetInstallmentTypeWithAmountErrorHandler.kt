package uz.asaxiy.data.murobaha.repository

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.utill.BaseResult

// Errors from the flow are swallowed; nothing is emitted.
internal suspend fun FlowCollector<BaseResult<List<InstallmentTypeWithAmountDto>, String>>.handleInstallmentTypeWithAmountError(
    e: Throwable,
) {
}
