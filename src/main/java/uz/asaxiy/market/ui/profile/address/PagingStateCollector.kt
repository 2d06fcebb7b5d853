/*
 * Publishes every PagingData the pager emits as Resource.Success on addressesState, replacing any
 * earlier Loading or page state.
 */
package uz.asaxiy.market.ui.profile.address

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.utill.Resource

class PagingStateCollector(
    private val viewModel: MyAddressViewModel,
) : FlowCollector<PagingData<MyAddress>> {
    override suspend fun emit(value: PagingData<MyAddress>) {
        viewModel.addressesState.value = Resource.Success(value)
    }
}
