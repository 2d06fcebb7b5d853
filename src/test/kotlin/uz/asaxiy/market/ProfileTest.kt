package uz.asaxiy.market

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.sharedPreferences

/** J70-J77, J84-J86, J101, J103, J104: the profile tab and the account's screens. */
@RunWith(AppTestRunner::class)
class ProfileTest {
    @get:Rule
    val rule = ServerRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val store get() = rule.server.store

    @After
    fun close() = scenario.close()

    private fun <T> onActivity(block: (MainActivity) -> T): T {
        val result = arrayOfNulls<Any>(1)
        scenario.onActivity { result[0] = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result[0] as T
    }

    /** Starts at home (signed in as user 1 or a guest) and opens the profile tab from the bottom bar. */
    private fun openProfile(signedIn: Boolean = true) {
        if (signedIn) sharedPreferences.edit().putString("token", store.signIn(1)).commit()
        scenario = launchHome()
        onActivity { it.findViewById<View>(R.id.profileFragment).performClick() }
        waitUntil("profile") { destination() == R.id.profileFragment }
        if (signedIn) waitUntil("user card") { scenario.texts().contains(user()["full_name"].asString) }
    }

    private fun user() = store.find("users", "id", 1).getAsJsonObject("profile")
    private fun destination() = onActivity { it.navController().currentDestination?.id }
    private fun screen(): Fragment = onActivity {
        (it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }
    private fun <T : View> find(id: Int): T = screen().requireView().findViewById(id)
    private fun click(id: Int) = onActivity { find<View>(id).performClick() }
    private fun dialog() = ShadowDialog.getLatestDialog()
    private fun loginSheetShown() = onActivity { screen().parentFragmentManager.fragments.any { it is LoginBottomSheet } }
    private fun token() = sharedPreferences.getString("token", "").orEmpty()

    @Test
    fun profileShowsTheServersUserBalanceAndOrdersInProgress() {
        val order = JsonParser.parseString("""{"id": 7, "user_id": 1, "date": "12.12.2026", "stage_name": "Yo‘lda", "status": "shipping", "items": []}""")
        store.list("orders").add(order)
        openProfile()
        val texts = scenario.texts()
        assertTrue(texts.containsAll(listOf("Aziza Karimova", "998901234567", "150 000 so‘m", "120", "Hisob raqami: 100001")))
        assertFalse(texts.contains("Kirish"))
        waitUntil("orders in progress") { scenario.texts().contains("Buyurtma №7") }
        assertTrue(scenario.texts().contains("Yo‘lda"))
    }

    @Test
    fun guestSeesLoginAndTheMenuForEveryone() {
        openProfile(signedIn = false)
        val texts = scenario.texts()
        assertTrue(texts.containsAll(listOf("Kirish", "Buyurtma holati", "Ko‘p so‘raladigan savollar")))
        assertFalse(texts.contains("Chiqish"))
        assertFalse(rule.server.requests.contains("GET profile/me"))
        click(R.id.login)
        waitUntil("login sheet") { loginSheetShown() }
    }

    @Test
    fun loggingOutEndsTheSessionAndClearsTheToken() {
        openProfile()
        val session = token()
        click(R.id.layout_log_out)
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("guest view") { scenario.texts().contains("Kirish") }
        assertEquals("", token())
        assertEquals(null, store.user(session))
    }

    @Test
    fun aMerchantThatIsOffIsNotOffered() {
        openProfile()
        click(R.id.fill_balance)
        waitUntil("merchants") { (dialog() as? BottomSheetDialog)?.findViewById<View>(R.id.uzumbank) != null }
        val merchants = dialog()
        merchants.findViewById<View>(R.id.uzumbank).performClick()
        assertTrue(merchants.isShowing)
        assertEquals(null, dialog().findViewById<View>(R.id.amount))
    }

    @Test
    fun contactSheetAsksAGuestToLogInBeforeTheChat() {
        openProfile(signedIn = false)
        click(R.id.contact_us)
        val sheet = dialog()
        sheet.findViewById<View>(R.id.chat).performClick()
        waitUntil("login sheet") { loginSheetShown() }
        assertFalse(sheet.isShowing)
    }
}
