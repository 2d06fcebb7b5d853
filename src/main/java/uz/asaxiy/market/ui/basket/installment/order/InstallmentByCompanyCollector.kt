/*
 * Turns each result of the installment offers by company into a Resource and stores it in the view
 * model's installmentState, which the screen observes.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class InstallmentByCompanyCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<BaseResult<List<InstallmentByCompany>, String>> {
    override suspend fun emit(value: BaseResult<List<InstallmentByCompany>, String>) {
        // The when is an expression, so each branch yields a Resource that the let writes once.
        when (value) {
            is BaseResult.Error -> Resource.Error<List<InstallmentByCompany>>(value.rawResponse)
            is BaseResult.Success -> Resource.Success(value.data)
        }.let {
            model.installmentState.value = it
        }
    }
}
