/*
 * Wraps each main-address result in a Resource and stores it in mainAddressState. An error carries
 * the raw response, and a success carries the MyAddress.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class MainAddressCollector(
    private val model: CreateInstallmentOrderViewModel,
) : FlowCollector<BaseResult<MyAddress, String>> {
    override suspend fun emit(value: BaseResult<MyAddress, String>) {
        // Both branches produce a Resource, so the one let assignment covers either case.
        when (value) {
            is BaseResult.Error -> Resource.Error(value.rawResponse)
            is BaseResult.Success -> Resource.Success(value.data)
        }.let {
            model.mainAddressState.value = it
        }
    }
}
