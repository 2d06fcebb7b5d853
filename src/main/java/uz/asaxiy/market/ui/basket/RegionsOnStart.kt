/*
 * Called from onStart in RegionsLoad before the regions flow emits, it puts one Loading event on
 * deleteEvents, the same channel the results use later.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class RegionsOnStart(private val viewModel: BasketViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>>) {
        viewModel.deleteEvents.emit(Resource.Loading)
    }
}
