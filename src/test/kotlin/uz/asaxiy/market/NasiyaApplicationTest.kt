/*
 * JVM tests for the installment payment web page and for the limit application's personal-data and
 * passport-photo screens, run as user 3. open writes a sign-in token from the server store and a
 * cached profile to shared preferences, launches home and may navigate to a destination. Small
 * helpers then find views on the current screen, type into them, tap them and read texts.
 * Assertions check both the screens and the server store's installment_accounts and
 * installment_contracts records, which the tests also edit in advance to set which documents are
 * missing. Two tests use answerInstead with a latch or a held answer to control when the server
 * replies.
 */
package uz.asaxiy.market

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.home.personal_data.CardDataFragment
import uz.asaxiy.market.ui.home.personal_data.PassportDataFragment
import uz.asaxiy.market.ui.home.personal_data.PersonalDataFragment
import uz.asaxiy.market.ui.profile.PaymentOptionClickListener
import uz.asaxiy.market.ui.profile.orders.installment.payment.InstallmentPlanPaymentWebFragment
import uz.asaxiy.market.ui.profile.orders.installment.single.SingleOrderInstallmentPlanFragment
import uz.asaxiy.utill.me.CachedMe
import uz.asaxiy.utill.sharedPreferences
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/** The installment payment page, the limit application's personal data and passport photos. */
@RunWith(AppTestRunner::class)
class NasiyaApplicationTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * The scenario is set by open. Any helper called before open throws, because the property is
     * lateinit.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Signs the installment customer (user 3) in and opens [destination], if any, as the app's graph does. */
    private fun open(destination: Int?, args: android.os.Bundle? = null) {
        // commit writes both values synchronously, before launchHome below, so the app finds the
        // token and the cached profile when it starts.
        sharedPreferences.edit().putString("token", rule.server.store.signIn(3))
            .putString("me", Gson().toJson(CachedMe("100003", "", 250000, 40, null, "Dilnoza Rahimova", null, 3, false,
                "+998935556677", 3, true, null, true, false))).commit()
        scenario = launchHome()
        // A null destination leaves the app on its home screen.
        if (destination != null) scenario.onActivity { it.navController().navigate(destination, args) }
    }

    private fun screen() = scenario.screen()

    /**
     * Throws if there is no current screen, or if that screen has no view yet. Call it only inside
     * onActivity or once the screen is known to be shown.
     */
    private fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)

    /**
     * This is a substring check, so a label like "Shartnoma № 7001" is found even inside a longer
     * text.
     */
    private fun shows(text: String) = scenario.texts().any { text in it }

    /** Waits for the screen's message [text] to show and then to go, as the next one is shown only after it. */
    private fun told(what: String, text: String) {
        waitUntil(what) { shows(text) }
        waitUntil("$what, gone") { !shows(text) }
    }

    /**
     * Without a dialog the texts are empty, so the check is false rather than throwing.
     */
    private fun dialogShows(text: String) = ShadowDialog.getLatestDialog()?.window?.decorView?.visibleTexts().orEmpty().contains(text)

    /**
     * All the fields are set inside one main-thread block, before any following click reads them.
     */
    private fun type(vararg fields: Pair<Int, String>) = scenario.onActivity { fields.forEach { (id, text) -> find<EditText>(id).setText(text) } }

    private fun click(id: Int) = scenario.onActivity { find<View>(id).performClick() }

    /**
     * The installment account of user 3 in the server store, found by user_id.
     */
    private fun account() = rule.server.store.find("installment_accounts", "user_id", 3)

    @Test
    fun paymentPageOpensTheChosenLinkAndASuccessfulPaymentReturnsToTheContract() {
        open(R.id.singleOrderInstallmentPlanFragment, bundleOf("id" to 7001))
        waitUntil("contract") { screen() is SingleOrderInstallmentPlanFragment && shows("Shartnoma № 7001") }
        // The first payer's pay_link is the address the payment page must load.
        val link = scenario.read { (screen() as SingleOrderInstallmentPlanFragment).payer[0].pay_link }
        // The listener reads element only when it is clicked. Setting element between the two
        // clicks below is therefore enough to change what it sees.
        val chosen = Ref.ObjectRef<String>().apply { element = "" }
        scenario.onActivity {
            val fragment = screen() as SingleOrderInstallmentPlanFragment
            // The bottom sheet is built here only to be passed to the listener. The contract
            // fragment is the screen the listener acts on.
            val continueButton = PaymentOptionClickListener(chosen, BottomSheetDialog(it), fragment)
            // no payment chosen yet
            continueButton.onClick(View(it))
            // With nothing chosen yet, the click must show this toast and must not leave the
            // contract screen.
            assertEquals("To‘lov usulini tanlang", ShadowToast.getTextOfLatestToast())
            chosen.element = link
            continueButton.onClick(View(it))
        }
        waitUntil("payment page") { screen() is InstallmentPlanPaymentWebFragment }
        scenario.onActivity {
            val web = find<WebView>(R.id.web_view)
            // shadowOf(web).lastLoadedUrl is the last address the WebView was asked to load. It
            // must be the chosen link.
            assertEquals(link, shadowOf(web).lastLoadedUrl)
            val client = shadowOf(web).webViewClient
            // A link clicked inside the page must be loaded into the same WebView, as the next
            // assertion checks.
            client.shouldOverrideUrlLoading(web, webRequest("$link?step=card"))
            assertEquals("$link?step=card", shadowOf(web).lastLoadedUrl)
            @Suppress("DEPRECATION")
            client.onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", link)
        }
        waitUntil("failure shown") { dialogShows("net::ERR_CONNECTION_REFUSED") }
        scenario.onActivity { ShadowDialog.getLatestDialog().dismiss() }
        // the month due stays unpaid while the payment stand-in declines
        scenario.payOnPage()
        // While the store's paymentsApproved is false, the page must end on the link with
        // status=failed.
        assertEquals("$link?status=failed", scenario.pageShown())
        // Once payments are approved, the same flow must take the app back to the contract screen.
        rule.server.store.paymentsApproved = true
        scenario.payOnPage()
        waitUntil("back at the contract") { screen() is SingleOrderInstallmentPlanFragment }
        val items = rule.server.store.find("installment_contracts", "order_id", 7001).getAsJsonArray("items")
        // The contract has four schedule items. After the approved payment the first three must be
        // paid and the fourth must not.
        assertEquals(listOf(true, true, true, false), items.map { it.asJsonObject["paid"].asBoolean })
    }

    /** Picks the row [position] of the region or city sheet that [field] opens. */
    private fun choose(field: Int, position: Int) {
        click(field)
        // The list is assigned inside the poll and used after it, hence lateinit.
        lateinit var list: RecyclerView
        waitUntil("choices") {
            list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_address)
            // The row must be bound, not only counted, so that a view holder exists to be clicked.
            list.adapter!!.itemCount > position && list.findViewHolderForAdapterPosition(position) != null
        }
        scenario.onActivity { list.findViewHolderForAdapterPosition(position)!!.itemView.performClick() }
    }

    @Test
    fun personalDataIsCheckedSavedAndThePassportPhotosAreAskedForNext() {
        // The server reports the selfie as missing, which is why the passport-photo screen is
        // expected after the form.
        account().getAsJsonObject("documents").addProperty("passport-selfi", false)
        // The requested amount is passed as a Long, and the test expects it to reach the customer
        // record as "3000000".
        open(R.id.personalDataFragment, bundleOf("wantAmount" to 3_000_000L))
        waitUntil("form") { screen() is PersonalDataFragment }
        // The first click, on an empty form, must be refused with the request for the full name.
        click(R.id.continue_btn)
        told("name asked for", "Familiya, ism va otasining ismini kiriting")
        type(R.id.surname to "Rahimova", R.id.name to "Dilnoza", R.id.patronymic to "Akmalovna", R.id.birthday to "15.03.1995")
        click(R.id.continue_btn)
        told("address asked for", "Manzilni to‘liq kiriting")
        choose(R.id.region, 0)
        choose(R.id.city, 1)
        // The PINFL here has 13 digits, and the other phone equals the main one. Each is refused
        // in turn below before the form is sent.
        type(R.id.address to "Amir Temur 12", R.id.passport_seria to "ab", R.id.passport_number to "1234567",
            R.id.pinfl to "3150395123456", R.id.phone_number to "935556677", R.id.another_phone_number to "935556677")
        click(R.id.continue_btn)
        told("full PINFL asked for", "Pasport ma’lumotlari va 14 xonali JShShIRni kiriting")
        // The same number with a 14th digit appended gets past the PINFL check.
        type(R.id.pinfl to "31503951234567")
        click(R.id.continue_btn)
        told("another number asked for", "Qo‘shimcha raqam asosiy raqamdan farq qilishi kerak")
        type(R.id.another_phone_number to "901112233")
        click(R.id.continue_btn)
        // the server refuses a series in lower case
        waitUntil("refused") { dialogShows("Pasport seriyasi, raqami yoki JShShIR noto‘g‘ri") }
        scenario.onActivity { ShadowDialog.getLatestDialog().dismiss() }
        type(R.id.passport_seria to "AB")
        click(R.id.continue_btn)
        waitUntil("passport photos next") { screen() is PassportDataFragment }
        val customer = account().getAsJsonObject("customer")
        // The phone numbers typed without a prefix are stored with +998. For example, "935556677"
        // becomes "+998935556677".
        assertEquals(listOf("Dilnoza", "Rahimova", "+998935556677", "+998901112233", "3000000"),
            listOf("first_name", "last_name", "phone", "extra_phone", "want_amount").map { customer[it].asString })
        // The account's passport field is the series followed by the number: "AB" and "1234567"
        // give "AB1234567".
        assertEquals("AB1234567", account()["passport"].asString)
    }

    @Test
    fun passportPhotoPickedFromTheGalleryIsUploaded() {
        // The passport page and its address page are marked missing on the server. The selfie
        // keeps the value the store gives it.
        account().getAsJsonObject("documents").apply { addProperty("passport", false); addProperty("passport-address", false) }
        open(R.id.passportDataFragment)
        // the selfie the server has is not asked for again
        waitUntil("documents") { screen() is PassportDataFragment && find<View>(R.id.passport_selfie).visibility == View.INVISIBLE }
        // Continuing before the missing photos are sent must open the dialog asking for all
        // documents.
        click(R.id.continue_btn)
        waitUntil("photos asked for") { dialogShows("Please upload all documents.") }
        scenario.onActivity { ShadowDialog.getLatestDialog().dismiss() }
        pickFromGallery(R.id.passport_image)
        waitUntil("uploaded") { account().getAsJsonObject("documents")["passport"].asBoolean }
        waitUntil("its button hidden") { find<View>(R.id.passport_image).visibility == View.INVISIBLE }
        assertTrue(account().getAsJsonObject("photos")["passport"].asString.isNotEmpty())
        // Uploading the passport page must leave the address page still marked missing.
        assertTrue(!account().getAsJsonObject("documents")["passport-address"].asBoolean)
    }

    /** Taps the upload [button] and picks an image from the gallery, a device whose image comes back through the screen's result. */
    private fun pickFromGallery(button: Int) {
        click(button)
        scenario.onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick() }
        // The file name includes System.nanoTime, so each call writes a new file even within one
        // test.
        val picked = File(System.getProperty("java.io.tmpdir"), "passport-${System.nanoTime()}.png")
        // A 60 by 40 ARGB_8888 bitmap is written as a PNG, so the screen receives a real image
        // file.
        picked.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        scenario.onActivity {
            // The gallery tap must have started an activity for result with ACTION_GET_CONTENT.
            val asked = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
            // receiveResult hands the screen RESULT_OK with the file's Uri, just as a returning
            // gallery would.
            shadowOf(it).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
    }

    @Test
    fun anUploadThatEndsAfterAnotherPhotoIsPickedHidesItsOwnButton() {
        account().getAsJsonObject("documents").apply { addProperty("passport", false); addProperty("passport-address", false) }
        // the first upload is answered only once the second has been
        val release = CountDownLatch(1)
        // compareAndSet lets only the first upload request be held. Later requests are answered at
        // once.
        val held = AtomicBoolean(false)
        rule.server.answerInstead("installment/upload-photo") { _, handle ->
            if (held.compareAndSet(false, true)) thread(isDaemon = true) { release.await(); runCatching { handle() } } else handle()
        }
        open(R.id.passportDataFragment)
        waitUntil("documents") { screen() is PassportDataFragment && find<View>(R.id.passport_selfie).visibility == View.INVISIBLE }
        pickFromGallery(R.id.passport_image)
        // held becomes true once the first upload has reached the server. This is also the point
        // where its answer is held back.
        waitUntil("passport photo sent") { held.get() }
        pickFromGallery(R.id.passport_address)
        waitUntil("address uploaded") { account().getAsJsonObject("documents")["passport-address"].asBoolean }
        // The first upload is answered only after the second has finished.
        release.countDown()
        waitUntil("passport uploaded") { account().getAsJsonObject("documents")["passport"].asBoolean }
        // The late answer to the first upload must still hide the passport page's button, even
        // though another photo was picked after it.
        waitUntil("both buttons hidden") { uploadButtons().all { it == View.INVISIBLE } }
    }

    @Test
    fun documentsThatComeBeforeThePassportScreensViewAreShown() {
        // open(null) only signs in and launches home.
        open(null)
        // the screen asks for the documents when it is created, and collects them once its view is
        val screen = PassportDataFragment()
        // The screen is added with a fragment transaction on the activity's content view, not
        // through navigation.
        scenario.viewAfterAnswer(rule.server, screen, "GET installment/documents") { add(android.R.id.content, screen) }
        // The selfie button is hidden only if the documents answer that came before the view
        // existed was still applied to it.
        waitUntil("documents") { screen.requireView().findViewById<View>(R.id.passport_selfie).visibility == View.INVISIBLE }
    }

    /** The visibility of the passport screen's upload buttons: the passport page, its address page, the selfie. */
    private fun uploadButtons() = scenario.read { listOf(R.id.passport_image, R.id.passport_address, R.id.passport_selfie).map { find<View>(it).visibility } }

    @Test
    fun documentsTheServerHasKeepTheirButtonsHiddenWhenThePassportScreenIsShownAgain() {
        // No document is marked missing here, so the store's account must leave all three upload
        // buttons hidden.
        open(R.id.passportDataFragment)
        waitUntil("documents") { screen() is PassportDataFragment && uploadButtons().all { it == View.INVISIBLE } }
        // the application's card step opened over it, and left with back
        scenario.onActivity { it.navController().navigate(R.id.cardDataFragment) }
        waitUntil("card step") { screen() is CardDataFragment && screen()!!.view != null }
        // Back goes from the card step to the passport screen, which builds its view again. Its
        // buttons must be hidden again from the documents the server has.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitUntil("passport screen again") { screen() is PassportDataFragment && screen()!!.view != null }
        waitUntil("present documents' buttons hidden again") { uploadButtons().all { it == View.INVISIBLE } }
    }
}
