/*
 * Scans camera frames for QR and Aztec codes with ML Kit and hands their raw values to a
 * ScanReporter together with the listener's PINFL callback. detect passes each image to the
 * scanner, onFrame turns the returned barcodes into a single string, and close sets the executor's
 * cancel flag, marks the analyzer closed and releases the scanner.
 */
package scanner

import android.content.Context
import app.camera.ImageAnalyzer
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import report.ScanReporter

internal class BarcodeProcessor(
    context: Context,
    private val listener: DocumentDetectionListener
) : ImageAnalyzer(context) {

    private val barcodeScanner = run {
        // QR code and Aztec formats
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC)
            .enableAllPotentialBarcodes()
            .build()
        BarcodeScanning.getClient(options)
    }

    private val reporter = ScanReporter()

    override fun detect(image: InputImage): Task<List<Barcode>> {
        return barcodeScanner.process(image)
    }

    override fun onFrame(results: Any?, bitmapWidth: Float, bitmapHeight: Float) {
        // Barcodes without a raw value are dropped, and the rest are joined with ", ". For
        // example, two codes "A" and "B" become "A, B", and a frame with no codes gives an empty
        // string.
        val scanned = (results as List<Barcode>).mapNotNull { it.rawValue }
        reporter.report(scanned.joinToString(), listener::onPinflDetected)
    }

    /**
     * Detection failures are ignored here, so a failed frame produces no report.
     */
    override fun onError(t: Throwable) {
    }

    override fun close() {
        executor.cancelled.set(true)
        closed = true
        barcodeScanner.close()
    }
}
