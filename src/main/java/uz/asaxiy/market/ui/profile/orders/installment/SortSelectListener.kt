/*
 * Reacts to a pick in the sort dialog by moving the enabled flag from the fragment's previously
 * selected sort entry to the chosen one, redrawing the list, closing the dialog and rebuilding the
 * recycler view.
 */
package uz.asaxiy.market.ui.profile.orders.installment

import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import sorting.SortAdapter

class SortSelectListener(
    private val fragment: OrdersInstallmentPlanFragment,
    private val adapter: SortAdapter
) : SortAdapter.OnSortSelectedListener {
    override fun onSortSelected(sort: Sort, position: Int) {
        fragment.sortList[fragment.selectedIndex].isEnabled = false
        fragment.sortList[position].isEnabled = true
        adapter.notifyDataSetChanged()
        // Stored only after the flags are swapped, because clearing the old flag needs the
        // previous index.
        fragment.selectedIndex = position
        fragment.dialog.cancel()
        sort.key
        fragment.setupRecyclerView()
    }
}
