/*
 * Runs a front-camera face capture screen. onCreate checks the client credentials in SdkConfig and
 * fills the view model's identity fields, either from the SDK hash or from the birth date plus a
 * passport or PINFL value. It then resolves a persisted device id and starts the flow collectors.
 * startCamera rebinds the preview, analysis and capture use cases. The face overlay reports
 * progress through the FaceDetectionListener callbacks, and onFaceReady stops analysis and takes
 * one picture. handleResult turns an ApiError into an advice panel, a timed access restriction, or
 * a finish with result 103. isFinished and isScanning are shared flags across these paths, and
 * resetCapture clears isFinished so that a later onFaceReady can capture again.
 */
package uz.myid.android.sdk.presentation.identification

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.i0_2
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageOutputConfig
import androidx.core.util.Preconditions
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import app.identification.IdentificationUi
import kotlinx.coroutines.launch

import advice.ErrorContent
import app.camera.CameraViewModel
import app.capture2.BackPressedCallback
import app.capture2.FunctionObserver
import app.capture2.PhotoSendViewModel
import app.compressor.FaceCaptureResult
import app.identification.CopyErrorAction
import app.identification.FinishScreen
import app.capture2.IdentificationCaptureCallback
import app.identification.IdentificationFlowCollector
import app.identification.IdentificationPermissionResultHandler
import app.identification.IdentificationStateCollector
import app.identification.FinishIfCancellable
import app.identification.IdentificationStateUpdater
import app.identification.StateCollector
import app.identification.RequestPermissionsAction
import app.result.CompletedState
import app.result.Failure
import compat.ExecutorCompat
import config.SdkConfig
import countdown.TimerCountdown
import databinding.IdentificationFaceBinding
import defaults.CameraDefaults
import model.ApiError
import scanner.FaceDetectionListener
import scanner.FaceProcessor
import tasks.BaseActivity
import uz.asaxiy.market.R
import uz.myid.android.sdk.capture.model.MyIdCameraShape

import java.util.UUID
import java.util.regex.Pattern

/**
 * Activity that is both the screen and the listener for face events from the overlay view.
 * Companion functions receive it explicitly and change its views, fields and view model.
 */
class IdentificationScreen : BaseActivity(), FaceDetectionListener {

    /**
     * Inflated lazily on first access. The instance passed to setContentView is the same one the
     * callbacks and companion functions use later to reach views.
     */
    val binding: IdentificationFaceBinding by lazy { IdentificationFaceBinding.inflate(layoutInflater) }
    /**
     * Activity-scoped view model. It holds the identity fields, the request state, the loading
     * text and the restriction timer used below.
     */
    val viewModel: PhotoSendViewModel by viewModels()

    /**
     * The three use cases are kept so that startCamera can unbind the previous instance of each
     * before it builds and binds a replacement.
     */
    var preview: Preview? = null
    var imageCapture: ImageCapture? = null
    var imageAnalysis: ImageAnalysis? = null


    /**
     * startCamera returns at once while this is null. Otherwise it is the object that unbinds and
     * binds the use cases to this activity's lifecycle.
     */
    var cameraController: FaceCaptureResult? = null
    /**
     * Created anew on every startCamera run. It is stopped on pause, on destroy, in onFaceReady
     * and before it is replaced.
     */
    var faceAnalyzer: FaceProcessor? = null
    var lastBitmap: Bitmap? = null

