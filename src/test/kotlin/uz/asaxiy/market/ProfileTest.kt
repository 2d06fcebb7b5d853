/*
 * Exercises the profile tab and its account screens in a launched MainActivity against the rule's
 * fake server. It covers the user card, logout, balance top-up and its payment page, name and
 * avatar editing, account deletion, password and phone changes, FAQ, about and the compare
 * categories. openProfile must run first because it creates the lateinit scenario, and for a
 * signed-in user it also waits for the card so later reads see loaded data. Text is typed straight
 * into EditText views and buttons are clicked. Outcomes are then read from the store, the server's
 * recorded requests, the latest dialog or toast, or the navigation destination.
 */
package uz.asaxiy.market

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.sharedPreferences
import java.io.File

/** The profile tab and the account's screens. */
@RunWith(AppTestRunner::class)
class ProfileTest {
    @get:Rule
    val rule = ServerRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val store get() = rule.server.store

    private fun <T> onActivity(block: (MainActivity) -> T): T = scenario.read(block)

    /** Opens the profile tab; a signed-in user's card is waited for. */
    private fun openProfile(signedIn: Boolean = true) {
        scenario = launchProfile(rule.server, signedIn)
        // Waits for the full name from the store, so no test reads the texts before the profile
        // data has arrived.
        if (signedIn) waitUntil("user card") { scenario.texts().contains(user()["full_name"].asString) }
    }

    /**
     * User 1's profile object in the store; the signed-in tests act as this user.
     */
    private fun user() = store.find("users", "id", 1).getAsJsonObject("profile")
    private fun destination() = scenario.destination()
    private fun screen(): Fragment = scenario.screen()!!
    private fun <T : View> find(id: Int): T = screen().requireView().findViewById(id)
    private fun click(id: Int) = onActivity { find<View>(id).performClick() }
    private fun dialog() = ShadowDialog.getLatestDialog()
    /**
     * The login sheet is looked up as a fragment in the screen's parent fragment manager, not
     * through ShadowDialog.
     */
    private fun loginSheetShown() = onActivity { screen().parentFragmentManager.fragments.any { it is LoginBottomSheet } }
    private fun type(id: Int, text: String) = onActivity { find<EditText>(id).setText(text) }
    /**
     * Only a dialog that is still showing counts; a dismissed or absent one gives an empty list.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.visibleTexts().orEmpty()

    /** Opens the profile editor from the signed-in user's card. */
    private fun openEditProfile() {
        openProfile()
        click(R.id.layout_edit_profile)
        waitUntil("editor") { destination() == R.id.editProfileFragment }
    }

    /**
     * A missing token reads as an empty string, which the logout test compares against.
     */
    private fun token() = sharedPreferences.getString("token", "").orEmpty()

    @Test
    fun profileShowsTheServersUserBalanceAndOrdersInProgress() {
        // An order for user 1 with the shipping status, so it belongs among the orders in
        // progress.
        val order = JsonParser.parseString("""{"id": 7, "user_id": 1, "date": "12.12.2026", "stage_name": "Yo‘lda", "status": "shipping", "items": []}""")
        store.list("orders").add(order)
        openProfile()
        val texts = scenario.texts()
        // The balance is expected with a space as the thousands separator, as in 150 000.
        assertTrue(texts.containsAll(listOf("Aziza Karimova", "+998901234567", "150 000 so‘m", "120", "Hisob raqami: 100001")))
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
        // Requests are recorded as method and path, and a guest's profile never asks for
        // profile/me.
        assertFalse(rule.server.requests.contains("GET profile/me"))
        click(R.id.login)
        waitUntil("login sheet") { loginSheetShown() }
    }

