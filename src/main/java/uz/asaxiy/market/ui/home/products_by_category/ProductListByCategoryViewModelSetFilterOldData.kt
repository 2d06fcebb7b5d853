/*
 * Restores cached filters into filterErrorState: a null list becomes Loading, and any other list,
 * even an empty one, becomes Success.
 */
package uz.asaxiy.market.ui.home.products_by_category

import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.utill.Resource

 fun ProductListByCategoryViewModel.applyOldFilterData(filters: List<Filter>?) {
    if (filters == null) {
        filterErrorState.value = Resource.Loading
    } else {
        filterErrorState.value = Resource.Success(filters)
    }
}
