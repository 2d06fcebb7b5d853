/*
 * Drives filterErrorState for a filter load: setFilterLoading marks Loading first, then
 * setFilterError handles a thrown exception or collectFilterResult maps a returned BaseResult to
 * Error or Success.
 */
package uz.asaxiy.market.ui.home.products_by_category

import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal suspend fun ProductListByCategoryViewModel.setFilterLoading() {
    filterErrorState.value = Resource.Loading
}

internal suspend fun ProductListByCategoryViewModel.setFilterError(e: Throwable) {
    // The exception's message may be null, so the Error can carry no text.
    filterErrorState.value = Resource.Error(e.message)
    recordCrash(e)
}

internal suspend fun ProductListByCategoryViewModel.collectFilterResult(
    result: BaseResult<out List<Filter>, String>
) {
    // A returned BaseResult.Error carries rawResponse and, unlike a thrown exception, is not
    // passed to recordCrash.
    when (result) {
        is BaseResult.Error -> filterErrorState.value = Resource.Error(result.rawResponse)
        is BaseResult.Success -> filterErrorState.value = Resource.Success(result.data)
    }
}
