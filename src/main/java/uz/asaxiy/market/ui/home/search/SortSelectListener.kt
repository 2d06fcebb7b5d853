/*
 * Applies a chosen sort option: it moves the enabled flag between sort views, closes the dialog,
 * updates the title and rebuilds the product request from the current query and the sort key.
 */
package uz.asaxiy.market.ui.home.search

import sorting.SortAdapter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort

class SortSelectListener(
    private val fragment: SearchFragment,
    private val sortAdapter: SortAdapter
) : SortAdapter.OnSortSelectedListener {
    override fun onSortSelected(sort: Sort, position: Int) {
        // Xozirgi tanlangan positionni isEnabled = false qiymatini beramiz
        fragment.sortViews[fragment.sortPosition].isEnabled = false
        // sortPosition still holds the old index here, because it is overwritten only after both
        // flags are set.
        fragment.sortViews[position].isEnabled = true
        sortAdapter.notifyDataSetChanged()
        fragment.sortPosition = position
        fragment.dialog.cancel()

        fragment.binding().sortTitle.text = sort.name

        fragment.viewModel()
            .setProductListRequest(SearchFragment.buildRequest(fragment.searchText, sort.key))
        // Refreshes the adapter only after the new request is set, then scrolls back to the top.
        fragment.adapter.refresh()
        fragment.binding().recyclerView.scrollToPosition(0)
    }
}
