/*
 * Stand-in for the code-scanner library (com.budiyev.android:code-scanner), which no registry here
 * serves: the members the QR scanner screen calls. While the preview runs, each camera frame is
 * decoded with ZXing and the decoded text goes to the decode callback. The camera is a device: its
 * stand-in is CodeScannerView.onPreviewFrame, where the frames arrive.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/** Receives the text of a decoded code. */
fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

/** The preview area of the scanner. */
class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    internal var frameListener: ((ByteArray, Int, Int) -> Unit)? = null

    /** One camera preview frame: its luminance plane, a byte a pixel, row after row. */
    fun onPreviewFrame(luminance: ByteArray, width: Int, height: Int) {
        frameListener?.invoke(luminance, width, height)
    }
}

/** Decodes the codes the view's camera sees, from startPreview until a code is decoded. */
class CodeScanner(context: Context, private val scannerView: CodeScannerView) {
    var decodeCallback: DecodeCallback? = null

    var isPreviewActive = false
        private set

    fun startPreview() {
        isPreviewActive = true
        scannerView.frameListener = ::decode
    }

    fun stopPreview() {
        isPreviewActive = false
        scannerView.frameListener = null
    }

    fun releaseResources() = stopPreview()

    private fun decode(luminance: ByteArray, width: Int, height: Int) {
        val source = PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
        val result = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
        } catch (e: NotFoundException) {
            return
        }
        // one code a preview: scanning again takes a new startPreview
        stopPreview()
        decodeCallback?.onDecoded(result)
    }
}
