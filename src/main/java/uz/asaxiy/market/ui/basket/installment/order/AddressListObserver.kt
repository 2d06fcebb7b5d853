/*
 * Collects orderViewModel.regionsState inside the fragment and hands each successful address list
 * to cityAdapter; collect suspends for as long as the flow emits, so the caller needs its own
 * coroutine.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.Resource

suspend fun CreateInstallmentPlanFragment.observeAddressList() {
    orderViewModel.regionsState.collect { resource ->
        when (resource) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success -> {
                val addresses = resource.data as List<Address>
                cityAdapter.submitList(addresses)
            }
        }
    }
}
