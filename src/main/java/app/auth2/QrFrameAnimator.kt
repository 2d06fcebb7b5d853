package app.auth2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import app.identification.IdentificationUi
import uz.myid.android.sdk.ui.component.QrFrameView

/**
 * Starts the scanner bar after the first layout, because the frame image height is needed for the
 * travel distance.
 */
class QrFrameAnimator(private val frame: QrFrameView) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed at once, so the animation starts only one time.
        QrFrameView.frameImageOf(frame).getViewTreeObserver()
            .removeOnGlobalLayoutListener(this)

        val scannerBar: View = QrFrameView.scannerBarOf(frame)
        // The bar travels from 16 units below the top to 16 units above the bottom, then reverses,
        // forever, 1600 ms each way.
        val toY = (QrFrameView.frameImageOf(frame).height
                - IdentificationUi.dpToPx(frame.context, 16).toFloat())
        val floatArray = floatArrayOf(
            IdentificationUi.dpToPx(
                frame.context, 16
            ).toFloat(), toY
        )

        val animator = ObjectAnimator.ofFloat(scannerBar, "translationY", *floatArray)

        animator.setRepeatMode(ValueAnimator.REVERSE)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 1600
        animator.start()
    }
}
