/*
 * Covers the signed-out paths into the app: the first-run language and introduction pages, phone
 * login with an SMS code, registration of an unknown number, Google sign-in, and the e-mail login,
 * registration, link and password reset sheets. Each test launches MainActivity as a guest, opens
 * the phone login sheet from the chat button and moves between sheets by tapping. It finds each
 * sheet with sheet, which waits for a resumed instance of the given class. Codes, mails and users
 * are read from the test server's store. A login counts once a token is in preferences and the
 * server maps it to the expected user.
 */
package uz.asaxiy.market

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.register.RegistrationEmailBottomSheet
import uz.asaxiy.market.ui.start.email.reset.ResetPasswordBottomSheet
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet
import uz.asaxiy.utill.sharedPreferences
import java.time.Duration
import java.util.Base64

/** Introduction, phone login, Google, verification and registration, e-mail account. */
@RunWith(AppTestRunner::class)
class LoginTest {
    @get:Rule
    val rule = ServerRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * read runs block against the activity and hands its value back, so helpers can return view
     * state.
     */
    private fun <T> onActivity(block: (MainActivity) -> T): T = scenario.read(block)

    /** A guest's chat bubble opens the login sheet (the app in Russian if asked). */
    private fun openLogin(russian: Boolean = false) {
        // The locale and the saved language are both set before launch, so the app starts in
        // Russian.
        if (russian) Lingver.getInstance().setLocale(ApplicationProvider.getApplicationContext(), "ru")
        if (russian) sharedPreferences.edit().putString("language", "ru").commit()
        scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
        // A guest's tap on the chat bubble asks for a login first.
        onActivity { it.findViewById<View>(R.id.chat_button_view).performClick() }
        sheet(LoginBottomSheet::class.java)
    }

    private fun <T : DialogFragment> sheet(type: Class<T>): T {
        var found: T? = null
        waitUntil(type.simpleName) {
            // lastOrNull with isResumed skips a sheet of the same class that is closing or hidden
            // under a newer one.
            found = onActivity { a -> a.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull { it.isResumed } }
            found != null
        }
        return found!!
    }

