package scanner

import android.content.Context
import app.camera.ImageAnalyzer
import com.google.android.gms.internal.mlkit_vision_barcode.rg_2
import com.google.mlkit.common.sdkinternal.g_2
import report.ScanReporter
import x9.j_2
import java.util.concurrent.Executor

internal class BarcodeProcessor(
    context: Context,
    private val listener: DocumentDetectionListener
) : ImageAnalyzer(context) {

    private val barcodeScanner = run {
        // QR code and Aztec formats
        val options = bd.b_2(4352, true)
        g_2.c().a(ed.d_2::class.java).let {
            ed.a_2(
                options,
                it.a.k(options) as ed.g_2,
                it.b.a.get() as Executor,
                rg_2.E(if (ed.b_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning")
            )
        }
    }

    private val reporter = ScanReporter()

    /**
     * The detection task is chained through ed.c_2 with image.d and image.e before its results
     * reach onFrame.
     */
    override fun detect(image: fd.a_2): j_2<List<cd.a_2>> {
        return barcodeScanner.c(image).q(
            ed.c_2(barcodeScanner, image.d, image.e)
        )
    }

    override fun onFrame(results: Any, bitmapWidth: Float, bitmapHeight: Float) {
        // Entries whose value is null are dropped. The rest are joined with commas into one
        // string, which is empty when nothing decodes.
        val scanned = (results as List<cd.a_2>).mapNotNull { it.a.b() }
        reporter.report(scanned.joinToString(), listener::onPinflDetected)
    }

    override fun onError(t: Throwable) {
    }

    override fun close() {
        executor.closed.set(true)
        closed = true
        barcodeScanner.close()
    }
}
