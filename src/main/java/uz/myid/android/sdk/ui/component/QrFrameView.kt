/*
 * Stacks a bar view over a frame image. It registers a QrFrameLayoutListener on the image's view
 * tree observer, and that listener runs on every global layout pass.
 */
package uz.myid.android.sdk.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import ui.poweredby.QrFrameDividerFactory
import ui.poweredby.QrFrameImageFactory
import views.QrFrameLayoutListener

class QrFrameView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val frameImage: ImageView by lazy(QrFrameImageFactory(this))
    private val scannerBar: View by lazy(QrFrameDividerFactory(this))

    init {
        removeAllViews()
        addView(frameImage)
        // Added after the image, so the bar draws on top of the frame.
        addView(scannerBar)
        frameImage.viewTreeObserver.addOnGlobalLayoutListener(QrFrameLayoutListener(this))
    }
}
