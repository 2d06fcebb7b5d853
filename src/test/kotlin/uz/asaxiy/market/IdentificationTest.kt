/*
 * Drives the identification screen, the identification screens it starts and the signature pad in
 * a signed-in app against the test server. Each test signs user 1 in before launch, then either
 * walks from home to the profile or opens the identification screen straight past the splash. The
 * started identification activity is taken from the app's shadow and run as its own scenario while
 * the app sits stopped beneath it. Its result then goes back to the app through receiveResult,
 * while finishIdentification skips those screens and delivers a result directly. The checks read
 * the server's store and request log as well as the screens.
 */
package uz.asaxiy.market

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.gson.JsonObject
import config.SdkConfig
import model.IdentificationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.camera.CameraStandIn
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.profile.identification.IdentificationFragment
import uz.asaxiy.utill.sharedPreferences

/** Identification and the signature, as a signed-in user reaches them. */
@RunWith(AppTestRunner::class)
class IdentificationTest {
    /**
     * Starts a fresh test server for each test; its store and its request log are what the
     * assertions read.
     */
    @get:Rule
    val rule = ServerRule()

    /**
     * Set by open or launchHome and used by every helper below, so those helpers only work after a
     * launch.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun signIn() {
        // Written with commit rather than apply, so the values are stored before the activity
        // launches and reads them; first_login set to false keeps the launch out of the first-run
        // pages.
        sharedPreferences.edit().putBoolean("first_login", false)
            .putString("token", rule.server.store.signIn(1)).commit()
        // Granted up front so the camera capture in the identification screens runs without a
        // permission request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        CameraStandIn.install()
    }

    private fun open(destination: Int) {
        // Each scenario is also added to the shared launched collection.
        scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
        scenario.openPastSplash(destination)
        // Waits for the destination fragment's view, so find can be called as soon as open
        // returns.
        waitUntil("screen") { screen()?.view != null }
    }

    private fun destination() = scenario.destination()

    private fun screen() = scenario.screen()

    /**
     * Throws if no fragment is showing or it has no view yet, which is why callers wait for the
     * screen first.
     */
    private fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun fill(series: String, number: String, birthDate: String) {
        find<EditText>(R.id.passport_seria).setText(series)
        find<EditText>(R.id.passport_number).setText(number)
        find<EditText>(R.id.birth_date).setText(birthDate)
    }

    /**
     * Null when no dialog was shown or the latest one is no longer showing, so a dismissed dialog
     * never matches an expected message.
     */
    private fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.visibleTexts()?.firstOrNull()

    /** The identification screens started by the tap, or null. */
    private fun startedIdentification(): Intent? {
        var intent: Intent? = null
        // nextStartedActivityForResult takes the intent off the shadow's queue, so a second call
        // returns the next started activity or null.
        scenario.onActivity { intent = shadowOf(it).nextStartedActivityForResult?.intent }
        return intent
    }

    /**
     * Runs the identification screens the tap started, as the system would (doing [inScreen] there until they
     * finish), and hands their result back to the app.
     */
    private fun identify(intent: Intent, inScreen: (ActivityScenario<Activity>) -> Unit) {
        // the app's screen is stopped and hidden beneath them, as on a device
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.onActivity { it.window.decorView.visibility = View.INVISIBLE }
        // Launched for result so that sdk.result can be read once the screens finish.
        val sdk = ActivityScenario.launchActivityForResult<Activity>(intent).also { launched += it }
        inScreen(sdk)
        // Waiting here first means the result below is read from screens that have already
        // finished.
        waitUntil("identification screens closed") { finished(sdk) }
        val result = sdk.result
        scenario.onActivity { it.window.decorView.visibility = View.VISIBLE }
        // The app is resumed before the result reaches it, the order a device follows when a
        // screen started for result returns.
        scenario.moveToState(Lifecycle.State.RESUMED)
        // receiveResult matches intent against the app's pending request and calls its result
        // handling with the finished screens' code and data.
        scenario.onActivity { shadowOf(it).receiveResult(intent, result.resultCode, result.resultData) }
    }

    private fun finished(sdk: ActivityScenario<Activity>): Boolean {
        // Checked first because onActivity cannot run on a destroyed scenario.
        if (sdk.state == Lifecycle.State.DESTROYED) return true
        var finishing = false
        // isFinishing also counts a screen that has called finish but is not yet destroyed.
        sdk.onActivity { finishing = it.isFinishing }
        return finishing
    }

