/*
 * Reads text from camera frames with ML Kit and looks for the two lines of a passport
 * machine-readable zone. Each frame rebuilds scannedText by joining every recognized element in
 * block, line and element order. After each element both patterns are tried, and once both match,
 * their joined match is handed to a ScanReporter with the listener's MRZ callback.
 */
package scanner

import android.content.Context
import app.camera.ImageAnalyzer
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import report.ScanReporter

class MrzProcessor(
    context: Context,
    private val listener: DocumentDetectionListener
) : ImageAnalyzer(context) {

    private val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    private val reporter = ScanReporter()

    override fun detect(image: InputImage) = textRecognizer.process(image)

    override fun onFrame(results: Any?, bitmapWidth: Float, bitmapHeight: Float) {
        results as Text
        // Clears the text left from the previous frame so that matches come only from the current
        // frame.
        scannedText = ""

        results.textBlocks.forEach { block ->
            block.lines.forEach { line ->
                line.elements.forEach { element ->
                    scannedText += element.text.orEmpty()

                    val callback = listener::onMrzDetected
                    // Both MRZ lines must be found before reporting
                    try {
                        // Both patterns match exactly 44 characters: the first is 2 + 3 + 39, and
                        // the second is 9 + 1 + 3 + 6 + 1 + 1 + 6 + 1 + 14 + 1 + 1.
                        val mrzRegexFirst = "(P[A-Z\\d<])([A-Z]{3})([A-Z\\d<]{39})".toRegex()
                        val mrzRegexSecond = "([A-Z\\d<]{9})(\\d)([A-Z]{3})(\\d{6})(\\d)([M|F|X|<])(\\d{6})(\\d)([A-Z\\d<]{14})([\\d<])(\\d)".toRegex()

                        val resultFirst = mrzRegexFirst.find(scannedText)
                        val resultSecond = mrzRegexSecond.find(scannedText)
                        if (resultFirst != null && resultSecond != null) {
                            // Because the check runs after every element, a frame with both
                            // matches can reach the reporter again for each later element.
                            reporter.report(resultFirst.value + resultSecond.value, callback)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onError(t: Throwable) {
    }

    override fun close() {
        executor.cancelled.set(true)
        closed = true
        textRecognizer.close()
    }

    private var scannedText = ""
}
