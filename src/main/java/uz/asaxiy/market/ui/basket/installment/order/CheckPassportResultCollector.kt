/*
 * Forwards each passport-check result from a flow into the view model's signatureEvents, turning
 * the two BaseResult cases into matching Resource values.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassport
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class CheckPassportResultCollector(
    private val model: CreateInstallmentOrderViewModel
) : FlowCollector<BaseResult<CheckPassport, String>> {
    override suspend fun emit(value: BaseResult<CheckPassport, String>) {
        when (value) {
            is BaseResult.Error -> {
                // The raw response string is passed through as the error message as it is.
                model.signatureEvents.emit(Resource.Error(value.rawResponse))
            }
            is BaseResult.Success -> {
                model.signatureEvents.emit(Resource.Success(value.data))
            }
        }
    }
}
