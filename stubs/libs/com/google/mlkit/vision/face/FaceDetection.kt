/*
 * Stand-in for ML Kit face detection, which no registry serves: the members the face capture calls.
 * The detector finds a face by skin colour: the largest connected patch of skin-toned pixels in the
 * frame (at least the options' minimum face size) is the face; its box is the patch's bounds, the
 * head's turn comes from where the skin lies in the box, and an eye counts as open when the upper
 * half of its side of the box holds dark pixels (pupils, brows) among the skin.
 */
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.util.concurrent.Executors

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}

class FaceDetectorOptions private constructor(val performanceMode: Int, val landmarkMode: Int, val classificationMode: Int, val contourMode: Int, val minFaceSize: Float) {
    class Builder {
        private var performance = PERFORMANCE_MODE_FAST
        private var landmark = LANDMARK_MODE_NONE
        private var classification = CLASSIFICATION_MODE_NONE
        private var contour = CONTOUR_MODE_NONE
        private var minSize = 0.1f
        fun setPerformanceMode(mode: Int) = apply { performance = mode }
        fun setLandmarkMode(mode: Int) = apply { landmark = mode }
        fun setClassificationMode(mode: Int) = apply { classification = mode }
        fun setContourMode(mode: Int) = apply { contour = mode }
        fun setMinFaceSize(size: Float) = apply { minSize = size }
        fun build() = FaceDetectorOptions(performance, landmark, classification, contour, minSize)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
        const val CONTOUR_MODE_NONE = 1
        const val CONTOUR_MODE_ALL = 2
    }
}

class Face(
    val boundingBox: Rect,
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float,
    val leftEyeOpenProbability: Float?,
    val rightEyeOpenProbability: Float?,
)

class FaceDetector internal constructor(private val options: FaceDetectorOptions) : Closeable {
    private val worker = Executors.newSingleThreadExecutor()

    fun process(image: InputImage): Task<List<Face>> {
        val bitmap = image.bitmapInternal ?: return Tasks.forResult(emptyList())
        return Tasks.call(worker) { detect(bitmap) }
    }

    override fun close() = worker.shutdown()

    private fun detect(bitmap: Bitmap): List<Face> {
        val step = maxOf(1, maxOf(bitmap.width, bitmap.height) / 96)
        val w = bitmap.width / step
        val h = bitmap.height / step
        val pixels = IntArray(w * h) { bitmap.getPixel((it % w) * step, (it / w) * step) }
        val skin = BooleanArray(w * h) { isSkin(pixels[it]) }
        val seen = BooleanArray(w * h)
        var best: IntArray? = null
        var bestArea = 0
        for (start in 0 until w * h) {
            if (!skin[start] || seen[start]) continue
            // one patch: its area and bounds (left, top, right, bottom)
            val box = intArrayOf(w, h, 0, 0)
            var area = 0
            val stack = ArrayDeque<Int>().apply { add(start) }
            seen[start] = true
            while (stack.isNotEmpty()) {
                val p = stack.removeLast()
                area++
                val x = p % w
                val y = p / w
                box[0] = minOf(box[0], x); box[1] = minOf(box[1], y); box[2] = maxOf(box[2], x); box[3] = maxOf(box[3], y)
                for (q in intArrayOf(if (x > 0) p - 1 else -1, if (x < w - 1) p + 1 else -1, p - w, p + w)) {
                    if (q in 0 until w * h && skin[q] && !seen[q]) { seen[q] = true; stack.add(q) }
                }
            }
            if (area > bestArea) { bestArea = area; best = box }
        }
        val box = best ?: return emptyList()
        val boxW = box[2] - box[0] + 1
        val boxH = box[3] - box[1] + 1
        if (boxW < options.minFaceSize * w || boxH < options.minFaceSize * h) return emptyList()
        // skin and dark pixels of each half of the box
        var skinLeft = 0
        var skinRight = 0
        var darkLeft = 0
        var darkRight = 0
        for (y in box[1]..box[3]) for (x in box[0]..box[2]) {
            val p = y * w + x
            val left = x < box[0] + boxW / 2
            if (skin[p]) { if (left) skinLeft++ else skinRight++ }
            else if (y < box[1] + boxH / 2 && isDark(pixels[p])) { if (left) darkLeft++ else darkRight++ }
        }
        val yaw = 90f * (skinRight - skinLeft) / maxOf(1, skinLeft + skinRight)
        val eye = { dark: Int -> if (options.classificationMode == FaceDetectorOptions.CLASSIFICATION_MODE_ALL) (if (dark > 0) 0.95f else 0.05f) else null }
        return listOf(Face(Rect(box[0] * step, box[1] * step, (box[2] + 1) * step, (box[3] + 1) * step), 0f, yaw, 0f, eye(darkLeft), eye(darkRight)))
    }

    private fun isSkin(color: Int): Boolean {
        val r = Color.red(color); val g = Color.green(color); val b = Color.blue(color)
        if (0.299 * r + 0.587 * g + 0.114 * b < 80) return false
        val cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b
        val cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b
        return cb in 77.0..127.0 && cr in 133.0..173.0
    }

    private fun isDark(color: Int) = Color.red(color) + Color.green(color) + Color.blue(color) < 180
}
