/*
 * Animator listener that sets the card to VISIBLE once a fade ends; fadeIn attaches it. Only the
 * end callback acts, so a cancelled fade leaves visibility as it was.
 */
package uz.asaxiy.utill

import android.animation.Animator
import android.view.View

import com.google.android.material.card.MaterialCardView

class ShowViewAnimatorListener(view: MaterialCardView) : Animator.AnimatorListener {
    @JvmField
    val view: View = view

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
