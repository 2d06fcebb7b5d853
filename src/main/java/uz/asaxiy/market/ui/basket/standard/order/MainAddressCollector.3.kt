/*
 * Collects address results from a flow and writes each one into the view model's mainAddressState,
 * so observers always see the latest outcome.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class MainAddressCollector(
    private val model: CreateStandardPurchaseViewModel,
) : FlowCollector<BaseResult<MyAddress, String>> {
    override suspend fun emit(value: BaseResult<MyAddress, String>) {
        // An error keeps only rawResponse, and a success carries the MyAddress data unchanged.
        when (value) {
            is BaseResult.Error -> model.mainAddressState.value = Resource.Error(value.rawResponse)
            is BaseResult.Success -> model.mainAddressState.value = Resource.Success(value.data)
        }
    }
}
