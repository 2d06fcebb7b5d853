/*
 * Stand-in for the camera, a device: where no camera exists (Robolectric), CameraX runs on this
 * backend instead of Camera2. It has a back and a front lens; what they see is `scene`, a picture
 * the run gives it. Each call to `showScene` hands it, as one JPEG frame, to every image analysis
 * bound; a photo taken (ImageCapture) is the scene at that moment, and with no scene the capture
 * fails as a camera's does. Previews get no frames. `install` puts it in place before the app first
 * asks CameraX for its provider.
 */
package stub.camera

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.imagecapture.ImagePipeline
import androidx.camera.core.imagecapture.RequestWithCallback
import androidx.camera.core.imagecapture.TakePictureManager
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor

object CameraStandIn {
    /** What the lenses see; null: nothing (a capture fails). */
    @Volatile
    var scene: Bitmap? = null

    private var installed = false
    private val main = Handler(Looper.getMainLooper())
    private val readers = mutableListOf<Reader>()

    /** Puts the stand-in in place of Camera2, once per process, before the provider is first asked for. */
    @JvmStatic
    fun install() {
        if (installed) return
        installed = true
        ProcessCameraProvider.configureInstance(
            CameraXConfig.Builder()
                .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory }
                .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
                .setUseCaseConfigFactoryProvider { Defaults }
                .build()
        )
    }

    /** The lenses see the picture; every image analysis bound gets it as a frame. */
    @JvmStatic
    fun showScene(picture: Bitmap?) {
        scene = picture
        if (picture == null) return
        val jpeg = jpeg(picture)
        // Each analysis frame is the scene compressed to JPEG at quality 95, in one plane with
        // strides of 0, although the reader reports YUV_420_888; Camera2 gives analyzers
        // YUV_420_888 frames with three planes.
        synchronized(readers) { readers.filter { it.analysis && !it.closed } }.forEach { it.deliver(Frame(jpeg, picture.width, picture.height)) }
    }

    private fun jpeg(picture: Bitmap): ByteArray =
        ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    /** One JPEG frame of the scene. */
    private class Frame(val bytes: ByteArray, private val w: Int, private val h: Int, private val tags: TagBundle = TagBundle.emptyBundle()) : ImageProxy {
        private var crop = Rect(0, 0, w, h)
        private val time = System.nanoTime()
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle() = tags
            override fun getTimestamp() = time
            // Rotation is always 0 and no EXIF data is filled in, whatever the lens or display,
            // where a device camera reports the sensor's rotation here.
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): Image = object : Image() {
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = w
            override fun getHeight() = h
            override fun getTimestamp() = time
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Image.Plane> = arrayOf(object : Image.Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
            })
            override fun close() {}
        }
    }

    /** The image reader of a use case: frames come from the scene, not from a surface. */
    private class Reader(private val w: Int, private val h: Int, private val format: Int, private val max: Int) : ImageReaderProxy {
        val analysis = format == ImageFormat.YUV_420_888
        var closed = false
        private val queue = ArrayDeque<ImageProxy>()
        private var listener: ImageReaderProxy.OnImageAvailableListener? = null
        private var executor: Executor? = null

        fun deliver(frame: ImageProxy) {
            // The queue grows with each delivery and max is only reported, while a platform
            // ImageReader holds at most maxImages frames at once.
            synchronized(queue) { queue.addLast(frame) }
            val l = listener ?: return
            (executor ?: Executor { main.post(it) }).execute { l.onImageAvailable(this) }
        }

        override fun acquireLatestImage(): ImageProxy? = synchronized(queue) { queue.lastOrNull().also { queue.clear() } }
        override fun acquireNextImage(): ImageProxy? = synchronized(queue) { queue.removeFirstOrNull() }
        override fun close() { closed = true; synchronized(readers) { readers.remove(this) } }
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getImageFormat() = format
        override fun getMaxImages() = max
        /**
         * Nothing draws into this surface; frames reach the reader only through deliver.
         */
        private val surface = Surface(android.graphics.SurfaceTexture(0))
        override fun getSurface(): Surface = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) {
            this.listener = listener
            this.executor = executor
        }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    private val readerProvider = ImageReaderProxyProvider { w, h, format, max, _ ->
        Reader(w, h, format, max).also { synchronized(readers) { readers.add(it) } }
    }

    /** Takes each photo asked for from the scene at once. */
    private class PhotoTaker : TakePictureManager {
        private var pipeline: ImagePipeline? = null
        override fun setImagePipeline(imagePipeline: ImagePipeline) { pipeline = imagePipeline }
        override fun offerRequest(request: TakePictureRequest) {
            val picture = scene
            // Only in-memory captures are answered: a takePicture given OutputFileOptions never
            // gets a callback, where CameraX writes the file and calls onImageSaved.
            val callback = request.inMemoryCallback ?: return
            main.post {
                if (picture == null) callback.onError(ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "no frame", null))
                else callback.onCaptureSuccess(Frame(jpeg(picture), picture.width, picture.height))
            }
        }
        override fun pause() {}
        override fun resume() {}
        override fun abortRequests() {}
        override fun hasCapturingRequest() = false
        override fun getCapturingRequest(): RequestWithCallback? = null
        override fun getIncompleteRequests(): List<RequestWithCallback> = emptyList()
        override fun getImagePipeline(): ImagePipeline = pipeline!!
    }

    /** What each use case needs from a camera's backend: session unpackers, and the readers above. */
    private object Defaults : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): Config {
            val bundle = MutableOptionsBundle.create()
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, SessionConfig.defaultEmptySessionConfig())
            bundle.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            bundle.insertOption(UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, CaptureConfig.Builder().build())
            bundle.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            when (captureType) {
                UseCaseConfigFactory.CaptureType.IMAGE_ANALYSIS ->
                    bundle.insertOption(ImageAnalysisConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readerProvider)
                UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE -> {
                    bundle.insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, readerProvider)
                    bundle.insertOption(UseCaseConfig.OPTION_TAKE_PICTURE_MANAGER_PROVIDER, TakePictureManager.Provider { PhotoTaker() })
                }
                else -> {}
            }
            return OptionsBundle.from(bundle)
        }
    }

    /**
     * Every stream and resolution is 640 by 480, so a target resolution or aspect ratio a use case
     * asks for is not met, unlike Camera2, which picks among the sensor's sizes.
     */
    private val size = Size(640, 480)

    /** Every stream at the one size the lenses give. */
    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun onCamerasUpdated(cameraIds: List<String>) {}
        override fun transformSurfaceConfig(cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: androidx.camera.core.impl.StreamUseCase): SurfaceConfig =
            SurfaceConfig.create(SurfaceConfig.getConfigType(imageFormat), SurfaceConfig.ConfigSize.VGA)
        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<androidx.camera.core.impl.AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean, findMaxSupportedFrameRate: Boolean
        ) = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.keys.associateWith { StreamSpec.builder(size).build() },
            existingSurfaces.associateWith { StreamSpec.builder(size).build() },
            30
        )
    }

    private object Factory : CameraFactory {
        private val cameras = mapOf("0" to Lens("0", CameraSelector.LENS_FACING_BACK), "1" to Lens("1", CameraSelector.LENS_FACING_FRONT))
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
        override fun getCamera(cameraId: String): CameraInternal = cameras.getValue(cameraId)
        override fun getAvailableCameraIds(): Set<String> = cameras.keys
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = LiveDataObservable<List<androidx.camera.core.CameraIdentifier>>()
    }

    private object Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        override fun onCamerasUpdated(cameraIds: List<String>) {}
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<androidx.camera.core.CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<androidx.camera.core.CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
    }

    /** One lens: opens at once and keeps what is attached. */
    private class Lens(val id: String, val facing: Int) : CameraInternal {
        private val state = LiveDataObservable<CameraInternal.State>().apply { postValue(CameraInternal.State.CLOSED) }
        private val info = Info(this)
        /**
         * The state goes straight to OPEN, with no OPENING step such as a device camera's state
         * passes through.
         */
        override fun open() = state.postValue(CameraInternal.State.OPEN)
        override fun close() = state.postValue(CameraInternal.State.CLOSED)
        override fun release() = Futures.immediateFuture<Void>(null)
        override fun getCameraState() = state
        override fun attachUseCases(useCases: Collection<UseCase>) {
            open()
            useCases.forEach { it.onSessionStart() }
        }
        override fun detachUseCases(useCases: Collection<UseCase>) = useCases.forEach { it.onSessionStop() }
        override fun getCameraControlInternal(): CameraControlInternal = Control
        override fun getCameraInfoInternal(): CameraInfoInternal = info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    private class Info(val lens: Lens) : CameraInfoInternal {
        override fun getCameraId() = lens.id
        override fun getLensFacing() = lens.facing
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> = setOf(ImageFormat.JPEG, ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int): List<Size> = listOf(size)
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect() = Rect(0, 0, size.width, size.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(0)
        /**
         * No zoom state is ever set, so observers get no value, unlike a device camera, whose zoom
         * state starts at its current ratio.
         */
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex() = 0
            override fun getExposureCompensationRange() = Range(0, 0)
            override fun getExposureCompensationStep() = android.util.Rational(1, 1)
            override fun isExposureCompensationSupported() = false
        }
        /**
         * Always OPEN, even before open() or after close(), where CameraX's camera state follows
         * the device as it opens and closes.
         */
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = "stand-in"
    }

    /** Nothing to steer: no torch, focus or zoom. */
    private object Control : CameraControlInternal {
        private var flash = ImageCapture.FLASH_MODE_OFF
        override fun getFlashMode() = flash
        override fun setFlashMode(flashMode: Int) { flash = flashMode }
        override fun addZslConfig(sessionConfigBuilder: SessionConfig.Builder) {}
        override fun clearZslConfig() {}
        override fun setZslDisabledByUserCaseConfig(disabled: Boolean) {}
        override fun isZslDisabledByByUserCaseConfig() = true
        /**
         * Every still request is reported done without anything being taken; photos come only from
         * PhotoTaker, straight from the scene.
         */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int) =
            Futures.immediateFuture<List<Void?>>(captureConfigs.map { null })
        override fun getSessionConfig(): SessionConfig = SessionConfig.defaultEmptySessionConfig()
        override fun addInteropConfig(config: Config) {}
        override fun clearInteropConfig() {}
        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()
        /**
         * Completes as done although hasFlashUnit is false, where Camera2's torch control fails
         * the request on a camera with no flash unit.
         */
        override fun enableTorch(torch: Boolean) = Futures.immediateFuture<Void>(null)
        override fun startFocusAndMetering(action: androidx.camera.core.FocusMeteringAction) =
            Futures.immediateFuture(FocusMeteringResult.emptyInstance())
        override fun cancelFocusAndMetering() = Futures.immediateFuture<Void>(null)
        override fun setZoomRatio(ratio: Float) = Futures.immediateFuture<Void>(null)
        override fun setLinearZoom(linearZoom: Float) = Futures.immediateFuture<Void>(null)
        override fun setExposureCompensationIndex(value: Int) = Futures.immediateFuture(0)
    }
}
