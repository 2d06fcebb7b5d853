/*
 * Moves bitmap encoding onto the IO dispatcher. The caller is suspended until
 * EncodeBitmapCoroutine has stored the data URI and queued the send request.
 */
package app.identification

import android.graphics.Bitmap
import app.capture2.PhotoSendViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EncodeBitmapDispatchCoroutine(
    private val viewModel: PhotoSendViewModel,
    private val bitmap: Bitmap?,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            EncodeBitmapCoroutine(viewModel, bitmap).run(this)
        }
    }
}
