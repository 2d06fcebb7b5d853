package uz.asaxiy.market.ui.home.story

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.b0_2
import androidx.lifecycle.Lifecycle
import d3.b_2
import uz.asaxiy.domain.home.story.StoryData

class StoryPagerAdapter(
    private val storyList: List<StoryData>,
    fragmentActivity: b0_2,
    lifecycle: Lifecycle,
) : b_2(fragmentActivity, lifecycle) {
    /**
     * Each fragment is stored under its position, and a later call for the same position replaces
     * it.
     */
    private val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    override fun getItemCount(): Int = storyList.size

    /**
     * Passes the position and that story's data to each new StoryFragment through its arguments.
     */
    override fun e(position: Int): Fragment {
        val fragment = StoryFragment()
        val bundle = Bundle().apply {
            putInt("position", position)
            putParcelable("data", storyList[position])
        }
        fragment.arguments = bundle
        fragmentsByPosition[position] = fragment
        return fragment
    }
}
