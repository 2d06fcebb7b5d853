/*
 * Encodes a captured bitmap as a base64 data URI, stores it on the photo-send view model, sets a
 * status message for the current locale and starts the send request. EncodeBitmapDispatchCoroutine
 * runs it on the IO dispatcher. The request itself is launched in the view model's own scope, so
 * it keeps running after this method returns.
 */
package app.identification

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.capture2.PhotoSendViewModel
import config.SdkConfig
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.IOException

class EncodeBitmapCoroutine(
    private val viewModel: PhotoSendViewModel,
    private val bitmap: Bitmap?,
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        // Stores the photo as a base64 data URI before it is sent
        val sb = StringBuilder("data:image/png;base64,")
        val encoded = bitmap?.let { b ->
            val format = SdkConfig.compressFormat()
            val stream = ByteArrayOutputStream()
            try {
                // Quality 100 requests the highest quality, and lossless formats ignore the value.
                b.compress(format, 100, stream)
                stream.toByteArray()
            } finally {
                // Any IOException from closing is only logged, so the compressed bytes are still
                // returned.
                try {
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        viewModel.captureCode = sb.append(Base64.encodeToString(encoded, 0)).toString()
        val language = SdkConfig.locale.getLanguage()
        viewModel.statusMessage.value =
            if (language.equals("en")) "Sending photo" else if (language.equals("ru")) "Отправка фото" else "Rasm yuborilmoqda"
        // The request is launched in viewModelScope, not in the passed scope, so its lifetime
        // follows the view model's.
        viewModel.viewModelScope.launch {
            RequestFlowCollector(viewModel).run()
        }
    }
}
