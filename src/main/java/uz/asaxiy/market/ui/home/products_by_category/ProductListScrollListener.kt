/*
 * Shows the fragment's scroll-to-top button on every scroll event once an item past the sixth is
 * visible, and hides it otherwise.
 */
package uz.asaxiy.market.ui.home.products_by_category

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProductListScrollListener(private val fragment: ProductListByCategoryFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val result = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        // For an empty list, findLastVisibleItemPosition returns -1, which hides the button.
        if (result > 5) {
            fragment.binding.scrollToTop.show()
        } else {
            fragment.binding.scrollToTop.hide()
        }
    }
}
