/*
 * Drives the app under Robolectric against the rule's in-process server, whose store the tests
 * read and change directly. Every test signs user 1 in and opens the profile's Plus entry, and
 * most go on through the intro sheet, the plan list and the payment sheet. Each test then checks
 * both the screen and what the store recorded. The store must be prepared before the navigation
 * starts, by approving payments, seeding a subscription or unconfirming the card. The helpers
 * build on one another: tapPlus, then choosePlan, then paidUntilTheSuccessDialog.
 */
package uz.asaxiy.market

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.market.ui.profile.plus.payment.PlusPaymentBottomSheet
import uz.asaxiy.utill.sharedPreferences
import java.time.Duration

/**
 * The Plus member page and unsubscribing, the intro sheet, the plans, paying
 * for a plan by card, adding a card there, the success dialog.
 */
@RunWith(AppTestRunner::class)
class PlusTest : AccountScreens() {
    /**
     * A getter, so each use reads the store of the current rule's server rather than one captured
     * when the class was built.
     */
    private val store get() = rule.server.store
    /**
     * The first user's profile inside the store, which becomeMember writes to and the tests read
     * membership from; it throws if the users list is empty.
     */
    private fun profile(): JsonObject = store.list("users")[0].asJsonObject["profile"].asJsonObject

    /** The signed-in user taps the profile menu's Plus item once the profile has loaded. */
    private fun tapPlus() {
        // commit writes synchronously, so the token is stored before launchHome starts the app.
        sharedPreferences.edit().putString("token", store.signIn(1)).commit()
        scenario = launchHome()
        scenario.onActivity { it.findViewById<View>(R.id.profileFragment).performClick() }
        // Waiting for the user's name shows that the profile has loaded; clicking Plus earlier
        // could act on a page without its data.
        waitUntil("profile") { destination() == R.id.profileFragment && shows("Aziza Karimova") }
        click(R.id.plus)
    }

