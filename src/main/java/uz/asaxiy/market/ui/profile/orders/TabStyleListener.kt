/*
 * Restyles the custom tab text views that OrdersFragment's TabLayoutMediator creates, as the
 * selection changes. A selected tab gets the selected background, medium font and white text. An
 * unselected tab gets the unselected background, regular font and a color resolved from the theme.
 * Reselecting a tab changes nothing.
 */
package uz.asaxiy.market.ui.profile.orders

import android.util.TypedValue
import com.google.android.material.tabs.TabLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.SingleTextBinding
import uz.asaxiy.market.R

class TabStyleListener(private val fragment: OrdersFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Throws if the tab or its customView is null, so selection must only happen after the
        // mediator has set the custom views.
        SingleTextBinding.bind(tab?.customView!!).textView.apply {
            setBackgroundResource(R.drawable.tab_item_selected)
            typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_medium)
            setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        SingleTextBinding.bind(tab.customView!!).textView.apply {
            setBackgroundResource(R.drawable.tab_item_unselected)
            typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_regular)
            setTextColor(
                TypedValue().apply {
                    // Passing true follows attribute references, so data holds the final color
                    // value.
                    fragment.requireContext().theme.resolveAttribute(
                        R.attr.color_main_black_2_gray_5,
                        this,
                        true
                    )
                }.data
            )
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