    private fun DialogFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)
    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    /**
     * When no dialog is showing, or it has no title view, the safe calls give null and toString
     * turns it into the text "null", which equals no expected message.
     */
    private fun dialogText(): String =
        ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<TextView>(R.id.title)?.text.toString()
    /**
     * Empty until a token is stored, so a login shows up as this turning non-empty.
     */
    private fun token() = sharedPreferences.getString("token", "").orEmpty()
    /**
     * The code of the first SMS record stored for that phone; first throws if none was sent.
     */
    private fun sentCode(phone: String) = rule.server.store.list("sms_codes").map { it.asJsonObject }
        .first { it["phone"].asString == phone }["code"].asString

    /** Types the SMS code into the six cells and continues. */
    private fun VerificationBottomSheet.enter(code: String) {
        // Six cells, one digit each, in order; a shorter code leaves the last cells empty, and a
        // longer one throws on cells[i].
        val cells = listOf(R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6)
        code.forEachIndexed { i, c -> type(cells[i], "$c") }
        click(R.id.continue_btn)
    }

    private fun loggedInAs(field: String, value: String) {
        // Waits for the token, then checks that the server's user for it has the field value, such
        // as id "1" for the seeded user.
        waitUntil("token") { token().isNotEmpty() }
        assertEquals(value, rule.server.store.user(token())[field].asString)
    }

    @Test
    fun introductionPagesLeadHomeAndEndTheFirstLaunch() {
        // No preferences are written, so this first launch goes to the language choice.
        scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
        waitUntil("language choice") { onActivity { it.navController().currentDestination?.id } == R.id.chooseLanguageFragment }
        onActivity { it.findViewById<View>(R.id.continue_btn).performClick() }
        waitUntil("introduction") { onActivity { it.navController().currentDestination?.id } == R.id.introductionFragment }
        // Three taps through the introduction pages; the always-true wait runs pending work
        // between taps.
        repeat(3) { onActivity { it.findViewById<View>(R.id.continue_btn).performClick() }; waitUntil("page") { true } }
        waitUntil("home") { onActivity { it.navController().currentDestination?.id } == R.id.homeFragment }
        // The first-run flag is now false, so later launches skip these pages.
        assertFalse(sharedPreferences.getBoolean("first_login", true))
    }

    @Test
    fun phoneLoginSendsCodeThatLogsIn() {
        openLogin()
        // Nine digits are typed; the verification title shows the app sent them with the +998
        // prefix.
        sheet(LoginBottomSheet::class.java).run { type(R.id.phone_number, "901234567"); click(R.id.login) }
        val verification = sheet(VerificationBottomSheet::class.java)
        assertEquals("Tasdiqlash kodi +998901234567 raqamiga yuborildi",
            verification.requireView().findViewById<TextView>(R.id.title).text.toString())
        verification.enter(sentCode("+998901234567"))
        loggedInAs("id", "1")
    }

    @Test
    fun shortPhoneIsMarkedAndNotSent() {
        openLogin()
        // Five digits, too short for a number.
        val login = sheet(LoginBottomSheet::class.java).apply { type(R.id.phone_number, "90123"); click(R.id.login) }
        // Lets the click's work run before checking that nothing was sent.
        waitUntil("idle") { true }
        val mark = login.requireView().findViewById<View>(R.id.container_number).background
        // createdFromResId tells which drawable the background was made from: the error one.
        assertEquals(R.drawable.bg_edit_text_error, shadowOf(mark).createdFromResId)
        assertTrue(rule.server.requests.none { it.contains("check-phone") })
    }

    @Test
    fun wrongCodeIsRejectedAndResendSendsNewOne() {
        openLogin()
        sheet(LoginBottomSheet::class.java).run { type(R.id.phone_number, "901234567"); click(R.id.login) }
        val verification = sheet(VerificationBottomSheet::class.java)
        val first = sentCode("+998901234567")
        // Picks a six-digit code that differs from the one sent, whichever that is.
        verification.enter(if (first == "000000") "111111" else "000000")
        waitUntil("error") { dialogText() == "Tasdiqlash kodi noto‘g‘ri" }
        // Still no token after the wrong code.
        assertEquals("", token())
        // Advances the paused main looper's clock by two minutes, running everything timed within
        // that window, before resend is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        verification.click(R.id.resend)
        // The sms list holds every message sent, so a size of two means the resend reached the
        // server.
        waitUntil("second sms") { rule.server.store.list("sms").size() == 2 }
        verification.enter(sentCode("+998901234567"))
        loggedInAs("id", "1")
    }

    @Test
    fun googleSignInLogsInWithTheAccountsIdToken() {
        // The sign-in starts before the server answers the splash, whose language screen then asks for the notification permission too.
        val login = synchronized(rule.server.store) { openLogin(); sheet(LoginBottomSheet::class.java).apply { click(R.id.google) } }
        waitUntil("language choice") { onActivity { it.navController().currentDestination?.id } == R.id.chooseLanguageFragment }
        val claims = """{"email":"dilnoza@gmail.com","name":"Dilnoza"}""".toByteArray()
        // A three-part, dot-separated token whose middle part is the claims, base64url-encoded
        // without padding; the other two parts are fixed.
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims) + ".sig"
        onActivity { a ->
            val signIn = login.googleSignInClient!!.signInIntent
            // Takes started activities off the queue until one whose intent equals the client's
            // sign-in intent under filterEquals, which ignores extras; anything started earlier,
            // such as a permission request, is skipped.
            val started = generateSequence { shadowOf(a).nextStartedActivityForResult }.first { it.intent.filterEquals(signIn) }
            // Returns RESULT_OK with the built account under the googleSignInAccount extra.
            shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK,
                Intent().putExtra("googleSignInAccount", account(idToken)))
        }
        // The server's user for the new token has the e-mail from the token's claims.
        loggedInAs("email", "dilnoza@gmail.com")
    }

    /** A signed-in account as Google's sign-in activity hands it back (its parcel fields). */
    private fun account(idToken: String): GoogleSignInAccount {
        // Built as a safe-parcel: a header, fields written under numbered ids, then the header
        // finished with the object's length.
        val parcel = Parcel.obtain()
        val header = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, 3)
        SafeParcelWriter.writeString(parcel, 3, idToken, false)
        SafeParcelWriter.writeString(parcel, 9, "account", false)
        SafeParcelWriter.writeTypedList(parcel, 10, listOf<Scope>(), false)
        SafeParcelWriter.finishObjectHeader(parcel, header)
        // Rewound so createFromParcel reads from the first byte.
        parcel.setDataPosition(0)
        return GoogleSignInAccount.CREATOR.createFromParcel(parcel)
    }

    @Test
    fun unknownNumberRegistersThenVerifies() {
        openLogin()
        // A number the seed does not know opens the registration sheet instead of verification.
        sheet(LoginBottomSheet::class.java).run { type(R.id.phone_number, "935550011"); click(R.id.login) }
        sheet(RegistrationBottomSheet::class.java).run {
            assertEquals("Men foydalanuvchi kelishuvi shartlarini qabul qilaman", requireView().findViewById<TextView>(R.id.checkbox).text.toString())
            type(R.id.phone_number, "935550011")
            // A two-letter name is refused on the device, so the register request never reaches
            // the server.
            type(R.id.full_name, "Jo")
            click(R.id.checkbox)
            click(R.id.sign_up_btn)
            waitUntil("idle") { true }
            assertTrue(rule.server.requests.none { it.contains("login/register") })
            type(R.id.full_name, "Jasur Toshev")
            click(R.id.sign_up_btn)
        }
        sheet(VerificationBottomSheet::class.java).enter(sentCode("+998935550011"))
        loggedInAs("phone", "+998935550011")
        // The full name given at registration is stored in the new user's profile.
        assertEquals("Jasur Toshev", rule.server.store.user(token())["profile"].asJsonObject["full_name"].asString)
    }

    private fun openEmailLogin(russian: Boolean = false): LoginEmailBottomSheet {
        openLogin(russian)
        sheet(LoginBottomSheet::class.java).click(R.id.login_via_email)
        return sheet(LoginEmailBottomSheet::class.java)
    }

    @Test
    fun emailLoginStoresToken() {
        // The seeded user 1's address and password.
        openEmailLogin().run { type(R.id.email, "aziza@example.uz"); type(R.id.password, "secret12"); click(R.id.login) }
        loggedInAs("id", "1")
    }

    @Test
    fun unverifiedEmailOffersToResendTheLink() {
        // Russian locale, so the expected dialog title is the Russian one.
        openEmailLogin(russian = true).run { type(R.id.email, "bobur@example.uz"); type(R.id.password, "parol1234"); click(R.id.login) }
        waitUntil("not verified") { dialogText() == "E-mail не подтверждён" }
        // In this dialog the view with id delete resends the link, and one mail is then stored.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        waitUntil("mail") { rule.server.store.list("mails").size() == 1 }
        assertEquals("", token())
    }

    @Test
    fun emailRegistrationChecksPasswordsThenMailsTheLink() {
        openEmailLogin().click(R.id.helper_text)
        sheet(RegistrationEmailBottomSheet::class.java).run {
            type(R.id.full_name, "Malika")
            type(R.id.email, "malika@example.uz")
            type(R.id.password, "uzunparol")
            type(R.id.password_repeat, "boshqaparol")
            click(R.id.checkbox)
            click(R.id.sign_up_btn)
            // Checked straight after the tap: the mismatch is caught on the device with a toast.
            assertEquals(getString(R.string.password_not_equal), ShadowToast.getTextOfLatestToast())
            type(R.id.password_repeat, "uzunparol")
            click(R.id.sign_up_btn)
        }
        waitUntil("mail") { rule.server.store.list("mails").size() == 1 }
        // Registration stores the user with the address not yet verified and mails a link.
        assertFalse(rule.server.store.find("users", "email", "malika@example.uz")["email_verified"].asBoolean)
        // the mailed link verifies the address; the e-mail login the success dialog leads to then signs in
        java.net.URL(rule.server.store.list("mails")[0].asJsonObject["link"].asString).readText()
        // Fetching the mailed link makes the server verify the address; the app's dialog with a
        // close button appears later, so close is looked up afresh on each call.
        val close = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.close) }
        waitUntil("verification dialog") { onActivity { close() != null } }
        onActivity { close()!!.performClick() }
        // The close button leads to the e-mail login sheet, where the new account signs in.
        sheet(LoginEmailBottomSheet::class.java).run { type(R.id.email, "malika@example.uz"); type(R.id.password, "uzunparol"); click(R.id.login) }
        loggedInAs("email", "malika@example.uz")
    }

    @Test
    fun passwordResetMailsKnownAddressesOnly() {
        // The label on the e-mail login sheet opens the password reset sheet.
        openEmailLogin().click(R.id.label)
        sheet(ResetPasswordBottomSheet::class.java).run {
            type(R.id.email, "nobody@example.uz")
            click(R.id.login)
            // An unknown address gets a dialog instead of a mail.
            waitUntil("unknown") { dialogText() == "Bunday e-mail topilmadi" }
            type(R.id.email, "aziza@example.uz")
            click(R.id.login)
        }
        // The expected title is the app's password_send string, read through the activity so its
        // locale matches.
        waitUntil("sent") { dialogText() == onActivity { it.getString(R.string.password_send) } }
        // The first stored mail is a reset mail, so the unknown address produced none before it.
        assertEquals("reset", rule.server.store.list("mails")[0].asJsonObject["kind"].asString)
    }
}
