/*
 * Restyles the text view inside each basket tab's custom view as TabLayout reports selection
 * changes. Selected tabs get the selected background, medium font and white text. Unselected tabs
 * get the unselected background, regular font and a color resolved from the theme. Both handlers
 * call requireContext on the fragment, so they need it to be attached.
 */
package uz.asaxiy.market.ui.basket

import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import app.ui.binding.SingleTextBinding
import uz.asaxiy.market.R

/** Styles the basket tabs when their selection changes. */
class BasketTabListener(val fragment: BasketFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab must carry a custom view built from the SingleTextBinding layout; a null tab or
        // a missing custom view throws here.
        val binding = SingleTextBinding.bind(tab?.customView!!)

        binding.textView.setBackgroundResource(R.drawable.tab_item_selected)
        binding.textView.typeface =
            ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_medium)
        binding.textView.setTextColor(
            ContextCompat.getColor(fragment.requireContext(), R.color.white),
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val binding = SingleTextBinding.bind(tab!!.customView!!)

        binding.textView.setBackgroundResource(R.drawable.tab_item_unselected)
        binding.textView.typeface =
            ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_regular)

        // The unselected text color comes from a theme attribute, so it follows the active theme;
        // with resolveRefs true, a reference is followed to its final value before data is read.
        val typedValue = TypedValue()
        fragment.requireContext().theme.resolveAttribute(
            R.attr.color_main_black_2_gray_5,
            typedValue,
            true,
        )
        binding.textView.setTextColor(typedValue.data)
    }

    /**
     * Reselecting a tab changes nothing, because its selected style is already applied.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