    /**
     * Every use case is bound with this selector, so all capture uses the front camera.
     */
    val cameraSelector: CameraSelector by lazy { CameraSelector.DEFAULT_FRONT_CAMERA }
    /**
     * Set false when a picture is requested in onFaceReady, and set back to true by resetCapture
     * and handleResult.
     */
    var isScanning = true
    /**
     * Guard that lets onFaceReady request only one picture until resetCapture clears it.
     */
    var isFinished = false
    /**
     * Used as the emphasised part of the support call message in both advice layouts built by
     * handleResult.
     */
    val supportPhone: String by lazy { SdkConfig.organization.supportPhone }
    val fallbackText: String by lazy { SdkConfig.organization.fallbackText }
    /**
     * Registered as a property initializer, so registration happens while the activity is
     * constructed; the Activity Result API requires this before the activity is started. Results
     * go to IdentificationPermissionResultHandler, and the request is launched from onResume.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        IdentificationUi.registerForPermissions(this, IdentificationPermissionResultHandler(this))
    /** Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window setup runs before setContentView, and the screen is kept awake during the
        // capture.
        IdentificationUi.drawBehindSystemBars(this)
        setContentView(binding.root)
        IdentificationUi.keepScreenOn(this)
        IdentificationUi.hideKeyboard(this)

        // Square preview by default. The ELLIPSE shape switches to 3:4. The same ratio goes on
        // both the preview and the overlay so the face graphic lines up with the camera image.
        var ratio = "1:1"
        if (SdkConfig.cameraShape == MyIdCameraShape.ELLIPSE)
            ratio = "3:4"
        val textureLp = binding.myidCameraPreview.layoutParams
                as ConstraintLayout.LayoutParams
        textureLp.dimensionRatio = ratio
        val overlayLp = binding.myidFaceGraphic.layoutParams
                as ConstraintLayout.LayoutParams
        overlayLp.dimensionRatio = ratio

        // Resets the flags and visibility before the credential checks. This way the loading text
        // and the face layout are already in their start state even if the activity finishes right
        // after.
        resetCapture()

        // The three credentials are checked in order, and the first empty one wins. Each failure
        // stores an ApiError with code 103, returns result 103 and finishes. The return skips the
        // back callback, the view setup and the collectors for an activity that is already
        // finishing.
        if (SdkConfig.clientId.isEmpty()) {
            SdkConfig.error = ApiError("Client ID is empty", 103)
            setResult(103, Intent())
            finish()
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
        // Tied to this activity's lifecycle, so the callback is only active while the activity is
        // at least started.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this))

        binding.apply {
            // The logo is an optional drawable resource id. When it is null the logo view is
            // hidden rather than left showing a stale image.
            val logo = SdkConfig.organization.logo
            if (logo != null) {
                myidOrgLogo.setImageResource(logo)
                IdentificationUi.show(myidOrgLogo)
            }
            else
                IdentificationUi.hide(myidOrgLogo)

            // The overlay reports face status to this activity, and onFaceReady later calls the
            // overlay's cameraListener, which is this same object.
            myidFaceGraphic.setCameraListener(this@IdentificationScreen)
            IdentificationUi.onClick(myidButtonBack, FinishIfCancellable(this@IdentificationScreen))
            IdentificationUi.onClick(myidAdviceView.callLayout, CopyErrorAction(this@IdentificationScreen))
            IdentificationUi.onClick(myidAdviceView.buttonTryAgain, RequestPermissionsAction(this@IdentificationScreen))
            IdentificationUi.onClick(myidAdviceView.buttonExit, FinishScreen(this@IdentificationScreen))
        }
        // All identity fields are cleared first. Exactly one source fills them below: deviceInfo
        // from the hash, or clientIp plus either passportFl or pinFl from the birth-date path.
        viewModel.apply {
            pinFl = null
            passportFl = null
            clientIp = ""
            deviceInfo = null

            val key = SdkConfig.sdkHash
            // A key counts as valid only at exactly 32 characters. Length 32 already implies the
            // key is not empty. A 31-character hash falls through to the birth-date path.
            val isValidKey = try {
                key.isNotEmpty() && key.length == 32
            } catch (e: Throwable) {
                false
            }
            // With a valid hash, only deviceInfo is set, and the birth date and passport data are
            // ignored entirely.
            if (isValidKey)
                deviceInfo = SdkConfig.sdkHash
            else {
                // The birth date must pass the format check and the plausibility check, and it
                // must convert to a non-empty service date. If any one fails, the localized
                // failure below is posted.
                val isValidDate = IdentificationUi.isValidBirthDate(SdkConfig.birthDate)
                var message = "Внутренняя ошибка. Обратитесь по номеру 71 5550123"
                if (isValidDate && IdentificationUi.isPlausibleBirthDate(SdkConfig.birthDate) && IdentificationUi.toServiceDate(SdkConfig.birthDate).isNotEmpty()) {
                    // clientIp receives the birth date in the converted form that toServiceDate
                    // returns.
                    clientIp = IdentificationUi.toServiceDate(SdkConfig.birthDate)
                    val passportData = SdkConfig.passportData
                    var isPassport = false
                    try {
                        // Matches the whole string: two Latin letters of either case, then exactly
                        // seven digits. "AB1234567" matches, while "AB123456" and "AB12345678" do
                        // not.
                        isPassport = Pattern.compile("[a-zA-Z]{2}[0-9]{7}").matcher(passportData).matches()
                    } catch (e: Throwable) {
                        // left as not a passport number
                    }
                    // The passport format is tried before the PINFL check. A value matching the
                    // passport pattern is never tested as a PINFL.
                    if (isPassport)
                        passportFl = SdkConfig.passportData
                    else if (IdentificationUi.isPinfl(SdkConfig.passportData))
                        pinFl = SdkConfig.passportData
                    else {
                        // "en" gets English. "ru" keeps the Russian default set above. Every other
                        // language gets the Uzbek text.
                        message = when (SdkConfig.locale.language) {
                            "en" -> "Verifo internal error. Call the number 71 5550123"
                            "ru" -> message
                            else -> "Verifo ichki xatolik. 71 5550123 raqam orqali bog'laning"
                        }
                        // Failure is posted to the view model state instead of finishing here.
                        // onCreate continues, and the collectors launched below receive this
                        // state.
                        state.value = Failure(ApiError(message, 103))
                    }
                }
                else {
                    message = when (SdkConfig.locale.language) {
                        "en" -> "Verifo internal error. Call the number 71 5550123"
                        "ru" -> message
                        else -> "Verifo ichki xatolik. 71 5550123 raqam orqali bog'laning"
                    }
                    state.value = Failure(ApiError(message, 103))
                }
            }
        }
        // The device id is read from private preferences. On the first run a random UUID is
        // generated and stored with apply, which writes asynchronously. If any step throws, a
        // fresh UUID is used without being stored, so the id differs on the next launch.
        try {
            val sharedPreferences = getSharedPreferences("MYID_SHARED_PREFS", MODE_PRIVATE)
            IdentificationUi.deviceId = sharedPreferences.getString("MYID_UNIQUE_ID", null)
            if (IdentificationUi.deviceId == null) {
                IdentificationUi.deviceId = UUID.randomUUID().toString()
                val editor = sharedPreferences.edit()
                editor.putString("MYID_UNIQUE_ID", IdentificationUi.deviceId)
                editor.apply()
            }
        } catch (e: Throwable) {
            IdentificationUi.deviceId = UUID.randomUUID().toString()
        }
        // Copied only after the id is resolved, so the view model never sees the null read from
        // preferences.
        viewModel.uniqueId = IdentificationUi.deviceId
        // The three collectors start after every view-model field above is set. They therefore
        // observe the identity fields and any Failure already posted.
        IdentificationUi.launchIn(this, IdentificationFlowCollector(viewModel, this, null))
        IdentificationUi.launchIn(this, StateCollector(viewModel, this, null))
        IdentificationUi.launchIn(this, IdentificationStateCollector(viewModel, this, null))
        // CameraViewModel comes from the application factory, scoped to this activity. If
        // capturedPhoto returns null, no observer is attached and captured photos do not reach
        // IdentificationStateUpdater.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        ViewModelProvider(this, factory)[CameraViewModel::class.java]
            .capturedPhoto()?.let {
                it.observe(this, FunctionObserver(IdentificationStateUpdater(this)))
            }
    }

    override fun onResume() {
        super.onResume()
        // Permissions are requested on every resume, including a return from the background. Each
        // resume therefore passes through IdentificationPermissionResultHandler again.
        permissionLauncher.launch(CameraDefaults.PERMISSIONS)
    }

    /**
     * Prepares a new attempt. It clears isFinished so that onFaceReady can capture again, marks
     * scanning as active, and shows the face layout instead of the loading or advice views.
     */
    fun resetCapture() {
        isFinished = false
        isScanning = true
        // "en" and "ru" have their own text, and every other language gets Uzbek. The loading view
        // shows this text later.
        viewModel.loadingText.value = when (SdkConfig.locale.language) {
            "en" -> "Capturing photo"
            "ru" -> "Съемка фото"
            else -> "Suratga olinmoqda"
        }
        binding.apply {
            IdentificationUi.hide(myidLoadingView)
            IdentificationUi.hide(myidAdviceView)
            IdentificationUi.show(myidFaceLayout)
        }

    }

