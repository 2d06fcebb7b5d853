/*
 * Caps a text view at three lines once the animation it listens to ends. The start, cancel and
 * repeat callbacks do nothing.
 */
package uz.asaxiy.market.ui.home.single_product;

import android.animation.Animator;

import androidx.appcompat.widget.AppCompatTextView;

public final class MaxLinesAnimatorListener implements Animator.AnimatorListener {

    public final AppCompatTextView textView;

    public MaxLinesAnimatorListener(AppCompatTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Platform animators also call onAnimationEnd after a cancel, so the three-line cap is
        // applied either way.
        textView.setMaxLines(3);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
