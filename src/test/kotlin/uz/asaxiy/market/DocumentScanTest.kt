/*
 * Tests reading a passport's machine-readable zone and a licence's PINFL from camera frames.
 * scanWith binds a back-camera ImageAnalysis to a hand-made, resumed lifecycle owner and forwards
 * each frame to the processor under test. Results from the processor's DocumentDetectionListener
 * collect in found. CameraStandIn.showScene is given the lines rendered by MachineFont.print. The
 * screen test instead launches DocumentDetectionScreen with SdkConfig filled in, and waits until
 * it starts IdentificationScreen.
 */
package uz.asaxiy.market

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.camera.ImageAnalyzer
import app.document.DocumentType
import config.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import scanner.DocumentDetectionListener
import scanner.MrzProcessor
import scanner.TextProcessor
import stub.camera.CameraStandIn
import stub.text.MachineFont
import uz.asaxiy.market.di.module.ApplicationModule
import uz.myid.android.sdk.presentation.document.DocumentDetectionScreen
import uz.myid.android.sdk.presentation.identification.IdentificationScreen
import java.time.Duration

/** The reading of a document from the camera's frames: the scan screen, and its processors as it binds them. */
@RunWith(AppTestRunner::class)
class DocumentScanTest {
    private val line1 = "P<UZBTESTOV<<AZIZ<<<<<<<<<<<<<<<<<<<<<<<<<<<"
    /**
     * line2 holds the birth date 900215 at indices 13 to 18, with its check digit at index 19, and
     * the PINFL 31502900123456 in the optional field.
     */
    private val line2 = "AA12345678UZB9002155M30010193150290012345654"

    /**
     * Every pair either callback reports, in order; both callbacks append alike, so the tests
     * don't depend on which one fires.
     */
    private val found = mutableListOf<Pair<String, String>>()
    private val listener = object : DocumentDetectionListener {
        override fun onMrzDetected(pinfl: String, dob: String) { found += pinfl to dob }
        override fun onPinflDetected(pinfl: String, dob: String) { found += pinfl to dob }
    }

    /** The back camera's frames go to the processor, as the scan screen's analysis hands them on. */
    private fun scanWith(processor: (android.content.Context) -> ImageAnalyzer) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        CameraStandIn.install()
        val owner = object : LifecycleOwner {
            // createUnsafe skips LifecycleRegistry's main-thread checks, so the test can set the
            // state directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // RESUMED before binding, so the use case is active as soon as it is bound.
        owner.registry.currentState = Lifecycle.State.RESUMED
        val future = ProcessCameraProvider.getInstance(context)
        // getInstance completes asynchronously; waiting for it keeps get() below from blocking.
        waitUntil("camera") { future.isDone }
        val analyzer = processor(context)
        val analysis = ImageAnalysis.Builder().build()
        // Frames are analysed on the main executor, so idling the main looper is what runs the
        // analyzer.
        analysis.setAnalyzer(ContextCompat.getMainExecutor(context)) { analyzer.analyzeImage(it) }
        future.get().bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
        // Runs the work the binding posted to the main looper before any scene is shown.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scanScreenTakesTheZoneReadOnToTheFaceCaptureAndReturnsItsResult() {
        // The scan screen needs client credentials and a document type set before launch.
        SdkConfig.clientId = ApplicationModule.clientIdFromJNI()
        SdkConfig.clientHash = ApplicationModule.clientHashFromJNI()
        SdkConfig.clientHashId = ApplicationModule.clientHashIdFromJNI()
        SdkConfig.documentType = DocumentType.PASSPORT
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        CameraStandIn.install()
        val scenario = ActivityScenario.launchActivityForResult(DocumentDetectionScreen::class.java)
        var started: Intent? = null
        var frames = 0
        waitUntil("face capture started") {
            // frames++ % 5 is 0 on polls 0, 5, 10 and so on, so the zone is shown on the first
            // poll and re-shown every fifth poll until the screen reacts.
            if (frames++ % 5 == 0) CameraStandIn.showScene(MachineFont.print(listOf(line1, line2)))
            // Taking the next started activity consumes it; the loop stops on the first non-null
            // intent.
            scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent }
            started != null
        }
        assertEquals(IdentificationScreen::class.java.name, started!!.component!!.className)
        // The screen has stored the PINFL and date it read in SdkConfig before starting face
        // capture.
        assertEquals("31502900123456" to "15.02.1990", SdkConfig.passportData to SdkConfig.birthDate)
        // Result code 100 from face capture is passed back as the scan screen's own result.
        scenario.onActivity { shadowOf(it).receiveResult(started, 100, Intent()) }
        assertEquals(100, scenario.result.resultCode)
    }

    @Test
    fun passportsMachineReadableZoneGivesItsPinflAndBirthDate() {
        scanWith { MrzProcessor(it, listener) }
        CameraStandIn.showScene(MachineFont.print(listOf(line1, line2)))
        waitUntil("zone read") { found.isNotEmpty() }
        assertEquals("31502900123456" to "15.02.1990", found.first())
    }

    @Test
    fun frameWithoutAWholeReadableZoneGivesNothing() {
        scanWith { MrzProcessor(it, listener) }
        // the first line alone; both lines with a birth date that fails its check digit
        for (lines in listOf(listOf(line1), listOf(line1, line2.replaceRange(19, 20, "6")))) {
            CameraStandIn.showScene(MachineFont.print(lines))
            // Ten 100 ms steps give the processor a second of frames in which nothing may be
            // reported.
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            assertEquals(emptyList<Pair<String, String>>(), found)
        }
        // the scan goes on: a whole zone in a later frame is read
        CameraStandIn.showScene(MachineFont.print(listOf(line1, line2)))
        // A bad frame does not end the scan: a later whole zone is still read.
        waitUntil("zone read") { found.isNotEmpty() }
    }

    @Test
    fun driversLicensePinflGivesTheBirthDateItHolds() {
        // TextProcessor is given a JSHSHIR-labelled number and an unrelated second line, and must
        // report the number with its birth date.
        scanWith { TextProcessor(it, listener) }
        CameraStandIn.showScene(MachineFont.print(listOf("JSHSHIR 62708051234567", "AF1234567")))
        waitUntil("PINFL read") { found.isNotEmpty() }
        assertEquals("62708051234567" to "27.08.2005", found.first())
    }
}
