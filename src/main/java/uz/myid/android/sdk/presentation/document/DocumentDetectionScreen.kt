/*
 * Shows a camera screen that scans an identity document of the kind chosen by
 * SdkConfig.documentType, then passes the PINFL and date of birth it finds to
 * IdentificationScreen. onCreate sets the localized prompt and frame, then checks that the client
 * credentials in SdkConfig are non-empty. Only after those checks pass does it wire the back
 * button and the CameraViewModel state observer. bindCamera builds a preview and an image-analysis
 * use case on cameraProvider, with a barcode, MRZ or text processor as detector, and this screen
 * is passed to that processor twice. The screen implements DocumentDetectionListener, and both of
 * its detection callbacks lead to startIdentification, which stores the values in SdkConfig and
 * launches the next screen once.
 */
package uz.myid.android.sdk.presentation.document

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.lifecycle.ProcessCameraProvider as FaceCaptureResult
import androidx.core.content.ContextCompat as AppResources
import androidx.lifecycle.ViewModelProvider
import app.identification.IdentificationUi
import model.ApiError
import app.camera.CameraViewModel
import app.camera.ImageAnalyzer
import config.SdkConfig
import databinding.DocumentDetectionBinding
import documentdetection.BackButtonClickListener
import documentdetection.CameraStateObserver
import documentdetection.DocumentCameraSelectorProvider
import documentdetection.DocumentDetectionBindingFactory
import documentdetection.IdentificationResultHandler
import documentdetection.PermissionResultHandler
import observer.ObserverWrapper
import permission.Permissions
import proxy.ProxyAnalyzer
import scanner.BarcodeProcessor
import scanner.DocumentDetectionListener
import scanner.MrzProcessor
import scanner.TextProcessor
import tasks.BaseActivity
import uz.asaxiy.market.R
import uz.myid.android.sdk.presentation.identification.IdentificationScreen

class DocumentDetectionScreen : BaseActivity(), DocumentDetectionListener {

