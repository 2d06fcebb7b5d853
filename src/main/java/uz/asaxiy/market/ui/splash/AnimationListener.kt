package uz.asaxiy.market.ui.splash

import android.animation.Animator

class AnimationListener(private val fragment: SplashFragment) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    /**
     * Observing only after the animation keeps the splash visible for its full length even if
     * results arrive early.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Start observing the view model's states once the splash animation is over
        fragment.observe()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
