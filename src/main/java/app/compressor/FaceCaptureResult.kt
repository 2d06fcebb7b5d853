package app.compressor

import androidx.camera.lifecycle.ProcessCameraProvider

/** The camera the face capture binds its preview, analysis and photo to. */
typealias FaceCaptureResult = ProcessCameraProvider
