/*
 * Stand-in for ML Kit text recognition's engine, which is a native library for Android devices
 * and doesn't run on this machine's JVM: `getClient` hands out a recognizer that reads the print of
 * `stub.text.MachineFont` (the characters of a document's machine-readable zone) from the picture
 * it is given, and answers in ML Kit's own `Text` (blocks, lines, elements). The rest of ML Kit
 * (InputImage, Text, the options) is the served library.
 */
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import java.nio.ByteBuffer
import stub.text.MachineFont

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = Reader()

    private class Reader : TextRecognizer {
        override fun process(image: InputImage): Task<Text> = read(image.bitmapInternal)
        override fun process(image: MlImage): Task<Text> = read(null)
        override fun process(bitmap: Bitmap, rotation: Int): Task<Text> = read(bitmap)
        override fun process(image: Image, rotation: Int): Task<Text> = read(null)
        override fun process(image: Image, rotation: Int, matrix: Matrix): Task<Text> = read(null)
        override fun process(buffer: ByteBuffer, width: Int, height: Int, rotation: Int, format: Int): Task<Text> = read(null)
        override fun getDetectorType() = Detector.TYPE_TEXT_RECOGNITION
        override fun getOptionalFeatures(): Array<Feature> = emptyArray()
        override fun close() {}

        /** Only pictures given as bitmaps are read; other frames read as no text. */
        private fun read(bitmap: Bitmap?): Task<Text> {
            val lines = bitmap?.let(MachineFont::read).orEmpty().map { words ->
                val elements = words.map { Text.Element(it, Rect(), emptyList<Point>(), "und", Matrix(), 1f, 0f, emptyList<Any>()) }
                Text.Line(words.joinToString(" "), Rect(), emptyList<Point>(), "und", Matrix(), elements, 1f, 0f)
            }
            val text = lines.joinToString("\n") { it.text }
            val blocks = if (lines.isEmpty()) emptyList() else listOf(Text.TextBlock(text, Rect(), emptyList<Point>(), "und", Matrix(), lines))
            return Tasks.forResult(Text(text, blocks))
        }
    }
}