    /**
     * The check mark is hidden whenever the overlay loses the face.
     */
    override fun onFaceLost() {
        IdentificationUi.hide(binding.myidImageCheck)
    }

    override fun onFaceStatus(code: Int, mes: String) {
        binding.apply {
            myidTextStatus.setText(mes)
            // Only code 1 gives a haptic tick. Any positive code shows the check mark, and zero or
            // negative hides it. For example, code 2 shows the mark without a tick, and code 0
            // hides it.
            if (code == 1)
                IdentificationUi.hapticTick(this@IdentificationScreen)
            IdentificationUi.setShown(myidImageCheck, code > 0)
        }
    }

    override fun onFaceReady() {
        // A second onFaceReady before resetCapture returns here, so a burst of ready events yields
        // one picture.
        if (isFinished) return
        isFinished = true
        // The analyzer is stopped before capturing, so no further face events update the views
        // while the picture is taken.
        faceAnalyzer?.stop()
        val faceGraphic = binding.myidFaceGraphic
        // Clears the overlay and hides the check mark through the listener, which is this activity
        // when set in onCreate. The face layout is then swapped for the loading view.
        faceGraphic.setFaceStatus(null, false)
        faceGraphic.cameraListener?.onFaceLost()
        binding.apply {
            IdentificationUi.hide(myidFaceLayout)
            IdentificationUi.hide(myidAdviceView)
            IdentificationUi.show(myidLoadingView)
        }
        isScanning = false
        // The capture callback runs on the main thread, and IdentificationCaptureCallback receives
        // this activity.
        imageCapture?.takePicture(ExecutorCompat.mainExecutor(this@IdentificationScreen),
            IdentificationCaptureCallback(this@IdentificationScreen)
        )
    }


