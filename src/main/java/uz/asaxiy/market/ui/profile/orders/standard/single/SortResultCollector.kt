/*
 * Writes each sort result from the repository flow into reviewState, so the latest emission
 * replaces the earlier state.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class SortResultCollector(
    private val model: SingleOrderStandardPurchaseViewModel
) : FlowCollector<BaseResult<List<Sort>, String>> {
    override suspend fun emit(value: BaseResult<List<Sort>, String>) {
        // An Error keeps its rawResponse text; a Success passes the sort list through as data.
        when (value) {
            is BaseResult.Error -> model.reviewState.value = Resource.Error(value.rawResponse)
            is BaseResult.Success -> model.reviewState.value = Resource.Success(value.data)
        }
    }
}
