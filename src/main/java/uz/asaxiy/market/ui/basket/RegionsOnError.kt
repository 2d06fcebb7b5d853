/*
 * Handles an exception thrown by the regions flow by emitting its message, which may be null, as
 * an error on deleteEvents and then recording the crash; the flow ends after this.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedListResponse

class RegionsOnError(private val viewModel: BasketViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<List<Address>, WrappedListResponse<Address>>>, e: Throwable) {
        viewModel.deleteEvents.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
