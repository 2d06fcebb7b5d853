/*
 * Lazily starts the CameraX process camera provider and exposes it through LiveData. The first
 * read of cameraState creates the holder, requests the provider future and registers an
 * InitCompletionListener built with this view model and that future, on the main executor. Later
 * reads return the same holder. capturedPhoto hands out that holder too.
 */
package app.camera

import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class CameraViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    var _cameraState: MutableLiveData<ProcessCameraProvider>? = null

    val cameraState: MutableLiveData<ProcessCameraProvider> get() {
        // Only the first read creates the holder and registers the listener, so later reads never
        // request the provider again.
        if (_cameraState == null) {
            _cameraState = MutableLiveData<ProcessCameraProvider>()

            val cameraProviderFuture = ProcessCameraProvider.getInstance(getApplication<Application>())
            val listener = InitCompletionListener(0, this, cameraProviderFuture)
            val executor = ContextCompat.getMainExecutor(getApplication<Application>())

            cameraProviderFuture.addListener(listener, executor)
        }

        return _cameraState!!
    }

    /** The camera provider, once started, for the screens that take a photo. */
    fun capturedPhoto(): MutableLiveData<ProcessCameraProvider> = cameraState
}
