package app.camera

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock
import androidx.camera.camera2.internal.o0_2
import androidx.camera.core.h1
import app.capture.ResultDispatcher
import checks.Conditions
import imaging.BitmapTransforms
import java.nio.Buffer
import java.nio.ByteBuffer
import tasks.Task
import tasks.TaskExecutors
import vision.FrameInput

abstract class ImageAnalyzer(context: Context) {

    var screenCenterX = 0f
    var screenCenterY = 0f

    var closed = false

    init {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    val executor = GuardedExecutor(TaskExecutors.MAIN_THREAD)

    abstract fun detect(input: FrameInput): Task<*>

    abstract fun onFrame(result: Any?, topY: Float, leftX: Float)

    abstract fun onError(error: Throwable)

    abstract fun close()

    fun analyzeImage(imageProxy: h1) {
        // Frames arriving after close are ignored; the proxy is not closed on this path.
        if (closed) {
            return
        }

        screenCenterY = imageProxy.f.toFloat()
        screenCenterX = imageProxy.g.toFloat()

        // The proxy must hold an image; a null one throws here.
        val mediaImage = imageProxy.L0()!!

        val imageRotation = imageProxy.e.b()

        val capturedAt = SystemClock.elapsedRealtime()

        FrameInput.checkRotation(imageRotation)

        // Format 256 is ImageFormat.JPEG and 35 is YUV_420_888; anything else is rejected before
        // any buffer is read.
        Conditions.require("Only JPEG and YUV_420_888 are supported now", mediaImage.format == 256 || mediaImage.format == 35)

        val planes: Array<Image.Plane> = mediaImage.planes

        val mediaSource: FrameInput

        val jpegPixels: Int

        if (mediaImage.format == ImageFormat.JPEG) {
            jpegPixels = mediaImage.planes[0].buffer.limit()

            Conditions.require("Only JPEG is supported now", mediaImage.format == 256)
            val jpegPlanes = mediaImage.planes
            if (jpegPlanes == null || jpegPlanes.size != 1) {
                throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
            }
            val buffer: ByteBuffer = jpegPlanes[0].buffer
            (buffer as Buffer).rewind()
            val remaining = buffer.remaining()
            val bytes = ByteArray(remaining)
            buffer.get(bytes)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining)
            // Decoded to a bitmap and rotated here, so the FrameInput is already upright.
            val rgb: Bitmap = BitmapTransforms.rotate(bitmap, imageRotation, bitmap.width, bitmap.height)
            mediaSource = FrameInput(rgb)
        } else {
            for (plane in planes) {
                // Rewind each YUV plane so detection reads from the start.
                if (plane.buffer != null) {
                    (plane.buffer as Buffer).rewind()
                }
            }

            mediaSource = FrameInput(mediaImage, mediaImage.width, mediaImage.height, imageRotation)

            // Estimated from the first plane: YUV 4:2:0 adds half its size in chroma, so a
            // 1000-byte Y plane gives 1500.
            jpegPixels = mediaImage.planes[0].buffer.limit() * 3 / 2
        }

        FrameInput.recordInput(
            mediaImage.format,
            5,
            mediaImage.height,
            mediaImage.width,
            jpegPixels,
            imageRotation,
            capturedAt
        )

        val task = detect(mediaSource)
            .addOnSuccessListener(executor, SuccessCallback(0, ResultDispatcher(this)))
        task.addOnFailureListener(executor, FailureCallback(this))
        // Added without an executor so it runs on success and on failure alike.
        task.addOnCompleteListener(o0_2(imageProxy, 0))
    }

}
