/*
 * Keeps the fragment's currentPage in step with the pager and hides Back on the first page.
 */
package uz.asaxiy.market.ui.start.introduction

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(private val fragment: IntroductionFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
        if (position == 0) {
            // INVISIBLE keeps the button's space, so the layout does not shift.
            fragment.binding.backBtn.visibility = View.INVISIBLE
        } else {
            fragment.binding.backBtn.visibility = View.VISIBLE
        }
    }
}
