/*
 * Restyles a tab's custom view as it gains or loses selection: background, font and text color are
 * swapped between a selected set and an unselected set, and reselection changes nothing.
 */
package uz.asaxiy.market.ui.home

import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import app.ui.binding.SingleTextBinding
import uz.asaxiy.market.R

class HomeTabListener(private val fragment: HomeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The custom view must be set and bindable as SingleTextBinding; a null tab or view
        // throws.
        tab?.customView!!.apply {
            SingleTextBinding.bind(this).textView.run {
                setBackgroundResource(R.drawable.tab_item_selected)
                typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_medium)
                setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab!!.customView!!.apply {
            SingleTextBinding.bind(this).textView.run {
                setBackgroundResource(R.drawable.tab_item_unselected)
                typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_regular)
                // The unselected color is resolved from a theme attribute, following references,
                // so it varies with the active theme.
                setTextColor(
                    TypedValue().apply {
                        fragment.requireContext().theme.resolveAttribute(R.attr.color_main_black_2_gray_5, this, true)
                    }.data
                )
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
