/*
 * Picking a dropdown entry shows the pager page at the same position, then takes focus off the
 * dropdown.
 */
package uz.asaxiy.market.ui.profile.my_reviews

import android.view.View
import android.widget.AdapterView

class MyReviewsItemClickListener(private val fragment: MyReviewsFragment) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.binding.viewPager.setCurrentItem(position)
        fragment.binding.dropdown.clearFocus()
    }
}
