/*
 * Toggles the product description between a three-line preview and its full text on each click.
 * Expanding stores the collapsed height once in the shared IntRef, lifts the line limit and lets a
 * delayed transition animate the change. Collapsing animates the height back to that stored value
 * and hands the view to MaxLinesAnimatorListener.
 */
package uz.asaxiy.market.ui.home.single_product

import android.animation.ObjectAnimator
import android.graphics.drawable.RotateDrawable
import android.transition.TransitionManager
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import kotlin.jvm.internal.Ref

class DescriptionToggleListener(
    private val fragment: SingleProductFragment,
    private val minHeight: Ref.IntRef,
    private val rotateDrawable: RotateDrawable,
    private val expandButton: AppCompatImageButton,
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            binding.descriptionContent.apply {
                // Any line limit other than 3 counts as expanded, so this click collapses the
                // text.
                if (maxLines != 3) {
                    expandButton.rotation = 0f
                    binding.backButton.setImageDrawable(rotateDrawable)
                    val description = this
                    // Collapse back to the height measured before the text was expanded
                    val animator = ObjectAnimator.ofInt(this, "height", minHeight.element).apply {
                        addListener(MaxLinesAnimatorListener(description))
                        duration = 250
                    }
                    animator.start()
                } else {
                    // Zero means no height has been recorded yet, so only the first expand
                    // measures the three-line height.
                    if (minHeight.element == 0) minHeight.element = measuredHeight
                    maxLines = Integer.MAX_VALUE
                    expandButton.rotation = 180f
                    binding.backButton.setImageDrawable(rotateDrawable)
                    TransitionManager.beginDelayedTransition(binding.root)
                }
            }
        }
    }

}
