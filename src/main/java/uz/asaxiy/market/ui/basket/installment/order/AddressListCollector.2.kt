/*
 * Hands each successful address list from the flow to the fragment's address adapter, and ignores
 * loading and error states.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.Resource

class AddressListCollector(
    private val fragment: CreateInstallmentPlanFragmentNew,
) : FlowCollector<Resource<List<Address>>> {
    override suspend fun emit(value: Resource<List<Address>>) {
        if (value is Resource.Success) fragment.addressAdapter.submitList(value.data)
    }
}
