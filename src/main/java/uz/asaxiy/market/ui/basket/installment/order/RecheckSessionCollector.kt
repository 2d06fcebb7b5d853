/*
 * Turns each session recheck result into a basket state: success becomes Success(Unit), while an
 * error first refreshes the profile repository and then publishes the raw response as an error.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class RecheckSessionCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<BaseResult<Unit, String>> {
    override suspend fun emit(value: BaseResult<Unit, String>) {
        handleResult(value)
    }

    private suspend fun handleResult(result: BaseResult<Unit, String>) {
        when (result) {
            is BaseResult.Error -> {
                // The refresh call finishes before the error state is set, so observers only see
                // the error afterwards.
                model.editProfileUseCase.repository.refresh()
                model.basketProductsState.value = Resource.Error(result.rawResponse)
            }
            is BaseResult.Success -> model.basketProductsState.value = Resource.Success(Unit)
        }
    }
}
