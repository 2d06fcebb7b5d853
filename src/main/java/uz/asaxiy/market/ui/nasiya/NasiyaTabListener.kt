/*
 * Restyles the custom tab views of a TabLayout as the selection moves. The selected tab gets the
 * selected background, a fixed tint, the medium font and a colour resource. The tab losing
 * selection gets the unselected background, the regular font and a text colour taken from the
 * theme. Reselecting a tab changes nothing.
 */
package uz.asaxiy.market.ui.nasiya

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.KindedRootBinding
import com.google.android.material.tabs.TabLayout
import uz.asaxiy.market.R

class NasiyaTabListener(private val fragment: NasiyaFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Each tab needs a custom view whose binding root is a TextView; a null tab or a missing
        // custom view throws here.
        with(KindedRootBinding.bind(tab?.customView!!).rootView as TextView) {
            setBackgroundResource(R.drawable.tab_item_selected)
            backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F3F6FD"))

            typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_medium)
            setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.blue_gray_900))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        with(KindedRootBinding.bind(tab.customView!!).rootView as TextView) {
            setBackgroundResource(R.drawable.tab_item_unselected)

            typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_regular)
            val typedValue = TypedValue()
            // The text colour is taken from a theme attribute, so it follows whichever theme is
            // active.
            fragment.requireContext().theme.resolveAttribute(R.attr.color_main_black_2_gray_5, typedValue, true)
            setTextColor(typedValue.data)

        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
