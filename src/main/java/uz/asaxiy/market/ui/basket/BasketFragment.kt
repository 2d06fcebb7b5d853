/*
 * Builds the basket screen as a ViewPager2 with tabs. BasketPagerAdapter supplies the pages as
 * child fragments. TabLayoutMediator creates one custom text view per tab: position 0 starts with
 * the selected style, and every other position gets the installment label in the unselected style.
 * BasketTabListener, added after attach, handles the restyling when the selection changes. The
 * view binding comes from bindingInflater through BindingFragment.
 */
package uz.asaxiy.market.ui.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.SingleTextBinding
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import com.google.android.material.tabs.TabLayoutMediator
import uz.asaxiy.market.databinding.FragmentBasketBinding
import uz.asaxiy.market.utils.BindingFragment

class BasketFragment : BindingFragment<FragmentBasketBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are owned by childFragmentManager, so their fragments live and are restored inside
        // this fragment.
        binding.viewPager.adapter = BasketPagerAdapter(childFragmentManager, lifecycle)
        // Each tab gets a text view that BasketTabListener restyles; the first starts selected.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val text = SingleTextBinding.inflate(layoutInflater).textView
            tab.customView = text
            // Converts dp to pixels for the current display metrics, keeping tab padding the same
            // physical size on every screen density.
            val padding = { dp: Int -> dpToPx(dp, resources.displayMetrics) }
            text.setPadding(padding(10), padding(8), padding(10), padding(8))
            if (position == 0) {
                text.text = getString(R.string.standard)
                text.setBackgroundResource(R.drawable.tab_item_selected)
                text.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
                text.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                text.text = getString(R.string.installment_plan)
                text.setBackgroundResource(R.drawable.tab_item_unselected)
                text.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
                val tv = TypedValue()
                // The color comes from a theme attribute rather than a fixed resource, so the
                // unselected text follows the active theme; with resolveRefs set to true, tv.data
                // holds the final color value.
                requireContext().theme.resolveAttribute(R.attr.color_main_black_2_gray_5, tv, true)
                text.setTextColor(tv.data)
            }
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(BasketTabListener(this))
    }

    override val bindingInflater: (LayoutInflater) -> FragmentBasketBinding
        get() = FragmentBasketBinding::inflate

    companion object {
        const val TAG = 0
    }
}
