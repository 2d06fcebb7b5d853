package app.identification

import androidx.camera.core.ImageProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationCaptureLaunchCoroutine(
    private val screen: IdentificationScreen,
    private val camera: ImageProxy,
) {
    suspend fun run() {
        // Runs result handling on the Default dispatcher; that handling saves the frame on the IO
        // dispatcher.
        withContext(Dispatchers.Default) {
            IdentificationCaptureResultCoroutine(screen, camera).run()
        }
    }
}