    /**
     * Looks up a sheet by tag among the host's child fragments. It returns null when there is no
     * current screen or no fragment has that tag, so waitUntil can poll it without throwing.
     */
    private fun sheet(tag: String, host: Fragment? = screen()): Fragment? = host?.childFragmentManager?.findFragmentByTag(tag)
    private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)
    /**
     * A fragment whose view is not created yet shows nothing, so polling conditions stay false
     * instead of throwing.
     */
    private fun Fragment.shows(text: String) = view?.visibleTexts().orEmpty().any { text in it }

    /** From the intro sheet to the plans, the 6-month plan chosen: its payment sheet. */
    private fun choosePlan(): Fragment {
        tapPlus()
        // The sheet is checked by one of its texts and not only by its presence, so the click
        // below lands on an inflated view.
        waitUntil("intro sheet") { sheet("plus")?.shows("Bepul yetkazib berish") == true }
        sheet("plus")!!.find<View>(R.id.btn_subscribe).performClick()
        waitUntil("plans") { destination() == R.id.subscriptionFragment && shows("149 000") }
        val plans = find<RecyclerView>(R.id.rv_subscriptions)
        // Adapter position 1 is the second plan; the tests then expect plan_id 2 and amount 149000
        // in the stored payment.
        plans.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btn_subscribe).performClick()
        // The view is checked rather than the fragment, because a sheet can be added before its
        // view exists.
        waitUntil("payment") { sheet("plus_payment")?.view != null }
        return sheet("plus_payment")!!
    }

    @Test
    fun paymentSheetOpenWhenTheScreenIsRecreatedPaysForItsPlan() {
        // Set before paying so the store approves the charge; aDeclinedChargeMakesNoMember leaves
        // it unset and expects a decline.
        store.paymentsApproved = true
        choosePlan()
        // Recreating rebuilds the activity, and the sheet must come back under the same tag with
        // its card field filled again before it can pay.
        scenario.recreate()
        waitUntil("payment again") { sheet("plus_payment")?.view?.findViewById<EditText>(R.id.card_input)?.text?.isNotEmpty() == true }
        sheet("plus_payment")!!.find<View>(R.id.btn_pay).performClick()
        waitUntil("success") { dialogTexts().contains("Tabriklaymiz! Siz endi Asaxiy Plus a’zosisiz") }
        // single() fails if no payment or more than one was stored, so the recreation must not
        // produce a second charge.
        assertEquals(2, store.list("plus_payments").single().asJsonObject["plan_id"].asInt)
    }

    /**
     * The default expiry is one day (86_400 seconds) after now in Unix seconds, so the
     * subscription is still running when the page loads.
     */
    private fun becomeMember(expiresIn: Long = System.currentTimeMillis() / 1000 + 86_400) {
        // Seeds a subscription and flags the profile so the app sees a member without paying; this
        // must run before tapPlus loads the profile.
        store.list("plus_subscriptions").add(JsonParser.parseString(
            """{"user_id": 1, "is_plus": true, "is_frozen": false, "period": 1, "price": 29000, "is_auto_pay": true,
               "card_id": 1, "card": 1, "started_at": 1767268800, "expires_in": $expiresIn}"""))
        profile().addProperty("asaxiy_plus", true)
    }

    @Test
    fun planPaidByCardMakesTheUserAMember() {
        store.paymentsApproved = true
        val payment = choosePlan()
        // Waits for the store's card to be preselected, shown masked down to its last four digits.
        waitUntil("card") { payment.find<EditText>(R.id.card_input).text.toString() == "8600 **** **** 1234" }
        payment.find<View>(R.id.btn_pay).performClick()
        waitUntil("success") { dialogTexts().contains("Tabriklaymiz! Siz endi Asaxiy Plus a’zosisiz") }
        // The success dialog closes without a tap and returns to the profile; an empty dialogTexts
        // confirms it is gone.
        waitUntil("back at the profile") { destination() == R.id.profileFragment && dialogTexts().isEmpty() }
        assertTrue(profile()["asaxiy_plus"].asBoolean)
        // the member's card shows no student badge for a non-student
        waitUntil("member card") { find<View>(R.id.layout_edit_profile_plus).isShown }
        assertFalse(shows("Talaba"))
        val paid = store.list("plus_payments").single().asJsonObject
        // The three fields are compared as one list, so a failure prints which of card, plan or
        // amount differs.
        assertEquals(listOf(1, 2, 149000), listOf(paid["card_id"].asInt, paid["plan_id"].asInt, paid["amount"].asInt))
        assertTrue(store.list("plus_subscriptions").single().asJsonObject["is_auto_pay"].asBoolean)
    }

    @Test
    fun cardAddedInThePaymentPaysThePlan() {
        store.paymentsApproved = true
        val payment = choosePlan()
        waitUntil("card") { payment.find<EditText>(R.id.card_input).text.isNotEmpty() }
        val input = payment.find<MaterialAutoCompleteTextView>(R.id.card_input)
        // The listener is called directly because the dropdown is never opened; item position 1
        // leads to the add-card sheet.
        input.onItemClickListener!!.onItemClick(null, input, 1, 1)
        // The add-card sheet is a child of the payment sheet, so payment is passed as its host.
        waitUntil("add card") { sheet("add_card", payment)?.view != null }
        val addCard = sheet("add_card", payment)!!
        addCard.find<EditText>(R.id.card_number_edit_text).setText("9860111122223333")
        // The expiry is typed as MMYY, and the check below expects the store to keep it as YYMM:
        // 1228 becomes 2812.
        addCard.find<EditText>(R.id.validity_period_edit_text).setText("1228")
        addCard.find<View>(R.id.txt_save).performClick()
        waitUntil("code field") { addCard.find<View>(R.id.sms_edit_text).isShown }
        // The card created by the first save is the last in the store's list, and its otp is the
        // code the store will accept.
        val card = store.list("cards").last().asJsonObject
        addCard.find<EditText>(R.id.sms_edit_text).setText(card["otp"].asString)
        addCard.find<View>(R.id.txt_save).performClick()
        // After confirmation, the payment sheet selects the new card, masked to end in 3333.
        waitUntil("new card chosen") { payment.find<EditText>(R.id.card_input).text.toString() == "9860 **** **** 3333" }
        assertEquals("2812", card["expiry"].asString)
        payment.find<View>(R.id.btn_pay).performClick()
        waitUntil("member") { profile()["asaxiy_plus"].asBoolean }
        // The payment must carry the new card's id rather than the preselected card's.
        assertEquals(card["id"].asInt, store.list("plus_payments").single().asJsonObject["card_id"].asInt)
    }

    @Test
    fun aDeclinedChargeMakesNoMember() {
        // paymentsApproved is not set here, and the test expects the charge to be refused.
        val payment = choosePlan()
        waitUntil("card") { payment.find<EditText>(R.id.card_input).text.isNotEmpty() }
        payment.find<View>(R.id.btn_pay).performClick()
        waitUntil("declined") { dialogTexts().contains("To‘lov rad etildi") }
        assertFalse(profile()["asaxiy_plus"].asBoolean)
        // isEmpty is the JsonArray property: no payment is recorded for a declined charge.
        assertTrue(store.list("plus_payments").isEmpty)
    }

    @Test
    fun memberSeesThePeriodAndUnsubscribes() {
        becomeMember()
        tapPlus()
        // The destination is checked together with the texts, so matching texts on another screen
        // cannot end the wait early.
        waitUntil("member page") { destination() == R.id.plusFragment && shows("Obuna muddati: 01.01.2026") && shows("Ikki barobar keshbek") }
        click(R.id.btn_unsubscribe)
        waitUntil("back at the profile") { destination() == R.id.profileFragment }
        // Read right after the wait, the latest toast is the one shown by the unsubscribe.
        assertEquals("Asaxiy Plus obunasi bekor qilindi", ShadowToast.getTextOfLatestToast())
        assertFalse(profile()["asaxiy_plus"].asBoolean)
    }

    @Test
    fun refusedUnsubscribeKeepsThePage() {
        becomeMember()
        tapPlus()
        waitUntil("member page") { destination() == R.id.plusFragment && shows("Obuna muddati") }
        // Expiring the subscription in the store after the page has loaded makes the unsubscribe
        // fail with an error dialog, and the page must stay.
        store.list("plus_subscriptions").single().asJsonObject.addProperty("expires_in", 0)
        click(R.id.btn_unsubscribe)
        waitUntil("error") { dialogTexts().contains("Sizda Asaxiy Plus obunasi yo‘q") }
        assertEquals(R.id.plusFragment, destination())
    }

    @Test
    fun noConfirmedCardPaysNothing() {
        // single() requires exactly one card in the store, and that card is unconfirmed before the
        // payment sheet loads it.
        store.list("cards").single().asJsonObject.addProperty("is_connected", false)
        val payment = choosePlan()
        // The test waits on the sheet's loaded card list, since the text field does not show when
        // loading has finished; the cast needs the concrete sheet class.
        waitUntil("cards loaded") { (payment as PlusPaymentBottomSheet).cards.size == 1 }
        payment.find<View>(R.id.btn_pay).performClick()
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "To‘lov kartasini tanlang" }
        // No request path may contain activate-plus, so the sheet must refuse to pay before it
        // calls the server.
        assertTrue(rule.server.requests.none { it.contains("activate-plus") })
    }

    @Test
    fun badCardInputAndWrongCodeAddNoCard() {
        val payment = choosePlan()
        waitUntil("card") { payment.find<EditText>(R.id.card_input).text.isNotEmpty() }
        val input = payment.find<MaterialAutoCompleteTextView>(R.id.card_input)
        input.onItemClickListener!!.onItemClick(null, input, 1, 1)
        waitUntil("add card") { sheet("add_card", payment)?.view != null }
        val addCard = sheet("add_card", payment)!!
        // Eight digits are short of the 16 a card number needs, so the save is refused with a
        // toast.
        addCard.find<EditText>(R.id.card_number_edit_text).setText("98601111")
        addCard.find<View>(R.id.txt_save).performClick()
        assertEquals("Karta raqamini to‘liq kiriting", ShadowToast.getTextOfLatestToast())
        addCard.find<EditText>(R.id.card_number_edit_text).setText("9860111122223333")
        // Month 13 is out of range, so this expiry is refused.
        addCard.find<EditText>(R.id.validity_period_edit_text).setText("1328")
        addCard.find<View>(R.id.txt_save).performClick()
        assertEquals("Amal qilish muddati noto‘g‘ri", ShadowToast.getTextOfLatestToast())
        // Only the original card is still in the store, so neither refused input created one.
        assertEquals(1, store.list("cards").size())
        addCard.find<EditText>(R.id.validity_period_edit_text).setText("1228")
        addCard.find<View>(R.id.txt_save).performClick()
        waitUntil("code field") { addCard.find<View>(R.id.sms_edit_text).isShown }
        val card = store.list("cards").last().asJsonObject
        // Picks a code that always differs from the store's otp: 111111 when the otp is 000000,
        // and 000000 otherwise.
        addCard.find<EditText>(R.id.sms_edit_text).setText(if (card["otp"].asString == "000000") "111111" else "000000")
        addCard.find<View>(R.id.txt_save).performClick()
        waitUntil("error") { dialogTexts().contains("Tasdiqlash kodi noto‘g‘ri") }
        // After the wrong code, the new card is still not confirmed in the store.
        assertFalse(card["is_connected"].asBoolean)
    }

    /** A plan chosen and paid by the user's card, the payments approved: the success dialog is shown. */
    private fun paidUntilTheSuccessDialog() {
        store.paymentsApproved = true
        val payment = choosePlan()
        waitUntil("card") { payment.find<EditText>(R.id.card_input).text.isNotEmpty() }
        payment.find<View>(R.id.btn_pay).performClick()
        waitUntil("success") { dialogTexts().contains("Tabriklaymiz! Siz endi Asaxiy Plus a’zosisiz") }
    }

    @Test
    fun successDialogIsShownAgainWhenTheScreenIsRecreated() {
        paidUntilTheSuccessDialog()
        // After recreation, the success sheet must be found again by its tag and still show its
        // text.
        scenario.recreate()
        waitUntil("success again") { sheet("plus_success")?.view != null && dialogTexts().contains("Tabriklaymiz! Siz endi Asaxiy Plus a’zosisiz") }
    }

    @Test
    fun successDialogLeftInTheBackgroundClosesOnReturn() {
        paidUntilTheSuccessDialog()
        // CREATED stops the activity as if the app went to the background, while its fragments
        // stay added.
        scenario.moveToState(Lifecycle.State.CREATED)
        // five seconds go by in the background, on the main looper's clock and the wall clock
        crashFailing { repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) } }
        // The dialog must survive being stopped, and it closes only once the activity is resumed.
        assertTrue(sheet("plus_success")?.isAdded == true)
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitUntil("back at the profile") { destination() == R.id.profileFragment && dialogTexts().isEmpty() }
    }

    /**
     * Runs [block] with a crash left uncaught on the main thread (as a coroutine's is) made the test's failure,
     * rather than handed to the app's crash handler, which ends the process.
     */
    private fun crashFailing(block: () -> Unit) {
        val thread = Thread.currentThread()
        // When a thread has no handler of its own, Java returns its thread group; takeUnless turns
        // that into null, so restoring it brings back the default behaviour.
        val appHandler = thread.uncaughtExceptionHandler.takeUnless { it === thread.threadGroup }
        var crash: Throwable? = null
        // Only the first crash is kept; any later ones in the same block are ignored.
        thread.setUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        try {
            block()
        } finally {
            // Restored in finally, so an exception from block cannot leave this handler installed
            // for later tests.
            thread.uncaughtExceptionHandler = appHandler
        }
        // Thrown after the handler is restored, with the crash as its cause, so the failure
        // carries the crash's stack trace.
        crash?.let { throw AssertionError("the app crashed: $it", it) }
    }
}
