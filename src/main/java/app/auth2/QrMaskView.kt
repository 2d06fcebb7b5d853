package app.auth2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.FrameLayout
import app.identification.IdentificationUi
import config.SdkConfig
import uz.myid.android.sdk.capture.model.MyIdCameraShape

/**
 * Covers its children with opaque white and cuts a transparent circle or ellipse out of the
 * middle.
 */
class QrMaskView(context: Context) : FrameLayout(context, null, 0) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private val strokeWidth: Float
        get() = IdentificationUi.dpToPx(context, 8).toFloat()

    private val radius: Float
        get() = (width / 2) - strokeWidth

    private fun setShapeCircle(canvas: Canvas) {
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            radius,
            paint
        )
    }

    private fun setShapeEllipse(canvas: Canvas) {
        // The bottom inset is three strokes against one elsewhere. FaceOverlayView uses the same
        // bounds.
        canvas.drawOval(
            strokeWidth,
            strokeWidth,
            width - strokeWidth,
            height - 3 * strokeWidth, paint
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The offscreen layer confines CLEAR to this view's own pixels, so the hole shows what
        // lies beneath the view.
        val saveCount = canvas.saveLayer(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            null
        )
        super.dispatchDraw(canvas)

        paint.isAntiAlias = true
        // -0x1 is 0xFFFFFFFF, opaque white.
        paint.color = -0x1
        paint.alpha = 255

        canvas.drawRect(
            0f, 0f,
            width.toFloat(),
            height.toFloat(), paint
        )

        paint.style = Paint.Style.FILL
        paint.xfermode = clearMode

        if (SdkConfig.cameraShape == MyIdCameraShape.ELLIPSE) {
            setShapeEllipse(canvas)
        } else {
            setShapeCircle(canvas)
        }
        canvas.restoreToCount(saveCount)
        // Reset after restoring, so the next pass draws the white cover normally.
        paint.xfermode = null
    }
}
