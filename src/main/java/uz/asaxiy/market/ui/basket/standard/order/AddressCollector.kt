/*
 * Takes Resource values from a flow and, on success, gives the address list to the fragment's
 * addressAdapter. Loading is ignored, and an error only writes its message to the debug log.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.Resource

class AddressCollector(private val fragment: CreateStandardPurchaseFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every emitted value must be a Resource, or this cast throws.
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> {}
            is Resource.Error -> Log.d("AAAA", "loadAddressYandex: ${resource.message}")
            is Resource.Success -> {
                val response = resource.data as List<Address>
                fragment.addressAdapter.submitList(response)
            }
        }
    }
}
