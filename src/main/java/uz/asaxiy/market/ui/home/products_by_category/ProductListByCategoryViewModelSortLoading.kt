/*
 * Switches sortState to Loading, replacing any earlier Success or Error.
 */
package uz.asaxiy.market.ui.home.products_by_category

import uz.asaxiy.utill.Resource

 fun ProductListByCategoryViewModel.setSortLoading() {
    sortState.value = Resource.Loading
}
