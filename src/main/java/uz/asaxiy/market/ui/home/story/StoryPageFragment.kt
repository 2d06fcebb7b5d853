/*
 * Pages through story groups in a ViewPager2, with one StoryFragment per group supplied by
 * StoryPagerAdapter. The group list is taken once in onCreate from the shared HomeViewModel, and
 * only when homeState holds Success. The pager opens at navArgs.storyPosition. Child fragments
 * call goToNextPage when their progress ends, which either advances the pager or leaves the
 * screen. The window's no-limits layout flag is set in onResume and cleared in onDestroyView.
 */
package uz.asaxiy.market.ui.home.story

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.findNavController
import transformer.StoryPageTransformer
import uz.asaxiy.domain.home.HomeData
import uz.asaxiy.domain.home.story.StoryData
import uz.asaxiy.market.databinding.FragmentStoryPageBinding
import uz.asaxiy.market.ui.home.HomeViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource

class StoryPageFragment : BindingFragment<FragmentStoryPageBinding>() {

    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Stays empty unless homeState was Success in onCreate, which leaves the pager with no pages.
     */
    private var storyList: List<StoryData> = emptyList()

    /**
     * Lazy, so the adapter is built on first use in onViewCreated, after onCreate has filled
     * storyList.
     */
    private val adapter by lazy {
        StoryPagerAdapter(
            data = storyList,
            fm = childFragmentManager,
            lifecycle = lifecycle
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val value = viewModel.homeState.value
        if (value is Resource.Success) {
            storyList = (value.data as HomeData).storyList
        }
    }

    private val navArgs: StoryPageFragmentArgs by navArgs()

    companion object {
        private const val DEFAULT_PAGE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = adapter
        binding.viewPager.setPageTransformer(StoryPageTransformer())
        // false jumps straight to the requested page with no scroll animation.
        binding.viewPager.setCurrentItem(navArgs.storyPosition, false)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Rebinds the selected group's first story if its fragment is already added. For
            // example, position 2 binds storyList[2].items[0], and getOrNull skips a group with no
            // items.
            override fun onPageSelected(position: Int) {
                val fragment = adapter.fragmentsByPosition[position]
                if (fragment is StoryFragment && fragment.isAdded) {
                    val story = storyList[position].items.getOrNull(DEFAULT_PAGE)
                    story?.let { fragment.bindStory(it) }
                }
            }
        })
    }

    override fun createBinding(): (LayoutInflater) -> FragmentStoryPageBinding = FragmentStoryPageBinding::inflate

    /**
     * With 4 groups, page 3 meets 3 >= 3 and pops back, while page 1 scrolls to page 2. With an
     * empty list, 0 >= -1 also pops back.
     */
    fun goToNextPage() {
        val currentPage = binding.viewPager.currentItem

        if (currentPage >= storyList.size - 1) {
            findNavController().popBackStack()
        } else {
            binding.viewPager.setCurrentItem(currentPage + 1, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the flag that onResume set, so later screens lay out within the system bars
        // again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    override fun onResume() {
        super.onResume()

        // Let the stories draw under the system bars while this screen is shown
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

}
