/*
 * Records the first visible search result on the fragment and shows the fab once items past
 * position 5 come into view.
 */
package uz.asaxiy.market.ui.home.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.market.ui.home.products_by_category.adapters.Orientation

class SearchScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The fragment keeps both a linear and a grid manager, so the one matching the current
        // orientation is chosen.
        val manager = if (fragment.orientation == Orientation.Gallery) fragment.managerLinear
        else fragment.managerGrid
        fragment.firstVisibleItem = manager.findFirstVisibleItemPosition()
        // A last visible position of 6 or more shows the fab, and 0 to 5 hides it; the cast relies
        // on the attached manager being a LinearLayoutManager, which GridLayoutManager is.
        if ((recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() > 5) {
            fragment.binding().fab.show()
        } else {
            fragment.binding().fab.hide()
        }
    }
}
