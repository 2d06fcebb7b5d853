/*
 * Forwards each merchant payment status result from the flow to the view model's logOutEvents. An
 * error's rawResponse is wrapped in Resource.Error and success data in Resource.Success, with no
 * other mapping.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MerchantPaymentStatusCollector(
    private val model: ProfileViewModel,
) : FlowCollector<BaseResult<MerchantPaymentStatus, String>> {

    override suspend fun emit(value: BaseResult<MerchantPaymentStatus, String>) {
        when (value) {
            is BaseResult.Error -> model.logOutEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success -> model.logOutEvents.emit(Resource.Success(value.data))
        }
    }
}