    /** A face as the front camera sees it: a skin-toned disc with two dark eyes, centred on a blue wall. */
    private fun face(): Bitmap {
        val size = 240
        // Index i maps to column i % 240 and row i / 240, shifted so (0, 0) is the centre; for i =
        // 0, x = y = -120, a wall pixel.
        val pixels = IntArray(size * size) { i ->
            val x = i % size - 120
            val y = i / size - 120
            when {
                (x + 24) * (x + 24) + (y + 20) * (y + 20) < 100 || (x - 24) * (x - 24) + (y + 20) * (y + 20) < 100 -> Color.rgb(30, 20, 20)
                // Skin disc of radius 84 around the centre; a pixel at x = 84, y = 0 gives 7056,
                // not under 84 * 84, so it is wall.
                x * x + y * y < 84 * 84 -> Color.rgb(224, 172, 140)
                else -> Color.rgb(60, 90, 160)
            }
        }
        // The ARGB ints are read row by row, 240 pixels to a row.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    /** What the identification screens leave behind when they finish with code. */
    private fun finishIdentification(intent: Intent, code: Int, myidCode: String?) {
        // Set before the result is delivered, so it is in place when the app handles that result;
        // a null myidCode leaves no identification result at all.
        SdkConfig.identificationResult = if (myidCode == null) null else IdentificationResult(null, myidCode, 0.93)
        // The data Intent is empty, so only the code and SdkConfig carry the outcome.
        scenario.onActivity { shadowOf(it).receiveResult(intent, code, Intent()) }
    }

    /**
     * User 1's profile as the server store holds it at the moment of the call, read afresh each
     * time.
     */
    private fun profile() = rule.server.store.find("users", "id", 1).getAsJsonObject("profile")

    @Test
    fun identificationFromTheProfileVerifiesTheUserAndLeadsToTheSignature() {
        // Starts on the home screen instead of using open, so the profile tab and its verification
        // row are reached by taps.
        scenario = launchHome()
        scenario.onActivity { it.findViewById<View>(R.id.profileFragment).performClick() }
        waitUntil("profile") { destination() == R.id.profileFragment && screen()?.view?.findViewById<View>(R.id.layout_verification)?.isShown == true }
        find<View>(R.id.layout_verification).performClick()
        waitUntil("identification") { destination() == R.id.identificationFragment && screen()?.view != null }
        fill("aa", "1234567", "01.02.1990")
        find<View>(R.id.identify_btn).performClick()
        val intent = startedIdentification()!!
        assertEquals(IdentificationFragment.IDENTIFICATION_SCREEN, intent.component!!.className)
        // the face capture takes the photo once the face has been held in the frame; the service stand-in
        // identifies the person the passport and birth date name and issues the code the shop checks
        identify(intent) {
            var frames = 0
            waitUntil("face photo sent") { if (frames++ % 10 == 0) CameraStandIn.showScene(face()); finished(it) }
        }
        // The last issued code is the one this identification produced.
        val code = rule.server.store.list("myid_codes").last().asJsonObject
        // The series was typed as "aa", so the stored passport shows it upper-cased and joined to
        // the number.
        assertEquals("AA1234567", code.get("passport").asString)
        assertEquals("01.02.1990", code.get("birth_date").asString)
        waitUntil("verified") { find<View>(R.id.status).isShown }
        // This logged request shows the app asked the server to recheck the verified session after
        // the result came back.
        assertTrue(rule.server.requests.contains("POST profile/re-check-is-verified-session"))
        find<View>(R.id.signature_btn).performClick()
        assertEquals(R.id.signatureFragment, destination())
        // Pops back to the profile with inclusive false, so the profile itself stays on the stack
        // and shows again.
        scenario.onActivity { it.navController().popBackStack(R.id.profileFragment, false) }
        waitUntil("profile verified") { destination() == R.id.profileFragment && screen()?.view?.findViewById<View>(R.id.confirmed)?.isShown == true }
        // Once verified, the profile no longer shows the verification row the test started from.
        assertFalse(find<View>(R.id.layout_verification).isShown)
    }

    @Test
    fun wrongPassportOrBirthDateStartsNoIdentification() {
        open(R.id.identificationFragment)
        // Each row pairs series, number and birth date with the message its error dialog must
        // show: an empty series, a series with a digit, a five-digit number, an impossible date
        // (31 February) and a birth year in the future.
        for ((fields, message) in listOf(
            listOf("", "1234567", "01.02.1990") to "Pasport seriyasi ikki lotin harfidan iborat bo‘lishi kerak",
            listOf("A1", "1234567", "01.02.1990") to "Pasport seriyasi ikki lotin harfidan iborat bo‘lishi kerak",
            listOf("AA", "12345", "01.02.1990") to "Pasport raqami yetti raqamdan iborat bo‘lishi kerak",
            listOf("AA", "1234567", "31.02.1990") to "Tug‘ilgan sana noto‘g‘ri",
            listOf("AA", "1234567", "01.02.2990") to "Tug‘ilgan sana noto‘g‘ri",
        )) {
            fill(fields[0], fields[1], fields[2])
            find<View>(R.id.identify_btn).performClick()
            assertEquals(message, dialogText())
            // Dismissed so that dialogText in the next round sees only the new dialog.
            ShadowDialog.getLatestDialog().dismiss()
        }
        // One check after all five rows: none of the taps started the identification screens.
        assertNull(startedIdentification())
    }

    @Test
    fun closedIdentificationOrACodeTheShopRefusesLeavesTheUserUnverified() {
        open(R.id.identificationFragment)
        fill("AA", "1234567", "01.02.1990")
        find<View>(R.id.identify_btn).performClick()
        // the identification screens' back button closes them
        identify(startedIdentification()!!) { sdk -> sdk.onActivity { it.findViewById<View>(R.id.myid_button_back).performClick() } }
        // Screens closed with back return without a code, and the app shows the failure dialog.
        waitUntil("failure") { dialogText() == "Identifikatsiyadan o‘tilmadi" }
        ShadowDialog.getLatestDialog().dismiss()
        // A second tap starts a new request; the earlier intent was already taken off the queue by
        // startedIdentification.
        find<View>(R.id.identify_btn).performClick()
        // a code the identification service never issued
        finishIdentification(startedIdentification()!!, 100, "forged")
        // The refused code leaves the store's profile unverified and the signature button hidden.
        waitUntil("refused") { dialogText() == "Identifikatsiya kodi yaroqsiz" }
        assertFalse(profile().get("is_verified_session").asBoolean)
        assertFalse(find<View>(R.id.signature_btn).isShown)
    }

    @Test
    fun drawnSignatureIsUploaded() {
        open(R.id.identificationFragment)
        // The signature screen is opened on top of the identification screen, so a successful
        // upload returns there.
        scenario.onActivity { it.navController().navigate(R.id.signatureFragment) }
        waitUntil("signature") { destination() == R.id.signatureFragment && screen()?.view != null }
        // a tap on the empty pad sends nothing
        find<View>(R.id.apply_btn).performClick()
        // Gives a request time to reach the server, so its absence from the log means none was
        // sent.
        Thread.sleep(300)
        assertFalse(rule.server.requests.contains("POST profile/upload-photo"))
        val pad = find<SignaturePad>(R.id.signature_pad)
        // One time base; events at +0, +50, +100 and +150 ms make a single down, move, move, up
        // stroke from (20, 20) to (120, 80).
        val time = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 120f, 80f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 120f, 80f, 0))
        // a refused upload leaves the drawing and the button for another try
        val token = sharedPreferences.getString("token", "")
        // A token the server does not know makes the upload fail as unauthorised.
        sharedPreferences.edit().putString("token", "ended").commit()
        find<View>(R.id.apply_btn).performClick()
        waitUntil("refused") { dialogText() == "Avtorizatsiyadan o‘tilmagan" }
        ShadowDialog.getLatestDialog().dismiss()
        // The button is still shown, so the same drawing can be sent again.
        assertTrue(find<View>(R.id.apply_btn).isShown)
        sharedPreferences.edit().putString("token", token).commit()
        find<View>(R.id.apply_btn).performClick()
        // A successful upload returns to the identification screen.
        waitUntil("signature uploaded") { destination() == R.id.identificationFragment }
        assertTrue(profile().get("has_signature").asBoolean)
    }
}
