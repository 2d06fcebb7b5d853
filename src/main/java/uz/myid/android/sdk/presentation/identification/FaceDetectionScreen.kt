/*
 * Shows a camera screen that follows a face and takes a photo, plus an advice panel for a bad
 * photo. onCreate sizes the preview and face overlay to the configured camera shape and resets
 * captureInProgress. It then shows the face layout, wires the buttons and observes
 * CameraViewModel's camera state. bindCameraUseCases builds and binds the objects held in preview,
 * imageAnalysis and imageCapture, with a FaceProcessor that draws into faceGraphic. capturePhoto
 * closes that processor, switches to the loading view and hands a FaceCaptureCallback to
 * imageCapture. showPhotoErrorAdvice replaces the camera layout with localized tips and a support
 * line.
 */
package uz.myid.android.sdk.presentation.identification

import android.os.Bundle
import android.view.View
import androidx.camera.camera2.internal.j1_2
import androidx.camera.core.b0_2
import androidx.camera.core.impl.g0_2
import androidx.camera.core.impl.j0_2
import androidx.camera.core.k0_2
import androidx.camera.core.p_2
import androidx.camera.core.y0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.h_2
import app.camera.CameraViewModel
import app.capture2.FaceCaptureCallback
import app.identification.IdentificationUi
import com.google.android.gms.internal.mlkit_vision_barcode.rg_2
import config.SdkConfig
import databinding.IdentificationFaceBinding
import app.identification.DefaultCameraSelectorProvider
import app.identification.DefaultTitleStringProvider
import app.identification.FaceDetectionBindingFactory
import app.identification.FaceDetectionFinisher
import app.identification.FaceDetectionPermissionResultHandler
import app.identification.FaceDetectionResultHandler
import app.identification.FaceDetectionShareAction
import app.identification.FaceLoadingResetAction
import app.identification.FinishScreenAction
import permission.Permissions
import provider.FaceCaptureResult
import scanner.FaceDetectionListener
import scanner.FaceProcessor
import tasks.BaseActivity
import util.AppResources
import uz.asaxiy.market.R
import uz.myid.android.sdk.capture.model.MyIdCameraShape

class FaceDetectionScreen : BaseActivity(), FaceDetectionListener {

