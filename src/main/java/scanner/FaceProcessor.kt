/*
 * Finds faces in camera frames with ML Kit, picks the largest one, maps its box from image pixels
 * into the coordinates of the FaceGraphicView overlay and passes it on with 10% padding. The view
 * size comes from the overlay through a layout listener and is stored in a CropCalculator, which
 * onFrame reads on every frame. If there is no face or detection fails, the overlay's status is
 * cleared and its camera listener is told that the face was lost. close sets the executor's cancel
 * flag and releases the detector.
 */
package scanner

import android.content.Context
import android.graphics.RectF
import camera.CropCalculator
import app.camera.ImageAnalyzer
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import uz.myid.android.sdk.ui.component.FaceGraphicView

class FaceProcessor(
    context: Context,
    private val graphicView: FaceGraphicView
) : ImageAnalyzer(context) {

    private val faceDetector = run {
        // The minimum face size is 0.1, which ML Kit reads as a fraction of the image width, so
        // smaller faces are not reported.
        val options = FaceDetectorOptions.Builder().setLandmarkMode(2).setContourMode(2).setClassificationMode(2)
            .setPerformanceMode(1).setMinFaceSize(0.1f).build()
        FaceDetection.getClient(options)
    }

    val cropCalculator by lazy { CropCalculator() }

    init {
        // the overlay's size, as laid out, is the view the faces are mapped into
        graphicView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            cropCalculator.viewWidth = view.width
            cropCalculator.viewHeight = view.height
        }
        // The current size is read right away so that an overlay that is already laid out is
        // covered before any later layout pass; before the first layout both values may be 0.
        cropCalculator.viewWidth = graphicView.width
        cropCalculator.viewHeight = graphicView.height
    }

    override fun detect(image: InputImage) = faceDetector.process(image)

    override fun onFrame(results: Any?, bitmapWidth: Float, bitmapHeight: Float) {
        results as List<Face>
        // Picks the face with the largest box area; an empty list gives null.
        val largestFace = results.maxByOrNull { f -> f.boundingBox.width() * f.boundingBox.height() }
        if (largestFace != null) {
            val viewWidth = (cropCalculator.viewWidth ?: 0).toFloat()
            val viewHeight = (cropCalculator.viewHeight ?: 0).toFloat()

            val faceCenterX: Float
            val faceCenterY: Float

            val scale: Float
            val top: Float
            val left: Float

            val faceBounds: RectF

            // Map the face bounds from image to view coordinates
            if (bitmapHeight > 0 && bitmapWidth > 0) {
                val remoteResultRatio = bitmapHeight / bitmapWidth
                val cropRatio = viewWidth / viewHeight

                // Scales the image so that it fills the view and trims the overflowing axis
                // equally on both sides. For example, a 640x480 bitmap (ratio 0.75) in a 1080x1920
                // view (ratio 0.5625) takes this else branch, giving scale 1920/640 = 3 and left =
                // (1440 - 1080)/2 = 180. A 1080x1080 view takes the first branch: scale 1080/480 =
                // 2.25 and top = (1440 - 1080)/2 = 180.
                if (cropRatio > remoteResultRatio) {
                    scale = viewWidth / bitmapHeight
                    top = (viewWidth / remoteResultRatio - viewHeight) / 2
                    left = 0f
                } else {
                    scale = viewHeight / bitmapWidth
                    top = 0f
                    left = (viewHeight * remoteResultRatio - viewWidth) / 2
                }

                // The center is scaled and then shifted by the cropped margin. With scale 3 and
                // left 180, an image center x of 320 maps to 780 in the view.
                faceCenterX = largestFace.boundingBox.centerX() * scale - left
                faceCenterY = largestFace.boundingBox.centerY() * scale - top

                // These left and top shadow the crop offsets above. From here on they are the
                // edges of the face rectangle in view pixels.
                val left = faceCenterX - largestFace.boundingBox.width() / 2f * scale
                val top = faceCenterY - largestFace.boundingBox.height() / 2f * scale
                val right = faceCenterX + largestFace.boundingBox.width() / 2f * scale
                val bottom = faceCenterY + largestFace.boundingBox.height() / 2f * scale

                faceBounds = RectF(left, top, right, bottom)
                val padding = 1f + 0.1f // Enlarge the bounds by 10%
                val padding1 = faceBounds.width() * padding
                val padding2 = faceBounds.height() * padding
                // Grows the box by 1.1 about its own center, so a box 200 wide becomes 220, with
                // 10 added on each side.
                faceBounds.set(
                    faceBounds.centerX() - padding1 / 2,
                    faceBounds.centerY() - padding2 / 2,
                    faceBounds.centerX() + padding1 / 2,
                    faceBounds.centerY() + padding2 / 2
                )
            } else {
                // If the image size is not usable, the face is still passed on, with an empty
                // rectangle.
                faceBounds = RectF()
            }

            graphicView.updateFaceBounds(largestFace, faceBounds)
        } else {
            graphicView.setFaceStatus(null, false)

            graphicView.cameraListener?.onFaceLost()
        }
    }

    /**
     * A failed frame is reported in the same way as a frame with no face.
     */
    override fun onError(t: Throwable) {
        graphicView.setFaceStatus(null, false)

        graphicView.cameraListener?.onFaceLost()
    }

    fun stop() = close()

    override fun close() {
        executor.cancelled.set(true)
        closed = true
        faceDetector.close()
    }
}
