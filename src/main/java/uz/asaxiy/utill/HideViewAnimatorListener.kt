/*
 * Animator listener that sets the card to GONE once a fade ends, so the faded card no longer takes
 * layout space; fadeOut attaches it. A cancelled fade leaves visibility unchanged.
 */
package uz.asaxiy.utill

import android.animation.Animator
import android.view.View

import com.google.android.material.card.MaterialCardView

class HideViewAnimatorListener(view: MaterialCardView) : Animator.AnimatorListener {
    @JvmField
    val view: View = view

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
