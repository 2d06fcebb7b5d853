/*
 * A scroll listener that only passes onScrolled on to the base class and reacts to nothing else.
 */
package uz.asaxiy.market.ui.home.search

import androidx.recyclerview.widget.RecyclerView

class NoOpScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
