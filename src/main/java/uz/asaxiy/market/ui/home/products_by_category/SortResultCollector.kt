/*
 * Collects sort-option results from a flow into the view model's sortState, with Success carrying
 * the list and Error carrying the raw response.
 */
package uz.asaxiy.market.ui.home.products_by_category

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class SortResultCollector(private val model: ProductListByCategoryViewModel) :
    FlowCollector<BaseResult<List<Sort>, String>> {
    override suspend fun emit(result: BaseResult<List<Sort>, String>) {
        when (result) {
            is BaseResult.Error -> {
                // The raw response text is passed through as the error message without parsing.
                model.sortState.value = Resource.Error(result.rawResponse)
            }

            is BaseResult.Success -> model.sortState.value = Resource.Success(result.data)
        }
    }
}
