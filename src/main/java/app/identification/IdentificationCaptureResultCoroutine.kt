/*
 * Turns a camera frame into the identification screen's captured bitmap and starts encoding and
 * sending it. The frame is saved on the IO dispatcher. On success, the bitmap is kept on the
 * screen, the temporary file is removed, the view model is set to the capturing state with a
 * status message for the current locale, and EncodeBitmapDispatchCoroutine is launched in the view
 * model's scope. A null bitmap is reported to the screen as a bad-image error.
 */
package app.identification

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import config.SdkConfig
import app.capture.FrameSaveJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.IdentificationUiState
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationCaptureResultCoroutine(
    private val screen: IdentificationScreen,
    private val camera: ImageProxy,
) {
    suspend fun run() {
        val bitmap = withContext(Dispatchers.IO) {
            FrameSaveJob(camera, screen).save()
        }
        if (bitmap != null) {
            screen.lastBitmap = bitmap as Bitmap
            try {
                // A failed delete is only logged, so a leftover file does not stop the capture
                // from moving on.
                screen.deleteFile(SdkConfig.fileName)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            val viewModel = screen.viewModel
            // The bitmap is copied into a local so that the launched coroutine encodes this frame
            // even if lastBitmap is replaced later.
            val capturedBitmap = screen.lastBitmap
            viewModel.photoState.value = IdentificationUiState
            val language = SdkConfig.locale.getLanguage()
            viewModel.statusMessage.value =
                if (language.equals("en")) "Capturing photo" else if (language.equals("ru")) "Съемка фото" else "Suratga olinmoqda"
            viewModel.viewModelScope.launch {
                EncodeBitmapDispatchCoroutine(viewModel, capturedBitmap).run()
            }
        } else {
            // A frame that can't be read is a bad image.
            IdentificationScreen.handleResult(screen, BadImageError())
        }
        // The image proxy is closed on both branches so that the camera can deliver the next
        // frame.
        camera.close()
    }
}