    @Test
    fun loggingOutEndsTheSessionAndClearsTheToken() {
        openProfile()
        // Saved before logout so the store can be asked afterwards whether that session still
        // exists.
        val session = token()
        click(R.id.layout_log_out)
        (dialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("guest view") { scenario.texts().contains("Kirish") }
        assertEquals("", token())
        // store.user gives null for the old token, so logging out ended the session on the server
        // as well as clearing it locally.
        assertEquals(null, store.user(session))
    }

    @Test
    fun toppingUpOpensThePaymentPageOfTheChosenMerchantWhichPaysOnceApproved() {
        openProfile()
        click(R.id.fill_balance)
        // Polls until the BottomSheetDialog has the merchant button, which covers the asynchronous
        // merchant load.
        waitUntil("merchants") { (dialog() as? BottomSheetDialog)?.findViewById<View>(R.id.payme) != null }
        dialog().findViewById<View>(R.id.payme).performClick()
        waitUntil("amount sheet") { dialog().findViewById<View>(R.id.amount) != null }
        val amountSheet = dialog()
        amountSheet.findViewById<EditText>(R.id.amount).setText("50000")
        amountSheet.findViewById<View>(R.id.continue_btn).performClick()
        waitUntil("payment page") { destination() == R.id.payWithCardFragment }
        // Continue created one payment record on the server with the typed amount and the chosen
        // merchant.
        val payment = store.list("payments")[0].asJsonObject
        assertEquals(50000, payment["amount"].asInt)
        assertEquals("payme", payment["merchant"].asString)
        // The payment page receives, as its url argument, the server's pay URL for payment 1.
        assertEquals(rule.server.url() + "pay/1", screen().requireArguments().getString("url"))
        assertFalse(amountSheet.isShowing)
        // The balance before paying, so the last check proves exactly 50000 was added.
        val balance = store.find("users", "id", 1)["profile"].asJsonObject["balance"].asLong
        // the payment stand-in declines until payments are approved
        scenario.payOnPage()
        // A declined payment leaves the page on a URL ending in status=failed and does not
        // navigate.
        assertTrue(scenario.pageShown().endsWith("status=failed"))
        store.paymentsApproved = true
        // the success screen's sound, told its length
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        scenario.payOnPage()
        waitUntil("success screen") { destination() == R.id.successFragment }
        // Once approved, the balance grows by the amount exactly once: the earlier value plus
        // 50000.
        assertEquals(balance + 50000, store.find("users", "id", 1)["profile"].asJsonObject["balance"].asLong)
    }

    @Test
    fun aMerchantThatIsOffIsNotOffered() {
        openProfile()
        click(R.id.fill_balance)
        waitUntil("merchants") { (dialog() as? BottomSheetDialog)?.findViewById<View>(R.id.uzumbank) != null }
        val merchants = dialog()
        merchants.findViewById<View>(R.id.uzumbank).performClick()
        // The merchant sheet stays open and no amount sheet appears, so tapping a switched-off
        // merchant does nothing.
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
        // The contact sheet is dismissed as the login sheet appears.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun anEditedNameIsSavedOnTheServerAndShownOnTheProfile() {
        openEditProfile()
        assertEquals("Aziza Karimova", find<EditText>(R.id.full_name).text.toString())
        type(R.id.full_name, "Aziza Rahimova")
        click(R.id.save)
        waitUntil("back on the profile") { destination() == R.id.profileFragment }
        // The store is checked before the profile texts, which shows the new name was saved on the
        // server.
        assertEquals("Aziza Rahimova", user()["full_name"].asString)
        waitUntil("new name") { scenario.texts().contains("Aziza Rahimova") }
    }

    @Test
    fun aPictureFromTheGalleryBecomesTheAvatarTheServerAnswers() {
        openEditProfile()
        click(R.id.profile_image)
        // Picks the first item of the picture source dialog, which leads to the activity request
        // answered below.
        onActivity { (dialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0) }
        // the gallery is a device: the picked picture (one of the app's) comes back through the screen's result
        onActivity {
            // The request the screen started for a result; its intent is answered with the picked
            // picture so the screen's result handler runs.
            val asked = shadowOf(it).nextStartedActivityForResult
            // An app drawable addressed by a resource URI is readable without any gallery app.
            val picked = Uri.parse("android.resource://${it.packageName}/${R.drawable.ic_uzbekistan}")
            shadowOf(it).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(picked))
        }
        // the screen sends its compressed copy of the picture
        val compressed = onActivity { File(it.cacheDir, "compressor") }
        val files = onActivity { it.filesDir }
        // Waits until the compressor's cache folder holds output and no file starting with nemo_
        // is left in filesDir.
        waitUntil("compressed") { compressed.list().orEmpty().isNotEmpty() && files.list().orEmpty().none { it.startsWith("nemo_") } }
        // single() fails if the compressor left more than one file.
        val sent = compressed.listFiles()!!.single().readBytes()
        click(R.id.save)
        waitUntil("back on the profile") { destination() == R.id.profileFragment }
        // The avatar URL the server answered with serves exactly the bytes that were uploaded.
        assertTrue(java.net.URL(user()["avatar"].asString).readBytes().contentEquals(sent))
    }

