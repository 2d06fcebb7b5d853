/*
 * Builds a thin bar for a QrFrameView. It is a plain View, full width and 3 dp tall, with 14 dp
 * insets on the left and right. It is drawn as a rounded rectangle in the error colour.
 */
package ui.poweredby

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import app.identification.IdentificationUi
import functions.Action
import uz.asaxiy.market.R
import uz.myid.android.sdk.ui.component.QrFrameView

class QrFrameDividerFactory(private val qrFrameView: QrFrameView) : Action<View> {
    override fun invoke() = View(this.qrFrameView.context).run {
        layoutParams = FrameLayout.LayoutParams(-1, IdentificationUi.dpToPx(context, 3)).apply {
            setMargins(
                IdentificationUi.dpToPx(context, 14),
                IdentificationUi.dpToPx(context, 0),
                IdentificationUi.dpToPx(context, 14),
                IdentificationUi.dpToPx(context, 0)
            )
        }
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // A 100 dp corner radius is far more than half the 3 dp height, so both ends are fully
            // rounded into a pill shape.
            cornerRadius = IdentificationUi.dpToPx(context, 100).toFloat()
            setColor(IdentificationUi.color(context, R.color.myidColorError))
        }
        // run returns its lambda's last value, so the View itself has to be returned here.
        this
    }
}