    /**
     * Created on first access, which is the setContentView call in onCreate.
     */
    val binding: IdentificationFaceBinding by lazy(FaceDetectionBindingFactory(this))
    var preview: y0_2? = null
    var imageAnalysis: b0_2? = null
    var imageCapture: k0_2? = null
    /**
     * bindCameraUseCases does nothing while this is null.
     */
    var cameraProvider: FaceCaptureResult? = null
    val cameraSelector: p_2 by lazy(DefaultCameraSelectorProvider)
    /**
     * Passed as the part to bold in the support call message built by showPhotoErrorAdvice.
     */
    val callLabel: String by lazy(DefaultTitleStringProvider)
    /**
     * Replaced by bindCameraUseCases after the previous one is closed; it is also closed in
     * onPause, onDestroy and capturePhoto.
     */
    var faceAnalyzer: FaceProcessor? = null
    /**
     * Set by capturePhoto so that repeated triggers return early while a capture is pending;
     * onCreate resets it.
     */
    var captureInProgress: Boolean = false
    val permissionLauncher = IdentificationUi.registerForPermissions(this, FaceDetectionPermissionResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IdentificationUi.drawBehindSystemBars(this)
        setContentView(binding.root)
        IdentificationUi.keepScreenOn(this)
        IdentificationUi.hideKeyboard(this)
        // ELLIPSE gives a 3:4 frame and every other shape a square one, and the same ratio goes to
        // both the preview and faceGraphic so the two views share the same proportions.
        val ratio: String = if (SdkConfig.cameraShape == MyIdCameraShape.ELLIPSE) "3:4" else "1:1"
        (binding.cameraPreview.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
        (binding.faceGraphic.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
        captureInProgress = false
        IdentificationUi.hide(binding.loadingView)
        IdentificationUi.hide(binding.adviceView)
        IdentificationUi.show(binding.faceLayout)
        // The organization logo is shown only when SdkConfig.organization.logo is non-null;
        // otherwise the view is hidden.
        SdkConfig.organization.logo?.let {
            binding.orgLogo.setImageResource(it)
            IdentificationUi.show(binding.orgLogo)
        } ?: IdentificationUi.hide(binding.orgLogo)
        // Registers this screen with faceGraphic as its camera listener.
        binding.faceGraphic.setCameraListener(this)
        IdentificationUi.onClick(binding.buttonBack, FaceDetectionFinisher(this))
        IdentificationUi.onClick(binding.adviceView.callLayout, FaceDetectionShareAction(this))
        // The advice panel's buttons are wired now, even though the panel starts hidden, so they
        // already work when showPhotoErrorAdvice reveals it.
        IdentificationUi.onClick(binding.adviceView.buttonTryAgain, FaceLoadingResetAction(this))
        IdentificationUi.onClick(binding.adviceView.buttonExit, FinishScreenAction(this))

        // The view model is scoped to this activity, so it and its cameraState outlive
        // configuration changes; if cameraState is null, nothing is observed.
        ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).run {
            ViewModelProvider(this@FaceDetectionScreen, this)
        }.get(CameraViewModel::class.java).cameraState?.observe(
                this@FaceDetectionScreen,
                h_2(FaceDetectionResultHandler(this@FaceDetectionScreen))
        )
    }

    override fun hideCheckImage() {
        IdentificationUi.hide(binding.checkImage)
    }

    /**
     * The message is always updated. A haptic tick fires only for result 1, while the check image
     * is shown for any positive result; for example, 2 shows it silently and 0 hides it.
     */
    override fun showCheckResult(result: Int, message: String) {
        binding.statusText.text = message
        if (result == 1) {
            IdentificationUi.hapticTick(this)
        }
        IdentificationUi.setShown(binding.checkImage, result > 0)
    }

    override fun onResume() {
        super.onResume()
        permissionLauncher.a(Permissions.permissions)
    }

    override fun onDestroy() {
        super.onDestroy()
        faceAnalyzer?.close()
    }

    override fun onPause() {
        super.onPause()
        faceAnalyzer?.close()
    }

    override fun capturePhoto() {
        // Guard against duplicate capture triggers
        if (captureInProgress) return
        captureInProgress = true

        // Analysis and the face overlay are stopped before the capture so the overlay is cleared
        // while the photo is taken.
        faceAnalyzer?.close()
        binding.faceGraphic.updateFace(null, false)
        binding.faceGraphic.cameraListener?.hideCheckImage()
        // The loading text follows the locale like the other prompts, with the third string for
        // any language other than en or ru.
        binding.loadingView.setMessage(when (SdkConfig.locale.language) {
            "en" -> "Capturing photo"
            "ru" -> "Съемка фото"
            else -> "Suratga olinmoqda"
        })
        IdentificationUi.hide(binding.faceLayout)
        IdentificationUi.hide(binding.adviceView)
        IdentificationUi.show(binding.loadingView)
        // If imageCapture is still null, nothing is started, the loading view stays up and
        // captureInProgress remains true.
        imageCapture?.H(AppResources.getMainExecutor(this), FaceCaptureCallback(this))
    }

    companion object {
        /**
         * Rebuilds preview, analysis and capture in that order after unbindAll. Each is bound
         * inside its own try, so a failure prints its stack trace and the remaining ones are still
         * attempted.
         */
        @JvmStatic
        fun bindCameraUseCases(screen: FaceDetectionScreen) {
            screen.cameraProvider?.let { provider ->
                provider.unbindAll()
                screen.cameraProvider?.let { listener ->
                    screen.preview?.let { listener.unbind(it) }
                    val previewBuilder = y0_2.b_2()
                    // The preview and analysis builders both get option j0_2.e set to 0 in their
                    // config before they are built.
                    previewBuilder.a.G(j0_2.e, 0)
                    screen.preview = previewBuilder.c()
                        .also {
                            // Preview output goes to cameraPreview's surface provider.
                            it.z(screen.binding.cameraPreview.surfaceProvider)
                        }
                    try {
                        // The activity is the lifecycle owner for every binding made here.
                        screen.cameraProvider?.bindToLifecycle(screen, screen.cameraSelector, screen.preview)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                screen.cameraProvider?.let { listener ->
                    screen.imageAnalysis?.let { listener.unbind(it) }
                    screen.faceAnalyzer?.close()
                    // FaceProcessor draws into faceGraphic. If its constructor throws, return@let
                    // skips only the analysis block, and the capture block below still runs.
                    screen.faceAnalyzer = try {
                        FaceProcessor(screen, screen.binding.faceGraphic)
                    } catch (e: Throwable) {
                        return@let
                    }
                    val analysisBuilder = b0_2.c_2()
                    analysisBuilder.a.G(j0_2.e, 0)
                    screen.imageAnalysis = analysisBuilder.c()
                        .also {
                            // Analysis is set up with the main executor and j1_2(screen, 11).
                            it.z(AppResources.getMainExecutor(screen), j1_2(screen, 11))
                        }
                    try {
                        screen.cameraProvider?.bindToLifecycle(screen, screen.cameraSelector, screen.imageAnalysis)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                //capture
                screen.cameraProvider?.let { listener ->
                    screen.imageCapture?.let { listener.unbind(it) }
                    val captureBuilder = k0_2.e_2()
                    val options = captureBuilder.a
                    options.G(g0_2.z, 0)
                    // The capture size comes from SdkConfig.imageSize(screen).
                    options.G(j0_2.h, SdkConfig.imageSize(screen))
                    rg_2.g("jpegQuality", 100, 1, 100)
                    options.G(g0_2.I, 100)
                    // The new capture object replaces the field that capturePhoto uses.
                    screen.imageCapture = captureBuilder.c()
                    try {
                        screen.cameraProvider?.bindToLifecycle(screen, screen.cameraSelector, screen.imageCapture)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Switches the screen to the advice panel: the camera and loading views are hidden and
         * only Try again is offered. The title, three tips and support line are then set in the
         * current language.
         */
        @JvmStatic
        fun showPhotoErrorAdvice(screen: FaceDetectionScreen) {
            val binding = screen.binding
            IdentificationUi.hide(binding.faceLayout)
            IdentificationUi.hide(binding.loadingView)
            val adviceView = binding.adviceView
            IdentificationUi.hide(adviceView.buttonExit)
            IdentificationUi.show(adviceView.buttonTryAgain)
            IdentificationUi.show(adviceView.adviceGuide)
            adviceView.adviceImage.setImageResource(R.drawable.myid_icon_error)
            // As with the other texts, en and ru have their own strings and every other language
            // uses the third one.
            val title = when (SdkConfig.locale.language) {
                "en" -> "Bad or blurry image"
                "ru" -> "\u0420\u0430\u0437\u043c\u044b\u0442\u0430\u044f \u0444\u043e\u0442\u043e\u0433\u0440\u0430\u0444\u0438\u044f"
                else -> "Sur'atning sifati past yoki sur'at xira"
            }
            val firstAdvice = when (SdkConfig.locale.language) {
                "en" -> "Wipe the front camera of your device"
                "ru" -> "\u041f\u0440\u043e\u0442\u0440\u0438\u0442\u0435 \u0444\u0440\u043e\u043d\u0442\u0430\u043b\u044c\u043d\u0443\u044e \u043a\u0430\u043c\u0435\u0440\u0443 \u0412\u0430\u0448\u0435\u0433\u043e \u0434\u0435\u0432\u0430\u0439\u0441\u0430"
                else -> "Qurilmangizning old kamerasi tiniqligiga ishonch hosil qiling (old kamerani artib qo'ying)"
            }
            val secondAdvice = when (SdkConfig.locale.language) {
                "en" -> "Hold your device at face level"
                "ru" -> "\u0414\u0435\u0440\u0436\u0438\u0442\u0435 \u0412\u0430\u0448 \u0434\u0435\u0432\u0430\u0439\u0441 \u043d\u0430 \u0443\u0440\u043e\u0432\u043d\u0435 \u043b\u0438\u0446\u0430"
                else -> "Smartfoningizni yuzingiz balandligida saqlang"
            }
            val thirdAdvice = when (SdkConfig.locale.language) {
                "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                "ru" -> "\u0423\u0431\u0435\u0434\u0438\u0442\u0435\u0441\u044c, \u0447\u0442\u043e \u043f\u043e\u043c\u0435\u0449\u0435\u043d\u0438\u0435 \u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u043e\u0441\u0432\u0435\u0449\u0435\u043d\u043d\u043e\u0435, \u0432 \u0438\u043d\u043e\u043c \u0441\u043b\u0443\u0447\u0430\u0435 \u043f\u043e\u0434\u043e\u0439\u0434\u0438\u0442\u0435 \u043a \u043e\u043a\u043d\u0443 \u0438\u043b\u0438 \u043f\u0440\u043e\u0439\u0434\u0438\u0442\u0435 \u0432 \u0431\u043e\u043b\u0435\u0435 \u043e\u0441\u0432\u0435\u0449\u0435\u043d\u043d\u043e\u0435 \u043f\u043e\u043c\u0435\u0449\u0435\u043d\u0438\u0435"
                else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
            }
            adviceView.adviceTitle.text = title
            adviceView.adviceFirst.text = firstAdvice
            // Each tip line gets its own start icon, given as a resource id.
            IdentificationUi.setStartIcon(adviceView.adviceFirst, 2131231503)
            // Each tip is shown only if it is non-empty; every branch above supplies a non-empty
            // string, so all three tips are shown.
            IdentificationUi.setShown(adviceView.adviceFirst, firstAdvice.length > 0)
            adviceView.adviceSecond.text = secondAdvice
            IdentificationUi.setStartIcon(adviceView.adviceSecond, 2131231504)
            IdentificationUi.setShown(adviceView.adviceSecond, secondAdvice.length > 0)
            adviceView.adviceThird.text = thirdAdvice
            IdentificationUi.setStartIcon(adviceView.adviceThird, 2131231505)
            IdentificationUi.setShown(adviceView.adviceThird, thirdAdvice.length > 0)
            val servicePrefix = when (SdkConfig.locale.language) {
                "en" -> "Customer Service "
                "ru" -> "\u0421\u043b\u0443\u0436\u0431\u0430 \u043f\u043e\u0434\u0434\u0435\u0440\u0436\u043a\u0438 \u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u0435\u0439 "
                else -> "Mijozlarga xizmat ko'rsatish "
            }
            // The support line is the localized prefix followed by
            // SdkConfig.organization.supportPhone, with callLabel passed as the part to bold.
            IdentificationUi.setBoldPart(adviceView.callMessage, servicePrefix + SdkConfig.organization.supportPhone, screen.callLabel)
            // The panel is made visible last, after all of its content is filled in.
            adviceView.visibility = View.VISIBLE
        }
    }

}
