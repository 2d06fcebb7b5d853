/*
 * Tests the identification SDK's first screen, AuthScreen, launched for a result. @Before fills
 * SdkConfig with the app's client credentials and an Uzbek locale, and clears earlier output.
 * submit finds the passport and date fields and the continue button by type in the view tree.
 * started reads which activity the screen launched. A valid pair must launch IdentificationScreen
 * and store the normalised values, malformed input must launch nothing, and a missing client hash
 * must end the screen with code 103.
 */
package uz.asaxiy.market

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ActivityScenario
import config.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import uz.asaxiy.market.di.module.ApplicationModule
import uz.myid.android.sdk.presentation.auth.AuthScreen
import widget.AuthFieldStyle
import widget.ContinueButtonStyle
import java.util.Locale

/** The identification screens, started as identification starts them. */
@RunWith(AppTestRunner::class)
class IdentificationSdkTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Runs before each test; clearing passportData, birthDate and error keeps values from an
     * earlier test out of the checks.
     */
    @Before
    fun credentials() {
        SdkConfig.clientId = ApplicationModule.clientIdFromJNI()
        SdkConfig.clientHash = ApplicationModule.clientHashFromJNI()
        SdkConfig.clientHashId = ApplicationModule.clientHashIdFromJNI()
        SdkConfig.locale = Locale("uz")
        SdkConfig.passportData = ""
        SdkConfig.birthDate = ""
        SdkConfig.error = null
    }

    /**
     * Depth-first pre-order list of this view and all its descendants.
     */
    private fun View.tree(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

    private inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

    private fun <A : Activity> ActivityScenario<A>.started(): Intent? {
        var intent: Intent? = null
        // Consumes the next activity started for result; null when there is none.
        onActivity { intent = shadowOf(it).nextStartedActivityForResult?.intent }
        return intent
    }

    /** Types the passport and date into the first screen and taps continue. */
    private fun ActivityScenario<AuthScreen>.submit(passport: String, date: String) = onActivity {
        // Destructuring takes the first two AuthFieldStyle views in tree order as passport and
        // date; it throws if fewer than two exist.
        val (passportField, dateField) = it.window.decorView.all<AuthFieldStyle>()
        passportField.input.setText(passport)
        dateField.input.setText(date)
        // single() also asserts there is exactly one continue button.
        it.window.decorView.all<ContinueButtonStyle>().single().performClick()
    }

    @Test
    fun firstScreenTakesThePassportOnToTheFaceCaptureAndReturnsItsResult() {
        val scenario = ActivityScenario.launchActivityForResult(AuthScreen::class.java).also { launched += it }
        scenario.submit("aa1234567", "01021990")
        // Waits on passportData because the screen writes it only when the input is accepted.
        waitUntil("face capture") { SdkConfig.passportData.isNotEmpty() }
        val intent = scenario.started()!!
        assertEquals("uz.myid.android.sdk.presentation.identification.IdentificationScreen", intent.component!!.className)
        // The lower-case series aa is stored upper-case, and 01021990 becomes 01.02.1990.
        assertEquals("AA1234567", SdkConfig.passportData)
        assertEquals("01.02.1990", SdkConfig.birthDate)
        // Result code 100 from face capture becomes this screen's own result.
        scenario.onActivity { shadowOf(it).receiveResult(intent, 100, Intent()) }
        assertEquals(100, scenario.result.resultCode)
    }

    @Test
    fun malformedPassportOrDateGoesNoFurther() {
        val scenario = ActivityScenario.launchActivityForResult(AuthScreen::class.java).also { launched += it }
        // a series that is no letters, a day that doesn't exist, a date to come
        for ((passport, date) in listOf("A11234567" to "01021990", "AA1234567" to "31021990", "AA1234567" to "01022990")) {
            scenario.submit(passport, date)
            waitUntil("idle") { true }
            // No start for each of the three pairs means each was rejected before face capture.
            assertNull(scenario.started())
        }
        // passportData stays at the value @Before cleared it to.
        assertEquals("", SdkConfig.passportData)
    }

    @Test
    fun firstScreenWithoutTheClientsCredentialsCloses103() {
        // Cleared after @Before ran, so only the hash is missing.
        SdkConfig.clientHash = ""
        val scenario = ActivityScenario.launchActivityForResult(AuthScreen::class.java).also { launched += it }
        // The screen ends on launch with code 103 and no input, and records the reason in
        // SdkConfig.error.
        assertEquals(103, scenario.result.resultCode)
        assertEquals("Client hash is empty", SdkConfig.error!!.message)
    }
}
