/*
 * Handles a choice in the sort dialog by moving the enabled state from the old option view to the
 * new one, closing the dialog, storing the sort key and reloading the products.
 */
package uz.asaxiy.market.ui.home.products_by_category

import sorting.SortAdapter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort

class SortOptionClickListener(
    private val fragment: ProductListByCategoryFragment,
    private val sortAdapter: SortAdapter
) : SortAdapter.OnSortSelectedListener {
    override fun onSortSelected(sort: Sort, position: Int) = with(fragment) {
        // The old view is disabled before the new one is enabled, so picking the same position
        // again leaves it enabled.
        sortViews[selectedSortIndex].isEnabled = false
        sortViews[position].isEnabled = true
        sortAdapter.notifyDataSetChanged()
        selectedSortIndex = position
        dialog.cancel()
        sortKey = sort.key
        viewModel.setProductListRequest(productListRequest)
        adapter.refresh()
    }
}
