/*
 * Collects installment checkout results and republishes them on the view model's
 * createOrderEvents, working like CheckPassportResultCollector but feeding the order-creation
 * stream instead of signatureEvents.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.BeforeUzumNasiyaCheckoutDto
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class InstallmentResultCollector(
    private val model: CreateInstallmentOrderViewModel
) : FlowCollector<BaseResult<BeforeUzumNasiyaCheckoutDto, String>> {
    override suspend fun emit(value: BaseResult<BeforeUzumNasiyaCheckoutDto, String>) {
        when (value) {
            is BaseResult.Error -> {
                // A failure carries only the raw response string, which becomes the error message.
                model.createOrderEvents.emit(Resource.Error(value.rawResponse))
            }
            is BaseResult.Success -> {
                model.createOrderEvents.emit(Resource.Success(value.data))
            }
        }
    }
}
