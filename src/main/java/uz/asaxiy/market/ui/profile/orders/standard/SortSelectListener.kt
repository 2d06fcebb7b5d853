/*
 * Applies a chosen order-status sort: moves the enabled flag to the new option, stores the
 * position and status key on the fragment, reloads the order list from the top, and closes the
 * dialog.
 */
package uz.asaxiy.market.ui.profile.orders.standard

import sorting.SortAdapter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.orders.dto.order.GetOrdersRequest

class SortSelectListener(val fragment: OrdersStandardPurchaseFragment, val adapter: SortAdapter) :
    SortAdapter.OnSortSelectedListener {
    override fun onSortSelected(sort: Sort, position: Int) {
        // Here counter still holds the previous selection, and it is overwritten only below.
        fragment.sortOptions[fragment.counter].isEnabled = false
        fragment.sortOptions[position].isEnabled = true
        adapter.notifyDataSetChanged()
        fragment.counter = position
        fragment.filterStatus = sort.key
        fragment.viewModel.setOrderRequest(
            GetOrdersRequest(false, limit = 15, status = fragment.filterStatus)
        )
        fragment.adapter.refresh()
        fragment.binding.list.scrollToPosition(0)
        fragment.dialog.cancel()
    }
}
