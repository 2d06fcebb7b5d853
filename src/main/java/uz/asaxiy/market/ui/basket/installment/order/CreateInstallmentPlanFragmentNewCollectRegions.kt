/*
 * Collects region results from the view model, where loading and error states change nothing; each
 * successful list goes to the address adapter and is also kept in the fragment's addressList.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.Resource

suspend fun CreateInstallmentPlanFragmentNew.collectRegions() = with(viewModel.regionsEvents) {
    collect { resource ->
        when (resource) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success -> with(resource.data as List<Address>) {
                addressAdapter.submitList(this)
                addressList = this
            }
        }
    }
}
