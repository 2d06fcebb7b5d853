package ui.poweredby

import android.view.View
import android.widget.FrameLayout
import functions.Action
import uz.myid.android.sdk.ui.component.FaceGraphicView
import widgets.FaceOverlayView

class FaceOverlayFactory(private val faceView: FaceGraphicView) : Action<View> {
    override fun invoke() = FaceOverlayView(this.faceView.context).apply {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
    }
}
