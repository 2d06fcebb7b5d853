/*
 * Turns a camera frame into a compressed bitmap. The frame is made upright and encoded at full
 * quality into a private file whose name is kept in SdkConfig.fileName. It is then compressed
 * again to screen resolution and a size limit, and decoded back. Any failure, or a frame with no
 * image, yields null.
 */
package app.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.camera.core.ImageProxy
import app.identification.IdentificationUi
import config.SdkConfig
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FrameSaveJob(
    private val imageProxy: ImageProxy,
    private val context: Context
) {
    suspend fun save(): Bitmap? {
        return try {
            val bitmap = imageProxy.image?.let {
                IdentificationUi.uprightBitmap(it, imageProxy)
            } ?: return null
            SdkConfig.compressFormat().let { format ->
                ByteArrayOutputStream().use {
                    // Quality 100 keeps the first encoding at maximum quality; size reduction
                    // happens in the Compressor step.
                    bitmap.compress(format, 100, it)
                    val bytes = it.toByteArray()
                    SdkConfig.fileName = IdentificationUi.saveToPrivateFile(context, bytes)
                }
            }
            val screenSize = SdkConfig.screenSize(context)
            // Read back from filesDir under the stored name.
            val file = File(context.filesDir, SdkConfig.fileName)
            withContext(Dispatchers.IO) {
                Compressor.compress(context, file, Dispatchers.IO) {
                    resolution(screenSize.width, screenSize.height)
                    // 1,048,576 bytes is 1 MiB.
                    size(1_048_576)
                    format(SdkConfig.compressFormat())
                }
            }.let { BitmapFactory.decodeFile(it.absolutePath) }
        } catch (e: Throwable) {
            null
        }
    }
}