    /**
     * The analyzer is stopped both on pause and on destroy. When the activity comes back, a new
     * one is made only when startCamera runs again.
     */
    override fun onDestroy() {
        super.onDestroy()
        faceAnalyzer?.stop()
    }

    override fun onPause() {
        super.onPause()
        faceAnalyzer?.stop()
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** Camera */
        @JvmStatic
        fun startCamera(screen: IdentificationScreen) {
            // Without a controller nothing is bound. unbindAll clears every use case before the
            // three blocks below rebind them one by one.
            val controller = screen.cameraController ?: return
            controller.unbindAll()

            // Preview
            screen.cameraController?.run {
                // The previous preview is unbound before the new one is created and its reference
                // replaced.
                screen.preview?.let {
                    unbind(it)
                }
                val builder = Preview.Builder()
                // The target aspect ratio is written directly into the builder's mutable config
                // instead of through a builder setter. The same value is used for image analysis.
                builder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0)
                val preview = builder.build()
                screen.preview = preview
                preview.setSurfaceProvider(screen.binding.myidCameraPreview.surfaceProvider)
                try {
                    // Each use case is bound in its own call with the same selector. A failure is
                    // only printed and does not stop the analysis and capture blocks.
                    screen.cameraController?.bindToLifecycle(screen, screen.cameraSelector, screen.preview)
                } catch (exc: Throwable) {
                    exc.printStackTrace()
                }
            }

            //ImageAnalysis
            screen.cameraController?.run {
                screen.imageAnalysis?.let {
                    unbind(it)
                }
                // The old analyzer is stopped first. If the FaceProcessor constructor throws,
                // return@run leaves only this block: no analysis is bound, faceAnalyzer keeps the
                // stopped old instance, and image capture is still set up.
                screen.faceAnalyzer?.stop()
                val fa = try {
                    FaceProcessor(screen, screen.binding.myidFaceGraphic)
                } catch (exc: Throwable) {
                    return@run
                }
                screen.faceAnalyzer = fa
                val builder = ImageAnalysis.Builder()
                builder.mutableConfig.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, 0)
                val imageAnalysis = builder.build()
                screen.imageAnalysis = imageAnalysis
                // The analyzer runs on the main executor, so its frames are processed on the UI
                // thread.
                imageAnalysis.setAnalyzer(ExecutorCompat.mainExecutor(screen), i0_2(screen, 9))
                try {
                    screen.cameraController?.bindToLifecycle(screen, screen.cameraSelector, screen.imageAnalysis)
                } catch (exc: Throwable) {
                    exc.printStackTrace()
                }
            }

