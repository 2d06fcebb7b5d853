/*
 * Moves the enabled flag from the fragment's previous sort choice to the picked one, redraws the
 * sort list, stores the new position, closes the dialog and rebuilds the fragment's recycler view.
 */
package uz.asaxiy.market.ui.nasiya.contract

import sorting.SortAdapter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort

class ContractSortListener(
  private val fragment: ContractFragment,
  private val adapter: SortAdapter
) : SortAdapter.OnSortSelectedListener {

  override fun onSortSelected(sort: Sort, position: Int) {
    fragment.sortItems[fragment.pendingPosition].isEnabled = false
    fragment.sortItems[position].isEnabled = true
    adapter.notifyDataSetChanged()
    fragment.pendingPosition = position
    fragment.dialog.cancel()
    sort.key
    fragment.setupRecyclerView()
  }
}
