/*
 * Puts each successful list from regionsState into the fragment's cityAdapter; loading and error
 * emissions are ignored, so the last list stays shown.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.Resource

internal class YandexAddressListCollector(
    private val fragment: CreateInstallmentPlanFragment,
) : FlowCollector<Resource<List<Address>>> {
    override suspend fun emit(value: Resource<List<Address>>) {
        when (value) {
            is Resource.Loading, is Resource.Error -> Unit
            is Resource.Success -> fragment.cityAdapter.submitList(value.data as List<Address>)
        }
    }
}
