/*
 * Completion callback for the camera provider's future: run reads the future's result into
 * cameraState.
 */
package app.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

/**
 * Runs when the camera provider's start has finished: the provider goes to the view model's
 * LiveData; a camera that failed to start leaves it empty.
 */
class InitCompletionListener(
    val kind: Int,
    val viewModel: CameraViewModel,
    val future: ListenableFuture<ProcessCameraProvider>
) : Runnable {

    override fun run() {
        try {
            // get returns at once because the future is already done; a failed start makes it
            // throw, so the trace is printed and cameraState is not set.
            viewModel.cameraState.value = future.get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
