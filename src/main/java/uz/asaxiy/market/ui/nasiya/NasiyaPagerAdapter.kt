/*
 * Backs a ViewPager2 with three fragment pages: position 1 is the TransactionFragment, position 2
 * is the CashbackFragment, and every other position is the ContractFragment.
 */
package uz.asaxiy.market.ui.nasiya

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.asaxiy.market.ui.nasiya.cashback.CashbackFragment
import uz.asaxiy.market.ui.nasiya.contract.ContractFragment
import uz.asaxiy.market.ui.nasiya.transaction.TransactionFragment

class NasiyaPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Position 0 and any out-of-range position fall through to ContractFragment, so adding or
        // reordering pages needs changes to both this `when` and getItemCount.
        return when (position) {
            1 -> {
                TransactionFragment()
            }

            2 -> {
                CashbackFragment()
            }

            else -> {
                ContractFragment()
            }
        }
    }
}