    @Test
    fun anEmptyOrShortNameIsNotSent() {
        openEditProfile()
        // A name of spaces only gets the empty-name toast, so the name is trimmed before it is
        // checked.
        type(R.id.full_name, "  ")
        click(R.id.save)
        assertEquals("Ism-familiyani kiriting", ShadowToast.getTextOfLatestToast())
        // Ali has three letters, below the six-letter minimum, so the second toast appears.
        type(R.id.full_name, "Ali")
        click(R.id.save)
        assertEquals("Ism-familiya kamida 6 harf bo‘lsin", ShadowToast.getTextOfLatestToast())
        // Neither attempt sent an update request, and the editor stays open.
        assertFalse(rule.server.requests.contains("POST profile/update"))
        assertEquals(R.id.editProfileFragment, destination())
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServer() {
        openEditProfile()
        click(R.id.delete_account)
        (dialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polled under the store's monitor because the deletion is made by the server while the
        // test reads.
        waitUntil("account gone") { synchronized(store) { store.find("users", "id", 1) == null } }
    }

    @Test
    fun changingThePasswordSavesItForTheUsersEmail() {
        openEditProfile()
        click(R.id.change_password)
        waitUntil("password form") { destination() == R.id.changePasswordFragment }
        type(R.id.password, "newsecret1")
        type(R.id.password_repeat, "newsecret2")
        click(R.id.continue_btn)
        // The mismatch toast is checked straight after the click, and nothing has been saved yet.
        assertEquals("Parollar bir xil emas", ShadowToast.getTextOfLatestToast().toString())
        type(R.id.password_repeat, "newsecret1")
        click(R.id.continue_btn)
        waitUntil("back on the editor") { destination() == R.id.editProfileFragment }
        // The store keeps the password exactly as sent, so it equals the typed text.
        assertEquals("newsecret1", store.find("users", "id", 1)["password"].asString)
    }

    @Test
    fun changingThePhoneTakesTheSmsCodeOfTheNewNumber() {
        openEditProfile()
        // the editor shows the number without its +998
        waitUntil("phone shown") { onActivity { find<EditText>(R.id.phone_number).text.toString() } == "901234567" }
        click(R.id.change_phone)
        waitUntil("phone form") { destination() == R.id.changePhoneNumberFragment }
        type(R.id.phone_number, "907654321")
        click(R.id.continue_btn)
        waitUntil("code form") { destination() == R.id.verifyNewPhoneFragment }
        // The real code is the store's sms_codes entry for the new number, written with its +998
        // prefix.
        val code = store.find("sms_codes", "phone", "+998907654321")["code"].asString
        // Each digit goes up by one and 9 wraps to 0, so every digit differs; for example 1239
        // becomes 2340.
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        enterCode(wrong)
        waitUntil("wrong code") { dialogTexts().contains("Tasdiqlash kodi noto‘g‘ri") }
        // A wrong code leaves the stored phone unchanged.
        assertEquals("+998901234567", user()["phone"].asString)
        // The error dialog is dismissed so the six fields can take the right code.
        dialog().dismiss()
        enterCode(code)
        waitUntil("profile") { destination() == R.id.profileFragment }
        assertEquals("+998907654321", user()["phone"].asString)
        waitUntil("new phone") { scenario.texts().contains("+998907654321") }
    }

    private fun enterCode(code: String) {
        // Each of the six fields gets one character of the code, so a code shorter than six
        // characters would throw on indexing.
        listOf(R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6).forEachIndexed { i, id -> type(id, "${code[i]}") }
        click(R.id.continue_btn)
    }

    @Test
    fun faqListsTheSitesQuestionsWithTheirAnswers() {
        openProfile(signedIn = false)
        click(R.id.faq)
        waitUntil("questions") { scenario.texts().contains("Mahsulotni qaytarsa bo‘ladimi?") }
        // Texts are trimmed so surrounding whitespace in the rendered question and answer does not
        // break the match.
        assertTrue(scenario.texts().map { it.trim() }.containsAll(listOf("Buyurtma qancha vaqtda yetkaziladi?", "Toshkent bo‘ylab 1 kunda, viloyatlarga 3 kungacha.")))
    }

    @Test
    fun aboutPageLeadsToTheManagersAndAManagersSite() {
        openProfile(signedIn = false)
        click(R.id.about)
        waitUntil("about") { scenario.texts().contains("Biz haqimizda") }
        assertTrue(scenario.texts().map { it.trim() }.contains("Internet-do‘kon: kitoblar, texnika va boshqa mahsulotlar."))
        click(R.id.top_managers)
        waitUntil("managers") { scenario.texts().containsAll(listOf("Bobur Aliyev", "Bosh direktor", "Malika Yusupova")) }
        // Tapping the first manager is expected to start an activity whose data is that manager's
        // site.
        onActivity { find<androidx.recyclerview.widget.RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        val opened = onActivity { org.robolectric.Shadows.shadowOf(it).nextStartedActivity }
        assertEquals("https://example.uz/bobur", opened.dataString)
    }

    @Test
    fun compareListsTheComparedProductsCategories() {
        val products = store.list("products").map { it.asJsonObject }
        val first = products[0]
        // One product from another category and a second one from the first product's category, so
        // the expected counts are 2 and 1.
        val other = products.first { it["category_id"].asInt != first["category_id"].asInt }
        val sameAsFirst = products.drop(1).first { it["category_id"].asInt == first["category_id"].asInt }
        openProfile(signedIn = false)
        listOf(first, other, sameAsFirst).forEach { compare.CompareStore.add(screen().requireContext(), it["id"].asInt) }
        click(R.id.compare_button2)
        fun name(p: com.google.gson.JsonObject) = store.find("categories", "id", p["category_id"].asInt)["name_uz"].asString
        waitUntil("categories") { scenario.texts().containsAll(listOf(name(first), name(other))) }
        val texts = scenario.texts()
        // Each category name is followed by the number of compared products in it.
        assertEquals("2", texts[texts.indexOf(name(first)) + 1])
        assertEquals("1", texts[texts.indexOf(name(other)) + 1])
    }
}
