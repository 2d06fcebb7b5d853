package uz.asaxiy.market.ui.home.story

import android.view.MotionEvent
import android.view.View
import com.google.android.gms.internal.mlkit_vision_face.mb_2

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
                storyFragment.binding.storyProgress.e()
            }
            MotionEvent.ACTION_UP -> {
                val holdDuration = System.currentTimeMillis() - storyFragment.startTime

                // A press held longer than 500 ms counts as a hold, so release only resumes the
                // bar instead of changing segments.
                if (holdDuration > 500) {
                    storyFragment.binding.storyProgress.f(null)
                } else {
                    // The right half of the view moves forward and the left half moves back.
                    if (event.x > v.width / 2) {
                        if (storyFragment.currentIndex == storyFragment.items.size - 1) {
                            // Stop the bar and clear all of its progress
                            val progressBar = storyFragment.binding.storyProgress
                            if (progressBar.o) {
                                progressBar.e()
                            }
                            progressBar.m = 0f
                            progressBar.n = 0f
                            progressBar.p = -1
                            progressBar.invalidate()
                            (storyFragment.parentFragment as StoryPageFragment).goToNextPage()
                        } else {
                            // Jump to the start of the next segment
                            val progressBar = storyFragment.binding.storyProgress
                            if (progressBar.o) {
                                progressBar.e()
                                // Step is the index of the next segment, with m/l as segments
                                // elapsed: m=2.4l gives step 3, so m becomes 3l. Capping at g
                                // keeps the fill from running past the last segment.
                                val step = (progressBar.m / progressBar.l).toInt() + 1f
                                progressBar.m = (if (step > progressBar.g) progressBar.g else step) * progressBar.l
                                // n is kept equal to m so the bar redraws from the new position
                                // instead of animating the gap.
                                progressBar.n = progressBar.m
                                progressBar.f(null)
                            } else {
                                val step = (progressBar.m / progressBar.l).toInt() + 1f
                                progressBar.m = (if (step > progressBar.g) progressBar.g else step) * progressBar.l
                                progressBar.n = progressBar.m
                                progressBar.invalidate()
                            }
                            // Runs on both branches, so the bar restarts even when it was already
                            // running.
                            storyFragment.binding.storyProgress.f(null)
                        }
                    } else {
                        // On the first item, going back clears the bar and turns to the previous
                        // page, or calls p() on the first page.
                        if (storyFragment.currentIndex == 0) {
                            // Stop the bar and clear all of its progress
                            val progressBar = storyFragment.binding.storyProgress
                            if (progressBar.o) {
                                progressBar.e()
                            }
                            progressBar.m = 0f
                            progressBar.n = 0f
                            progressBar.p = -1
                            progressBar.invalidate()

                            val storyPageFragment = storyFragment.parentFragment as StoryPageFragment
                            val currentItem = storyPageFragment.binding.viewPager.currentItem
                            if (currentItem != 0) {
                                storyPageFragment.binding.viewPager.currentItem = currentItem - 1
                            } else {
                                mb_2.k(storyPageFragment).p()
                            }
                        } else {
                            // Jump to the start of the previous segment
                            val progressBar = storyFragment.binding.storyProgress
                            if (progressBar.o) {
                                progressBar.e()
                                // Truncating m/l and subtracting one lands on the previous
                                // segment's start: m=2.4l gives 1l. The value is floored at 0 so
                                // the first segment never goes negative.
                                val step = (progressBar.m / progressBar.l).toInt() - 1f
                                progressBar.m = (if (step < 0f) 0f else step) * progressBar.l
                                progressBar.n = progressBar.m
                                progressBar.f(null)
                            } else {
                                val step = (progressBar.m / progressBar.l).toInt() - 1f
                                progressBar.m = (if (step < 0f) 0f else step) * progressBar.l
                                progressBar.n = progressBar.m
                                progressBar.invalidate()
                            }
                            storyFragment.binding.storyProgress.f(null)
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
                // A swipe down past the threshold calls p(); a swipe up only sets isPaused.
                if (diff > threshold) {
                    storyFragment.isPaused = true
                    mb_2.k(storyFragment).p()
                } else if (diff < -threshold) {
                    storyFragment.isPaused = true
                }
            }
            else -> Unit
        }
        return true
    }
}
