/*
 * Turns signature-upload results into signatureUploadEvents. An error forwards its raw String
 * response as Resource.Error, and a success forwards the Me data as Resource.Success. Any other
 * result emits nothing.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class UploadSignatureCollector(private val model: CreateInstallmentOrderViewModel) : FlowCollector<BaseResult<Me, String>> {
override suspend fun emit(value: BaseResult<Me, String>) {
        when (value) {
            is BaseResult.Error -> {
                model.signatureUploadEvents.emit(Resource.Error(value.rawResponse))
            }

            is BaseResult.Success -> {
                model.signatureUploadEvents.emit(Resource.Success(value.data))
            }
            else -> null
        }
    }
}