            //ImageCapture
            screen.cameraController?.run {
                screen.imageCapture?.let {
                    unbind(it)
                }
                val builder = ImageCapture.Builder()
                val config = builder.mutableConfig
                // The capture mode and the target resolution go straight into the mutable config.
                // The resolution follows the current orientation: portrait uses
                // PORTRAIT_RESOLUTION and landscape uses LANDSCAPE_RESOLUTION.
                config.insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, 0)
                val isPortrait = screen.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                config.insertOption(
                    ImageOutputConfig.OPTION_TARGET_RESOLUTION,
                    if (isPortrait) CameraDefaults.PORTRAIT_RESOLUTION else CameraDefaults.LANDSCAPE_RESOLUTION
                )
                // The range check is on the constant 100 against 1 to 100, so it always passes,
                // and JPEG quality is set to the maximum.
                Preconditions.checkArgumentInRange(100, 1, 100, "jpegQuality")
                config.insertOption(ImageCaptureConfig.OPTION_JPEG_COMPRESSION_QUALITY, 100)
                screen.imageCapture = builder.build()
                try {
                    screen.cameraController?.bindToLifecycle(screen, screen.cameraSelector, screen.imageCapture)
                } catch (exc: Throwable) {
                    exc.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun handleResult(activity: IdentificationScreen, e: ApiError) {
            // Scanning is marked active before any branch, so it is true whether the screen shows
            // advice, shows a restriction or finishes.
            activity.isScanning = true
            if (e.code != 122) {
                // A non-empty errorHandlingMode skips the advice panel completely, and every
                // non-122 code goes to the finish below.
                if (SdkConfig.errorHandlingMode.isEmpty()) {
                    when (val code = e.code) {
                        // Only these codes get advice. Codes 3, 14 and 20 fall to the else branch
                        // below. For example, code 5 is not listed and finishes the activity.
                        3, 14, 20, 21, 22, 24, 26, 28, 27 -> {
                            val content = when (code) {
                                21, 28 -> {
                                    ErrorContent(
                                        title = when (SdkConfig.locale.language) {
                                            "en" -> "Face not fully shown"
                                            "ru" -> "Лицо не полностью попало в кадр или не отчетливо видно"
                                            else -> "Yuz aniq ko'rinmadi yoki to'liq tasvirga tushmagan"
                                        },
                                        first = when (SdkConfig.locale.language) {
                                            "en" -> "Look straight into the camera"
                                            "ru" -> "Смотрите прямо в камеру"
                                            else -> "To'g'ridan-to'g'ri kameraga qarang"
                                        },
                                        third = when (SdkConfig.locale.language) {
                                            "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                            "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                            else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                        },
                                        firstIcon = R.drawable.myid_icon_not_face,
                                        thirdIcon = 2131231505
                                    )
                                }
                                22 -> {
                                    ErrorContent(
                                        title = when (SdkConfig.locale.language) {
                                            "en" -> "Several faces in the image"
                                            "ru" -> "В кадр попало более одного лица"
                                            else -> "Tasvirda bir nechta yuz aniqlandi"
                                        },
                                        first = when (SdkConfig.locale.language) {
                                            "en" -> "There must be only one person in the image"
                                            "ru" -> "В кадре должно быть одно лицо"
                                            else -> "Tasvirda faqat bitta yuz bo'lishi kerak"
                                        },
                                        firstIcon = R.drawable.myid_icon_multiple_faces
                                    )
                                }
                                24 -> {
                                    ErrorContent(
                                        title = when (SdkConfig.locale.language) {
                                            "en" -> "Sunglasses detected"
                                            "ru" -> "Обнаружены очки"
                                            else -> "Ko'zoynaklar aniqlandi"
                                        },
                                        first = when (SdkConfig.locale.language) {
                                            "en" -> "Take off your glasses"
                                            "ru" -> "Снимите очки"
                                            else -> "Ko'zoynaklaringizni yechib oling"
                                        },
                                        firstIcon = R.drawable.myid_icon_sunglasses
                                    )
                                }
                                26 -> {
                                    ErrorContent(
                                        title = when (SdkConfig.locale.language) {
                                            "en" -> "Eyes closed or not detected"
                                            "ru" -> "Глаза закрыты или не обнаружены"
                                            else -> "Ko'zlar yopiq yoki aniqlanmadi"
                                        },
                                        first = when (SdkConfig.locale.language) {
                                            "en" -> "Open your eyes"
                                            "ru" -> "Откройте глаза"
                                            else -> "Ko'zlaringizni oching"
                                        },
                                        third = when (SdkConfig.locale.language) {
                                            "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                            "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                            else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                        },
                                        firstIcon = R.drawable.myid_icon_eyes_opened,
                                        thirdIcon = 2131231505
                                    )
                                }
                                27 -> {
                                    ErrorContent(
                                        title = when (SdkConfig.locale.language) {
                                            "en" -> "Head rotation detected"
                                            "ru" -> "Голова повернута в сторону"
                                            else -> "Bosh yon tomonga burilgan"
                                        },
                                        first = when (SdkConfig.locale.language) {
                                            "en" -> "Look straight into the camera"
                                            "ru" -> "Смотрите прямо в камеру"
                                            else -> "To'g'ridan-to'g'ri kameraga qarang"
                                        },
                                        firstIcon = R.drawable.myid_icon_not_face
                                    )
                                }
                                else -> {
                                    // Code 20 gets the blurry-image title. Codes 3 and 14 share
                                    // the liveness title. All three share the same three tips.
                                    val title = if (code == 20) {
                                        when (SdkConfig.locale.language) {
                                            "en" -> "Bad or blurry image"
                                            "ru" -> "Размытая фотография"
                                            else -> "Sur'atning sifati past yoki sur'at xira"
                                        }
                                    } else {
                                        when (SdkConfig.locale.language) {
                                            "en" -> "Failed to confirm liveness"
                                            "ru" -> "Не удалось подтвердить жизненность"
                                            else -> "Hayotiylik tasdiqlanmadi"
                                        }
                                    }
                                    ErrorContent(
                                        2131231503,
                                        title,
                                        when (SdkConfig.locale.language) {
                                            "en" -> "Wipe the front camera of your device"
                                            "ru" -> "Протрите фронтальную камеру Вашего девайса"
                                            else -> "Qurilmangizning old kamerasi tiniqligiga ishonch hosil qiling (old kamerani artib qo'ying)"
                                        },
                                        2131231504,
                                        when (SdkConfig.locale.language) {
                                            "en" -> "Hold your device at face level"
                                            "ru" -> "Держите Ваш девайс на уровне лица"
                                            else -> "Smartfoningizni yuzingiz balandligida saqlang"
                                        },
                                        when (SdkConfig.locale.language) {
                                            "en" -> "Make sure the room is well lit, otherwise go to a window or walk into a more lit room"
                                            "ru" -> "Убедитесь, что помещение достаточно освещенное, в ином случае подойдите к окну или пройдите в более освещенное помещение"
                                            else -> "Xona yetarlicha yoritilganligiga ishonch hosil qiling, aks holda yorug' xonaga o'ting"
                                        },
                                        2131231505
                                    )
                                }
                            }
                            // The advice panel replaces both the face and loading views and offers
                            // try again instead of exit. Each tip row gets its text and icon, and
                            // it is hidden when its text is empty.
                            activity.binding.apply {
                                IdentificationUi.hide(myidFaceLayout)
                                IdentificationUi.hide(myidLoadingView)
                                myidAdviceView.apply {
                                    IdentificationUi.hide(buttonExit)
                                    IdentificationUi.show(buttonTryAgain)
                                    IdentificationUi.show(adviceGuide)
                                    adviceImage.setImageResource(R.drawable.myid_icon_error)
                                    adviceTitle.setText(content.title)
                                    adviceFirst.setText(content.first)
                                    IdentificationUi.setStartIcon(adviceFirst, content.firstIcon)
                                    IdentificationUi.setShown(adviceFirst, content.first.isNotEmpty())
                                    adviceSecond.setText(content.second)
                                    IdentificationUi.setStartIcon(adviceSecond, content.secondIcon)
                                    IdentificationUi.setShown(adviceSecond, content.second.isNotEmpty())
                                    adviceThird.setText(content.third)
                                    IdentificationUi.setStartIcon(adviceThird, content.thirdIcon)
                                    IdentificationUi.setShown(adviceThird, content.third.isNotEmpty())
                                    // The call line joins a localized prefix with the
                                    // organization's phone number, and supportPhone is the part
                                    // shown in bold.
                                    IdentificationUi.setBoldPart(
                                        callMessage,
                                        "${
                                            when (SdkConfig.locale.language) {
                                                "en" -> "Customer Service "
                                                "ru" -> "Служба поддержки пользователей "
                                                else -> "Mijozlarga xizmat ko'rsatish "
                                            }
                                        }${SdkConfig.organization.phoneNumber}", activity.supportPhone
                                    )
                                    visibility = View.VISIBLE
                                }
                            }
                            // Returning here keeps the activity open for a retry. The result code
                            // and SdkConfig.error are left untouched.
                            return
                        }
                    }
                }
                // Reached for an unlisted code or a non-empty errorHandlingMode. The error is
                // stored, result 103 is set, and the activity finishes.
                SdkConfig.error = e
                activity.setResult(103, Intent())
                activity.finish()
            } else {
                // the message carries the remaining restriction time
                val timeout = e.message?.toLongOrNull() ?: 0L
                // A missing or non-numeric message gives 0, and so do zero and negative values.
                // Any of these takes the finish branch below instead of showing a countdown.
                if (timeout > 0L) {
                    val time = IdentificationUi.formatMinSec(timeout)
                    activity.binding.apply {
                        IdentificationUi.hide(myidFaceLayout)
                        IdentificationUi.hide(myidLoadingView)
                        myidAdviceView.apply {
                            // The restriction panel hides the guide, the second tip and try again,
                            // and shows exit. The user can only leave until the timer runs out.
                            IdentificationUi.hide(adviceGuide)
                            IdentificationUi.hide(adviceSecond)
                            IdentificationUi.hide(buttonTryAgain)
                            IdentificationUi.show(buttonExit)
                            adviceImage.setImageResource(R.drawable.myid_icon_ban)
                            adviceTitle.setText(
                                when (SdkConfig.locale.language) {
                                    "en" -> "Access restricted"
                                    "ru" -> "Доступ ограничен"
                                    else -> "Xizmat vaqtincha cheklandi"
                                }.uppercase()
                            )
                            adviceFirst.setText(
                                when (SdkConfig.locale.language) {
                                    "en" -> "Due to a large number of unsuccessful attempts, your access to the identification service is temporarily restricted"
                                    "ru" -> "Из-за большого количества неуспешных попыток Вам временно ограничен доступ к сервису идентификации"
                                    else -> "Ko'p sonli muvaffaqiyatsiz urinishlar tufayli identifikatsiya xizmatidan foydalanishingiz vaqtincha cheklandi"
                                }
                            )
                            IdentificationUi.setStartIcon(adviceFirst, R.drawable.myid_icon_ban_first)
                            IdentificationUi.show(adviceFirst)
                            IdentificationUi.setStartIcon(adviceThird, R.drawable.myid_icon_ban_second)
                            // The remaining time is formatted once and emphasised inside the
                            // sentence. Uzbek places the time before the phrase, while English and
                            // Russian place it after.
                            IdentificationUi.setBoldPart(
                                adviceThird,
                                when (SdkConfig.locale.language) {
                                    "en" -> "You can try again in " + time
                                    "ru" -> "Вы снова можете попробовать через " + time
                                    else -> time + " dan keyin qayta urinib ko'rishingiz mumkin"
                                }, time
                            )
                            IdentificationUi.show(adviceThird)
                            val timer = activity.viewModel.timer
                            // Any running countdown is cancelled before the new one starts, so
                            // repeated 122 errors never leave two timers updating the same state.
                            timer.job?.cancel(null)
                            timer.job = timer.scope.launch(block = TimerCountdown(timer, timeout, null))
                            IdentificationUi.setBoldPart(
                                callMessage,
                                "${
                                    when (SdkConfig.locale.language) {
                                        "en" -> "Customer Service "
                                        "ru" -> "Служба поддержки пользователей "
                                        else -> "Mijozlarga xizmat ko'rsatish "
                                    }
                                }${SdkConfig.organization.phoneNumber}", activity.supportPhone
                            )
                            visibility = View.VISIBLE
                        }
                    }
                }
                else {
                    SdkConfig.error = e
                    activity.apply {
                        setResult(103, Intent())
                        finish()
                    }
                }
                // CompletedState is posted after both restriction branches: after the countdown
                // starts, and also after the activity has been told to finish.
                activity.viewModel.state.value = CompletedState
            }
        }
    }
}
