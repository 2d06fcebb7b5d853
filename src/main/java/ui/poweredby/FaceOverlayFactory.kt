/*
 * Creates a FaceOverlayView in the face view's context. It fills its FrameLayout parent, since -1
 * by -1 is MATCH_PARENT on both axes.
 */
package ui.poweredby

import android.widget.FrameLayout
import uz.myid.android.sdk.ui.component.FaceGraphicView
import app.auth2.FaceOverlayView

class FaceOverlayFactory(private val faceView: FaceGraphicView) : () -> FaceOverlayView {
    override fun invoke() = FaceOverlayView(this.faceView.context).apply {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
    }
}
