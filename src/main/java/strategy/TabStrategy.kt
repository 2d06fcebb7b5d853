/*
 * Configures each tab as TabLayoutMediator requests, switching on kind. Only kind 2 is handled,
 * and any other kind leaves the tab unconfigured.
 */
package strategy

import app.ui.binding.SingleTextBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListType
import uz.asaxiy.market.ui.home.HomeFragment

/** Labels a pager's tabs; [kind] selects the screen: 2 is the home's product types ([items]). */
class TabStrategy(private val kind: Int, private val target: Any, private val items: Any?) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            2 -> {
                // target and items are untyped, so kind 2 needs a HomeFragment and a List of
                // ProductListType; anything else fails with ClassCastException.
                val fragment = target as HomeFragment
                @Suppress("UNCHECKED_CAST")
                val types = items as List<ProductListType>
                // Each tab shows its type's name in a text view that HomeTabListener restyles.
                val label = SingleTextBinding.inflate(fragment.layoutInflater)
                // position indexes the list directly, so it must hold at least as many entries as
                // the pager has pages.
                label.textView.text = types[position].name
                tab.customView = label.root
            }
        }
    }
}