    /**
     * Created on first access, which is the setContentView call in onCreate;
     * DocumentDetectionBindingFactory(this) supplies the initializer.
     */
    val binding: DocumentDetectionBinding by lazy(DocumentDetectionBindingFactory(this))
    var preview: Preview? = null
    var imageAnalysis: ImageAnalysis? = null
    /**
     * A CameraX ProcessCameraProvider under an import alias; bindCamera does nothing while it is
     * null.
     */
    var cameraProvider: FaceCaptureResult? = null
    val cameraSelector: CameraSelector by lazy(DocumentCameraSelectorProvider)
    /**
     * Holds the current processor from bindCamera, which closes the old one before replacing it;
     * it is also closed in onPause, onDestroy and startIdentification.
     */
    var detector: ImageAnalyzer? = null
    /**
     * Set by the first startIdentification call; while it is true, later detections return without
     * launching another screen.
     */
    var submitting = false
    /**
     * The result of the launched IdentificationScreen is handed to
     * IdentificationResultHandler(this).
     */
    val identificationLauncher = IdentificationUi.registerForResult(this, IdentificationResultHandler(this))
    val permissionLauncher = IdentificationUi.registerForPermissions(this, PermissionResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IdentificationUi.drawBehindSystemBars(this)
        setContentView(binding.root)
        IdentificationUi.keepScreenOn(this)
        IdentificationUi.hideKeyboard(this)
        // 0: ID card QR code, 1: passport photo page, 2: driver's license
        when (SdkConfig.documentType.ordinal) {
            // An ordinal other than 0, 1 or 2 matches no branch, so the prompt and images keep
            // their layout defaults.
            0 -> {
                // The prompt follows SdkConfig.locale.language: "en" and "ru" have their own text,
                // and every other language gets the third string; the next two branches work the
                // same way.
                binding.textView.text = when (SdkConfig.locale.language) {
                    "en" -> "Point your camera at the QR code"
                    "ru" -> "Наведите камеру на QR-код"
                    else -> "Telefoningiz kamerasini ID kartangizning QR kod tomoniga olib keling"
                }
                // QR mode shows the square frame and hides the document illustration, while the
                // other two branches do the reverse.
                IdentificationUi.hide(binding.documentImage)
                IdentificationUi.show(binding.qrFrame)
            }
            1 -> {
                binding.textView.text = when (SdkConfig.locale.language) {
                    "en" -> "Point your camera at the passport photo page"
                    "ru" -> "Наведите камеру к странице паспорта с фотографией"
                    else -> "Telefoningiz kamerasini pasportingizning rasm sahifasiga olib keling"
                }
                binding.documentImage.setImageResource(R.drawable.myid_icon_passport)
                IdentificationUi.show(binding.documentImage)
                IdentificationUi.hide(binding.qrFrame)
            }
            2 -> {
                binding.textView.text = when (SdkConfig.locale.language) {
                    "en" -> "Point the camera at the driver's license"
                    "ru" -> "Наведите камеру телефона на водительское удостоверение"
                    else -> "Telefoningiz kamerasini haydovchilik guvohnomasiga olib keling"
                }
                binding.documentImage.setImageResource(R.drawable.myid_icon_driver_card)
                IdentificationUi.show(binding.documentImage)
                IdentificationUi.hide(binding.qrFrame)
            }
        }
        // The three credential checks run after the prompt is set but before any listener or
        // observer is attached. A missing value stores the error in SdkConfig.error, ends the
        // screen with result code 103, and the camera state is never observed. For example, an
        // empty clientHash passes the first check and stops at the second.
        if (SdkConfig.clientId.isEmpty()) {
            SdkConfig.error = ApiError("Client ID is empty", 103)
            setResult(103, Intent())
            finish()
            // The return keeps the rest of onCreate from running on an activity that is already
            // finishing.
            return
        }
        if (SdkConfig.clientHash.isEmpty()) {
            SdkConfig.error = ApiError("Client hash is empty", 103)
            setResult(103, Intent())
            finish()
            return
        }
        if (SdkConfig.clientHashId.isEmpty()) {
            SdkConfig.error = ApiError("Client hash ID is empty", 103)
            setResult(103, Intent())
            finish()
            return
        }
        IdentificationUi.onClick(binding.buttonBack, BackButtonClickListener(this))
        binding.overlay.setColor(Color.WHITE)

        // The view model is scoped to this activity, so the same CameraViewModel instance survives
        // configuration changes; if cameraState is null, nothing is observed.
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).run {
            ViewModelProvider(this@DocumentDetectionScreen, this)
        }.get(CameraViewModel::class.java).cameraState?.observe(
                this@DocumentDetectionScreen,
                ObserverWrapper(CameraStateObserver(this@DocumentDetectionScreen))
        )
    }

    override fun onResume() {
        super.onResume()
        // Permissions are requested on every resume, so coming back from the background or from
        // IdentificationScreen asks again.
        permissionLauncher.launch(Permissions.permissions)
    }

    override fun onDestroy() {
        super.onDestroy()
        detector?.close()
    }

    override fun onPause() {
        super.onPause()
        // Closing the detector stops frame processing while the screen is hidden; a new detector
        // is created only by the next bindCamera.
        detector?.close()
    }

    override fun onMrzDetected(pinfl: String, dob: String) = startIdentification(pinfl, dob)

    override fun onPinflDetected(pinfl: String, dob: String) = startIdentification(pinfl, dob)

    /**
     * Both detection callbacks lead here with the same two arguments.
     */
    fun startIdentification(pinfl: String, dob: String) {
        // Prevent duplicate triggers
        if (submitting) return
        submitting = true
        // The detector is closed before launching, so no further frames are analysed behind the
        // next screen.
        detector?.close()

        SdkConfig.clientId
        // The PINFL is stored uppercased, so "ab12" becomes "AB12"; dob is stored as given.
        SdkConfig.pinfl = pinfl.uppercase()
        SdkConfig.dob = dob
        val intent = Intent(this, IdentificationScreen::class.java)
        identificationLauncher.launch(intent)
    }

    companion object {
        /**
         * Rebuilds both use cases from scratch. unbindAll clears whatever is bound to the
         * provider, then the preview and the analysis use case are built and bound one at a time,
         * each inside its own try, so a failure only prints its stack trace.
         */
        @JvmStatic
        fun bindCamera(screen: DocumentDetectionScreen) {
            screen.cameraProvider?.let { provider ->
                provider.unbindAll()
                screen.cameraProvider?.let { listener ->
                    screen.preview?.let { listener.unbind(it) }
                    val previewBuilder = Preview.Builder()
                    // The value 0 is CameraX's AspectRatio.RATIO_4_3, written straight into the
                    // builder's mutable config.
                    previewBuilder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0)
                    screen.preview = previewBuilder.build()
                        .also {
                            // The preview renders into binding.previewView through its surface
                            // provider.
                            it.setSurfaceProvider(screen.binding.previewView.surfaceProvider)
                        }
                    try {
                        // The activity is the lifecycle owner, so CameraX starts and stops the
                        // camera together with the activity.
                        screen.cameraProvider?.bindToLifecycle(screen, screen.cameraSelector, screen.preview)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                screen.cameraProvider?.let { listener ->
                    screen.imageAnalysis?.let { listener.unbind(it) }
                    screen.detector?.close()
                    screen.detector = try {
                        // The processor is picked by document type ordinal; an unknown ordinal
                        // throws NoWhenBranchMatchedException, which the catch below handles.
                        when (SdkConfig.documentType.ordinal) {
                            0 -> BarcodeProcessor(screen, screen)
                            1 -> MrzProcessor(screen, screen)
                            2 -> TextProcessor(screen, screen)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } catch (e: Throwable) {
                        // This return leaves bindCamera entirely, so if no processor can be made,
                        // no analysis use case is built and only the preview stays bound.
                        return
                    }
                    val analysisBuilder = ImageAnalysis.Builder()
                    analysisBuilder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0)
                    screen.imageAnalysis = analysisBuilder.build().also {
                        // Frames are delivered on the main thread through ContextCompat's main
                        // executor, wrapped in ProxyAnalyzer(screen, 12).
                        it.setAnalyzer(AppResources.getMainExecutor(screen), ProxyAnalyzer(screen, 12))
                    }
                    try {
                        screen.cameraProvider?.bindToLifecycle(screen, screen.cameraSelector, screen.imageAnalysis)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
