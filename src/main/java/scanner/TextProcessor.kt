/*
 * Reads text from camera frames with ML Kit and looks for a 14-digit PINFL. Each frame rebuilds
 * scannedText from every recognized element, and after each element it tries to match. A candidate
 * is passed to the listener together with its birth date only after the IdentificationUi checks
 * accept it: the PINFL form, a birth date derived from it that is valid and plausible, and a
 * non-empty service-format date.
 */
package scanner

import android.content.Context
import app.camera.ImageAnalyzer
import app.identification.IdentificationUi
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import report.ScanReporter

internal class TextProcessor(
    context: Context,
    private val listener: DocumentDetectionListener
) : ImageAnalyzer(context) {

    private val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

    private val reporter = ScanReporter()

    private var scannedText = ""

    override fun detect(image: InputImage) = textRecognizer.process(image)

    override fun onFrame(results: Any?, bitmapWidth: Float, bitmapHeight: Float) {
        results as Text

        // Starts each frame with empty text so that digits from earlier frames cannot join the
        // current ones.
        scannedText = ""

        results.textBlocks.forEach { block ->
            block.lines.forEach { line ->
                line.elements.forEach { element ->
                    scannedText += element.text.orEmpty()

                    val callback = listener::onPinflDetected
                    // Look for a 14-digit PINFL in the text read so far
                    try {
                        // find returns the first 14 digits of any longer run of digits, so a
                        // 16-digit run yields its first 14 digits.
                        val pinflRegex = Regex("(\\d{14})")
                        val result = pinflRegex.find(scannedText)
                        if (result != null) {
                            val pinfl = result.value
                            if (IdentificationUi.isPinfl(pinfl)) {
                                val parsedPinfl = IdentificationUi.birthDateFromPinfl(pinfl)
                                if (IdentificationUi.isValidBirthDate(parsedPinfl) && IdentificationUi.isPlausibleBirthDate(parsedPinfl)) {
                                    if (IdentificationUi.toServiceDate(parsedPinfl).isNotEmpty()) {
                                        // Calls the listener directly rather than through the
                                        // reporter. Once a match exists, the callback may fire
                                        // again for each later element of the same frame.
                                        callback.invoke(pinfl, parsedPinfl)
                                    }
                                }
                            }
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

    /**
     * Sets the executor's cancel flag and marks the analyzer closed before it releases the
     * recognizer.
     */
    override fun close() {
        executor.cancelled.set(true)
        closed = true
        textRecognizer.close()
    }
}
