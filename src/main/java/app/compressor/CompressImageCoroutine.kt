/*
 * Copies an image into a compressor folder in the app cache, then runs each step of a
 * caller-configured plan in order, repeating it until it reports done, and returns the last file.
 */
package app.compressor

import android.content.Context
import app.files.FileConstants
import app.compression.CompressionPlan
import java.io.File

suspend fun compressImageCoroutine(
    block: (CompressionPlan) -> Unit,
    context: Context,
    imageFile: File
): File {
    val compressionPlan = CompressionPlan().apply(block)
    var compressedImage =
        File("${context.cacheDir.path}${FileConstants.SEPARATOR}compressor${FileConstants.SEPARATOR}${imageFile.name}")
    // Overwrites an earlier copy with the same name.
    imageFile.copyTo(compressedImage, true)

    for (compressionStep in compressionPlan.steps) {
        while (!compressionStep.isDone(compressedImage)) {
            compressedImage = compressionStep.next(compressedImage)
        }
    }
    return compressedImage
}
