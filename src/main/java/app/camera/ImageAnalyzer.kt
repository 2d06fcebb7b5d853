/*
 * Converts each CameraX frame into an ML Kit InputImage, runs the subclass's detect on it and
 * routes the outcome back. JPEG frames are decoded to a bitmap and rotated first. YUV frames are
 * passed on together with their rotation. Success goes to a ResultDispatcher and failure to
 * onError, both on the main thread through a GuardedExecutor, and the frame is closed when the
 * task completes.
 */
package app.camera

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock
import android.graphics.Matrix
import androidx.camera.core.ImageProxy
import app.capture.ResultDispatcher
import androidx.core.util.Preconditions
import com.google.android.gms.tasks.OnCompleteListener
import java.nio.Buffer
import java.nio.ByteBuffer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage

abstract class ImageAnalyzer(context: Context) {

    /**
     * analyzeImage sets these to the frame's width and height, not to a centre point.
     */
    var screenCenterX = 0f
    var screenCenterY = 0f

    /**
     * When true, analyzeImage returns before it touches the frame.
     */
    var closed = false

    init {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    /**
     * The success and failure listeners run on the main thread through this guard, so cancelling
     * it silences results that arrive late.
     */
    val executor = GuardedExecutor(TaskExecutors.MAIN_THREAD)

    abstract fun detect(input: InputImage): Task<*>

    abstract fun onFrame(result: Any?, topY: Float, leftX: Float)

    abstract fun onError(error: Throwable)

    abstract fun close()

    fun analyzeImage(imageProxy: ImageProxy) {
        if (closed) {
            return
        }

        screenCenterY = imageProxy.height.toFloat()
        screenCenterX = imageProxy.width.toFloat()

        val mediaImage = imageProxy.image!!

        val imageRotation = imageProxy.imageInfo.rotationDegrees

        val capturedAt = SystemClock.elapsedRealtime()

        // 256 and 35 are the ImageFormat values for JPEG and YUV_420_888; any other format throws
        // IllegalArgumentException here.
        Preconditions.checkArgument(mediaImage.format == 256 || mediaImage.format == 35, "Only JPEG and YUV_420_888 are supported now")

        val planes: Array<Image.Plane> = mediaImage.planes

        val mediaSource: InputImage

        val jpegPixels: Int

        if (mediaImage.format == ImageFormat.JPEG) {
            jpegPixels = mediaImage.planes[0].buffer.limit()

            Preconditions.checkArgument(mediaImage.format == 256, "Only JPEG is supported now")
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
            // The rotation is applied to the bitmap itself, which is why fromBitmap is given a
            // rotation of 0.
            val rgb: Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(imageRotation.toFloat()) }, true)
            mediaSource = InputImage.fromBitmap(rgb, 0)
        } else {
            // Each plane is rewound so that ML Kit reads it from the start.
            for (plane in planes) {
                if (plane.buffer != null) {
                    (plane.buffer as Buffer).rewind()
                }
            }

            mediaSource = InputImage.fromMediaImage(mediaImage, imageRotation)

            jpegPixels = mediaImage.planes[0].buffer.limit() * 3 / 2
        }

        val task = detect(mediaSource)
            .addOnSuccessListener(executor, SuccessCallback(0, ResultDispatcher(this)))
        task.addOnFailureListener(executor, FailureCallback(this))
        // This listener has no executor, so it runs on the main thread, and it releases the frame
        // whether detection succeeds or fails.
        task.addOnCompleteListener(OnCompleteListener { imageProxy.close() })
    }

}
