package uz.asaxiy.market.ui.home.story

import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Handles taps, holds and vertical swipes on a story page, and always consumes the event so the
 * view beneath never sees it.
 */
class StoryTouchListener(
    private val storyFragment: StoryFragment,
) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                storyFragment.progress = event.y
                storyFragment.isPaused = false
                storyFragment.startTime = System.currentTimeMillis()
                storyFragment.binding.storyProgress.pause()
            }
            MotionEvent.ACTION_UP -> {
                // A swipe already acted on only resumes the bar on release.
                if (storyFragment.isPaused) {
                    storyFragment.binding.storyProgress.start()
                    return true
                }
                val holdDuration = System.currentTimeMillis() - storyFragment.startTime

                // A press held longer than 500 ms counts as a hold, so release only resumes the
                // bar instead of changing segments.
                if (holdDuration > 500) {
                    storyFragment.binding.storyProgress.start()
                } else {
                    // The right half of the view moves forward and the left half moves back.
                    if (event.x > v.width / 2) {
                        if (storyFragment.currentIndex == storyFragment.items.size - 1) {
                            // Stop the bar and clear all of its progress
                            storyFragment.binding.storyProgress.clear()
                            (storyFragment.parentFragment as StoryPageFragment).goToNextPage()
                        } else {
                            // Jump to the start of the next segment
                            storyFragment.binding.storyProgress.next()
                            // The bar runs on even when it was paused by the press.
                            storyFragment.binding.storyProgress.start()
                        }
                    } else {
                        // On the first item, going back clears the bar and turns to the previous
                        // page, or closes the stories on the first page.
                        if (storyFragment.currentIndex == 0) {
                            // Stop the bar and clear all of its progress
                            storyFragment.binding.storyProgress.clear()

                            val storyPageFragment = storyFragment.parentFragment as StoryPageFragment
                            val currentItem = storyPageFragment.binding.viewPager.currentItem
                            if (currentItem != 0) {
                                storyPageFragment.binding.viewPager.currentItem = currentItem - 1
                            } else {
                                storyPageFragment.findNavController().popBackStack()
                            }
                        } else {
                            // Jump to the start of the previous segment
                            storyFragment.binding.storyProgress.previous()
                            storyFragment.binding.storyProgress.start()
                        }
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Once one swipe has been acted on, the rest of the gesture is ignored until the
                // next ACTION_DOWN clears isPaused.
                if (storyFragment.isPaused) return true
                val diff = event.y - storyFragment.progress
                // stepDurationMs is reused here as a pixel distance for the vertical swipe
                // threshold.
                val threshold = storyFragment.stepDurationMs
                // A swipe down past the threshold closes the stories; a swipe up only sets isPaused.
                if (diff > threshold) {
                    storyFragment.isPaused = true
                    storyFragment.findNavController().popBackStack()
                } else if (diff < -threshold) {
                    storyFragment.isPaused = true
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                storyFragment.binding.storyProgress.start()
            }
            else -> Unit
        }
        return true
    }
}
