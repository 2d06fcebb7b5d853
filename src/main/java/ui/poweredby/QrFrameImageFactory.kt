/*
 * Creates an ImageView that shows the QR frame drawable. It wraps its width (-2) and matches the
 * parent's height (-1). adjustViewBounds lets the width follow the drawable's aspect ratio, and
 * colour 0 gives a transparent background.
 */
package ui.poweredby

import android.widget.FrameLayout
import android.widget.ImageView
import functions.Action
import uz.asaxiy.market.R
import uz.myid.android.sdk.ui.component.QrFrameView

class QrFrameImageFactory(private val qrFrameView: QrFrameView) : Action<ImageView> {
    override fun invoke() = ImageView(this.qrFrameView.context).apply {
        layoutParams = FrameLayout.LayoutParams(-2, -1)
        adjustViewBounds = true
        setBackgroundColor(0)
        setImageResource(R.drawable.myid_icon_qr_frame)
    }
}
