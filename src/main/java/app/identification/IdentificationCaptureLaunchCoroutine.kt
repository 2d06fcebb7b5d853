/*
 * Wraps identification capture processing as a suspend lambda. The lambda switches to the Default
 * dispatcher and waits for IdentificationCaptureResultCoroutine to complete.
 */
package app.identification

import androidx.camera.core.ImageProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class IdentificationCaptureLaunchCoroutine(
    private val screen: IdentificationScreen,
    private val camera: ImageProxy,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The caller resumes once the frame is saved and encoding is queued. The encoding itself runs
     * later in the view model's scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Default) {
            IdentificationCaptureResultCoroutine(screen, camera).run()
        }
    }
}
