/*
 * Supplies the two order pages to a ViewPager2, building each page's fragment when the pager asks
 * for it.
 */
package uz.asaxiy.market.ui.profile.orders.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.asaxiy.market.ui.nasiya.contract.ContractFragment
import uz.asaxiy.market.ui.profile.orders.standard.OrdersStandardPurchaseFragment

/**
 * The orders screen's two pages, in the order of its tab names: the standard orders, then the
 * installment orders (the installment contracts' list).
 */
class OrdersPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Fixed at two, and must match the number of tabs the screen names.
     */
    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 gives the contracts page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) OrdersStandardPurchaseFragment() else ContractFragment()
}
