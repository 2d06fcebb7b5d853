package app.auth2

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.identification.IdentificationUi
import config.SdkConfig
import ui.poweredby.ErrorColorProvider
import ui.poweredby.FaceHintUpdater
import ui.poweredby.PrimaryColorProvider
import uz.myid.android.sdk.capture.model.MyIdCameraShape

/**
 * Draws the outline of the same shape QrMaskView cuts out. It uses the error colour or the primary
 * colour, and evaluateFace checks face rects against that shape.
 */
class FaceOverlayView(context: Context) : View(context, null, 0) {

    private val successColor: Number by lazy(
        PrimaryColorProvider(context)
    )

    private val errorColor: Number by lazy(
        ErrorColorProvider(context)
    )

    private val colorSuccess: Int
        get() = successColor.toInt()

    private val colorError: Int
        get() = errorColor.toInt()

    private val strokeWidth: Float
        get() = IdentificationUi.dpToPx(context, 8).toFloat()

    private val radius: Float
        get() = (width / 2) - strokeWidth

    var showError = true

    fun evaluateFace(rect: RectF, faceCount: Int, faceCbPlugin: FaceHintUpdater) {

        /* Collect Sections */

        val bounds = FloatArray(4)

        // Stored as top, right, bottom, left.
        bounds[0] = rect.top
        bounds[1] = rect.right
        bounds[2] = rect.bottom
        bounds[3] = rect.left

        val width = strokeWidth

        // Destructured as top, bottom, left, right. In landscape isCenter is always true, whatever
        // these bounds are.
        val (top, bottom, left, right) = if (SdkConfig.cameraShape == MyIdCameraShape.ELLIPSE) {
            arrayOf(
                width,
                height - 3 * width,
                width,
                this.width - width
            )
        } else {
            // The circle's vertical extent uses the width-based radius around the vertical centre.
            arrayOf(
                height / 2 - radius,
                height / 2 + radius,
                width,
                this.width - width
            )
        }

        /* Check face in center */

        val isCenter = (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
                || ((bounds[0] >= top)
                && (bounds[2] <= bottom)
                && (bounds[3] >= left)
                && (bounds[1] <= right))

        /* Check face between frame */

        val faceRatio = rect.height() / this.height
        // Face height over view height. The second flag is true at or below the limit, the third
        // at or above 1.0. With one or two faces the limits tighten by 0.05: a circle with one
        // face at 0.62 fails the 0.60 limit.
        val maxRatio = when (SdkConfig.cameraShape) {
            MyIdCameraShape.CIRCLE -> 0.65f
            MyIdCameraShape.ELLIPSE -> 0.6f
        }
        // No face, or more than two, uses the plain limits.
        val withMargin = faceCount in 1..2

        faceCbPlugin.invoke(
            isCenter,
            faceRatio <= (if (withMargin) maxRatio - 0.05f else maxRatio),
            faceRatio >= (if (withMargin) 1.05f else 1.0f)
        )
    }

    fun setFaceIsSuccess(state: Boolean) {
        // Returns when showError already equals !state, so no redundant redraw happens.
        if ((showError && !state) || (!showError && state)) {
            return
        }
        showError = !state
        // postInvalidate allows calls from a non-UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas != null) {
            val paint = Paint()
            paint.color = (if (showError) colorError else colorSuccess)
            paint.alpha = 255
            paint.strokeWidth = 8f
            paint.style = Paint.Style.STROKE

            if (SdkConfig.cameraShape == MyIdCameraShape.ELLIPSE) {
                canvas.drawOval(
                    strokeWidth,
                    strokeWidth,
                    canvas.width - strokeWidth,
                    canvas.height - 3 * strokeWidth,
                    paint
                )
            } else {
                // The centre comes from the canvas size, not the view size.
                val pivotX = (canvas.width / 2).toFloat()
                val pivotY = (canvas.height / 2).toFloat()
                canvas.drawCircle(pivotX, pivotY, radius, paint)
            }
        }
        super.onDraw(canvas)
    }
}
