/*
 * Feeds a ViewPager2 with one StoryFragment per StoryData entry. Each page gets its index and its
 * entry as Bundle arguments. Every fragment the adapter creates is also kept by position so other
 * code can reach it.
 */
package uz.asaxiy.market.ui.home.story

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import uz.asaxiy.domain.home.story.StoryData

class StoryPagerAdapter(
    private val data: List<StoryData>,
    fm: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fm, lifecycle) {
    /**
     * When a position is created again, its entry is replaced; nothing here removes entries.
     */
    val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        val fragment = StoryFragment()
        val bundle = Bundle().apply {
            putInt("position", position)
            // Indexing is valid only because the pager asks for positions below getItemCount.
            putParcelable("data", data[position])
        }
        fragment.arguments = bundle
        fragmentsByPosition[position] = fragment
        return fragment
    }
}
