/*
 * Puts the error message into sortState as an Error, then reports the throwable.
 */
package uz.asaxiy.market.ui.home.products_by_category

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

 fun ProductListByCategoryViewModel.handleSortError(error: Throwable) {
    sortState.value = Resource.Error(error.message)
    recordCrash(error)
}
