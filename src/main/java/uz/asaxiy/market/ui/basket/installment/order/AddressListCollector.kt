/*
 * Feeds a list of addresses from a flow of Resource values into the fragment's cityAdapter, acting
 * as a reusable FlowCollector for CreateInstallmentPlanFragmentNew.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.Resource

class AddressListCollector<T>(
    private val fragment: CreateInstallmentPlanFragmentNew
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be a Resource, or the cast throws; Loading and Error leave the
        // adapter's current list unchanged.
        when (val resource = value as Resource<*>) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success -> {
                val addresses = resource.data as List<Address>
                fragment.apply {
                    cityAdapter.submitList(addresses)
                }
            }
        }
    }
}
