/*
 * Shows one group of stories, whose list is read from the "data" argument in onCreate. In
 * onViewCreated a MultiProgressBar gets one step per story, and each step change binds the
 * matching story into the views. The bar is cleared and restarted in onResume and paused in
 * onPause. When its last step finishes, the parent StoryPageFragment is asked for the next group.
 * The action button reads currentStory: type 10 navigates to the product screen, and other types
 * open the story URL.
 */
package uz.asaxiy.market.ui.home.story

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import com.genius.multiprogressbar.MultiProgressBar
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import logging.AppLogger
import uz.asaxiy.domain.home.story.Story
import uz.asaxiy.domain.home.story.StoryData
import uz.asaxiy.market.R
import app.ui.binding.FragmentStoryBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage

class StoryFragment : BindingFragment<FragmentStoryBinding>(),
    MultiProgressBar.ProgressStepChangeListener,
    MultiProgressBar.ProgressFinishListener {

    /**
     * Set to each step accepted by onProgressStepChange; a rejected step leaves it unchanged.
     */
    var currentIndex = 0
    var progress: Float = 0f
    var isPaused = false

    /**
     * Assigned only in onProgressStepChange, and read by the button's click handler.
     */
    lateinit var currentStory: Story
    var items: List<Story> = ArrayList()

    var startTime: Long = 0L
    val stepDurationMs = 120

    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * MultiProgressBar calls this on each step change. Steps outside the list are logged and
     * ignored; for example, with 3 items step 3 is rejected and step 2 binds items[2].
     */
    override fun onProgressStepChange(step: Int) {
        if (step < 0 || step >= items.size) {
            AppLogger.error("onProgressStepChange Недопустимый новый шаг: $step. Размер items: ${items.size}")
            return
        }

        when {
            step !in 0..items.lastIndex -> {
                AppLogger.error("onStoryChanged Недопустимый индекс: $step. Размер items: ${items.size}")
            }

            else -> {
                currentStory = items[step]

                bindStory(currentStory)
            }
        }
        currentIndex = step
    }

    /**
     * Fills every view from one story. StoryPageFragment also calls it with a group's first story
     * when that page is selected.
     */
    fun bindStory(story: Story) {
        val root = binding
        root.image.loadImage(story.image)
        // A malformed or empty bgColor leaves the background as it is.
        runCatching { Color.parseColor(story.bgColor) }.onSuccess(root.root::setBackgroundColor)
        root.title.text = story.title
        root.description.text = story.description

        // A price is written only when positive, so a zero price leaves the view as an earlier
        // story set it; the strike-through flag is OR-ed into the old price's paint flags.
        if (story.oldPrice > 0) {

            binding.tvOldPrice.text = story.oldPrice.toString()
            binding.tvOldPrice.paintFlags =
                binding.tvOldPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }
        if (story.actualPrice > 0) {
            binding.tvPrice.text = story.actualPrice.toString()
        }
        // A type 0 story hides the button; a later story of another type shows it again.
        binding.button.isInvisible = story.type == 0

        // Maps the type to the button label: 10 buy, 20 go_to, 30 in_detail, and 0 or any other
        // value the empty string resource.
        val text = when (story.type) {
            0 -> getString(R.string.empty)
            10 -> getString(R.string.buy)
            20 -> getString(R.string.go_to)
            30 -> getString(R.string.in_detail)
            else -> getString(R.string.empty)
        }

        // The button text takes the same parsed bgColor as the background, and a parse failure
        // leaves it unchanged.
        runCatching { Color.parseColor(story.bgColor) }.onSuccess(binding.button::setTextColor)
        binding.button.text = text
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The step count is fixed here from items, so onCreate must have filled items first; an
        // empty list gives zero steps.
        binding.storyProgress.setProgressStepsCount(items.size)
        binding.storyProgress.setListener(this)
        binding.storyProgress.setFinishListener(this)


        binding.imageClose.setOnClickListener {
            findNavController().popBackStack()
        }

        // Story type 10 opens its product, popping back to home (not inclusive) so returning from
        // the product skips the story; every other type opens the story URL in an external viewer.
        binding.button.setOnClickListener {
            AppLogger.log("story: " + currentStory)
            if (currentStory.type == 10) {
                val navOptions = NavOptions.Builder().setPopUpTo(R.id.homeFragment, false).build()
                findNavController().navigate(
                    R.id.singleProductFragment,
                    Bundle().apply { putInt("id", currentStory.productId) },
                    navOptions
                )
            } else {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentStory.url)))
            }
        }

        // All touches on the content area go to StoryTouchListener, which receives this fragment.
        binding.content.setOnTouchListener(StoryTouchListener(this))
    }

    override fun onPause() {
        super.onPause()
        binding.storyProgress.pause()
    }

    /**
     * Clearing before start replays the group from its first step each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        binding.storyProgress.clear()
        binding.storyProgress.start()
    }


    /**
     * Casts the parent to StoryPageFragment, so this fragment has to be hosted as its child.
     */
    override fun onProgressFinished() {
        (parentFragment as StoryPageFragment).goToNextPage()
    }

    override fun createBinding(): (LayoutInflater) -> FragmentStoryBinding = FragmentStoryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val position = arguments?.getInt("position") ?: DEFAULT_POSITION
        // items is replaced only when both the argument and its items are non-null; otherwise it
        // stays empty.
        arguments?.getParcelable<StoryData>("data")?.let { data ->
            data.items?.let {
                items = it
            }
        }
    }
}
