/*
 * Toggles the fragment's filter button as the orders pager changes page: visible on page 0,
 * invisible on page 1.
 */
package uz.asaxiy.market.ui.profile.orders

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class FilterVisibilityCallback(private val fragment: OrdersFragment) :
    ViewPager2.OnPageChangeCallback() {
    companion object {
        private const val INITIAL_TAB = 0
    }

    override fun onPageSelected(i: Int) {

        when (i) {
            INITIAL_TAB -> fragment.binding.filter.visibility = View.VISIBLE
            // INVISIBLE keeps the button's layout space; any other page index leaves visibility
            // unchanged.
            1 -> fragment.binding.filter.visibility = View.INVISIBLE
        }
    }
}
