/*
 * Passes successful address lists from a flow of Resource values into the fragment's
 * mainAddressAdapter. Loading and error values change nothing.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.Resource

class MainAddressCollector(val fragment: CreateStandardPurchaseFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> {}
            is Resource.Error -> {}
            is Resource.Success -> {
                // The data must be a List of Address, or this cast throws.
                val response = resource.data as List<Address>
                fragment.mainAddressAdapter.submitList(response)
            }
        }
    }
}
