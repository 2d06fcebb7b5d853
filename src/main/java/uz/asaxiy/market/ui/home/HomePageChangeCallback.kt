/*
 * Keeps a looping banner pager in step: pages 0 and pageCount-1 are boundary copies, and the dots
 * indicator tracks only the real pages between them.
 */
package uz.asaxiy.market.ui.home

import androidx.viewpager2.widget.ViewPager2

class HomePageChangeCallback(
    private val fragment: HomeFragment,
    private val pageCount: Int
) : ViewPager2.OnPageChangeCallback() {

    // When scrolling settles on one of the boundary copies, jump to the matching real page
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            val currentItem = fragment.binding.vpMainBanner.currentItem
            when (currentItem) {
                // With pageCount 5, settling on 4 jumps to 1 and settling on 0 jumps to 3.
                pageCount - 1 -> fragment.binding.vpMainBanner.setCurrentItem(1, false)
                0 -> fragment.binding.vpMainBanner.setCurrentItem(pageCount - 2, false)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        if (position == 0 || position == pageCount - 1) return
        // Page 1 maps to dot 0.
        fragment.binding.dotsIndicator.setCurrentPosition(position - 1)
    }
}
