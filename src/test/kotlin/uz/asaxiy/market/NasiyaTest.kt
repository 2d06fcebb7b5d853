/*
 * JVM tests for the installment tab and its screens, run as user 3 against the rule's server:
 * limit and balance, contracts and their payment schedule, transactions, cashback, cards, levels
 * and the work-address form. signIn stores a token and sets is_verified_session on the server's
 * profile, and openTab launches home and selects the installment tab. The helpers read paged
 * lists, tabs, bottom sheets and dialog texts. holdBack delays the server's answers to one path
 * until a latch is released, so a test can act before those answers arrive. Assertions compare the
 * screens with the server store's installment records, which the tests also edit in advance to add
 * cards, codes and contracts.
 */
package uz.asaxiy.market

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.market.ui.home.personal_data.AddressDataFragment
import uz.asaxiy.market.ui.home.personal_data.CardDataFragment
import uz.asaxiy.market.ui.profile.installment_level.InstallmentLevelDetailFragment
import uz.asaxiy.market.ui.profile.installment_level.InstallmentLevelsFragment
import uz.asaxiy.market.ui.profile.cards.CardListFragment
import uz.asaxiy.market.ui.profile.cards.SingleCardFragment
import uz.asaxiy.market.ui.profile.cards.VerifyCardBindingFragment
import uz.asaxiy.market.ui.profile.orders.installment.single.SingleOrderInstallmentPlanFragment
import paymentschedule.PaymentScheduleAdapter
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import uz.asaxiy.domain.murobaha.dto.order.Item
import uz.asaxiy.utill.sharedPreferences

/** The installment tab, topping up, contracts, transactions and receipts, cashback. */
@RunWith(AppTestRunner::class)
class NasiyaTest {
    @get:Rule
    val rule = ServerRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Signs user 3 in (verified or not on the server) with no cached profile: the tab reads the one the app loads. */
    private fun signIn(verified: Boolean) {
        val token = rule.server.store.signIn(3)
        // The verified flag is set on the server's profile, so the app learns it only from the
        // profile it loads.
        rule.server.store.user(token).getAsJsonObject("profile").addProperty("is_verified_session", verified)
        // commit writes the token synchronously, before openTab launches the activity.
        sharedPreferences.edit().putString("token", token).commit()
    }

    private fun openTab() {
        scenario = launchHome()
        // The tab is selected through the bottom navigation, as a user's tap would select it.
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nasiyaFragment }
        waitUntil("installment tab") { screen() is NasiyaFragment }
    }

    private fun screen() = scenario.screen()

    private fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun shows(text: String) = scenario.texts().any { text in it }

    /** The rows of the shown paged list [id]. */
    private fun rows(id: Int): List<Any?> {
        var items = listOf<Any?>()
        // These are the loaded items of a paged adapter, without placeholders. The cast fails for
        // a list that is not paged.
        scenario.onActivity { items = (it.findViewById<RecyclerView>(id).adapter as PagingDataAdapter<*, *>).snapshot().items }
        return items
    }

    /**
     * getTabAt returns null for a position past the last tab, and the !! then throws.
     */
    private fun tab(position: Int) = scenario.onActivity { find<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(position)!!.select() }

    /** Keeps the server's answers to [path] back, answering the others meanwhile, until the latch it gives is counted down. */
    private fun holdBack(path: String): CountDownLatch {
        val release = CountDownLatch(1)
        // Every request to path is answered on its own daemon thread once the latch is counted
        // down. Requests to other paths are not affected.
        rule.server.answerInstead(path) { _, handle -> thread(isDaemon = true) { release.await(); runCatching { handle() } } }
        return release
    }

    /**
     * The cast fails if the latest dialog is not a bottom sheet.
     */
    private fun sheetTexts() = (ShadowDialog.getLatestDialog() as BottomSheetDialog).window!!.decorView.visibleTexts()

    @Test
    fun verifiedUserSeesLimitBalanceAndTheServersContracts() {
        signIn(verified = true)
        openTab()
        // The limit and the balance must both show, in their space-grouped form.
        waitUntil("limit and balance") { shows("6 000 000") && shows("1 200 000") }
        waitUntil("contracts") { rows(R.id.rv).size == 2 }
        // The contracts must come in the server's order, 7001 then 7002.
        assertEquals(listOf(7001, 7002), rows(R.id.rv).map { (it as Installment).order_id })
        waitUntil("first contract shown") { shows("N-7001") }
    }

    @Test
    fun guestIsAskedToSignInAndUnverifiedUserToVerify() {
        // No token is stored, so the tab opens as a guest.
        openTab()
        assertTrue(shows("Kirish"))
        scenario.onActivity { find<View>(R.id.login).performClick() }
        // The login sheet is found by its "login" tag in the fragment manager of the tab's parent.
        waitUntil("login sheet") { screen()!!.parentFragmentManager.findFragmentByTag("login") != null }
        // The guest scenario is closed before the app is launched again as an unverified user.
        scenario.close()
        signIn(verified = false)
        openTab()
        assertTrue(shows("Tasdiqlash"))
        // For an unverified user the tab's main content is GONE.
        assertEquals(View.GONE, find<View>(R.id.coordinator).visibility)
    }

    @Test
    fun choosingTheTopUpMethodIsSavedOnTheServer() {
        signIn(verified = true)
        openTab()
        scenario.onActivity { find<View>(R.id.btn_top_up_account).performClick() }
        // Picking this method in the top-up dialog must store it on the account.
        scenario.onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_click).performClick() }
        waitUntil("method saved") {
            // selected_payment_method may be JSON null, which is checked first because asInt would
            // throw on it. The value must become 112.
            rule.server.store.find("installment_accounts", "user_id", 3)["selected_payment_method"].let { !it.isJsonNull && it.asInt == 112 }
        }
    }

    @Test
    fun transactionOpensItsReceiptAndCashbackItsEntry() {
        signIn(verified = true)
        openTab()
        // Tab 1 shows the transactions list, which must hold two rows.
        tab(1)
        waitUntil("transactions") { rows(R.id.recycler_view).size == 2 }
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        // The first transaction's sheet must show its reference, "TX-100356".
        assertTrue(sheetTexts().contains("TX-100356"))
        // Tab 2 shows cashback with one entry, whose sheet must show the customer's name and the
        // cashback label.
        tab(2)
        waitUntil("cashback") { rows(R.id.rv_cashback).size == 1 }
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.rv_cashback).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        assertTrue(sheetTexts().containsAll(listOf("Dilnoza Rahimova", "Keshbek")))
    }

    /** The contract's schedule rows, as the details screen shows them. */
    private fun schedule(): List<Item> {
        var items = listOf<Item>()
        // The schedule adapter is a list adapter, so currentList is every row it shows.
        scenario.onActivity { items = (find<RecyclerView>(R.id.rv).adapter as PaymentScheduleAdapter).currentList }
        return items
    }

    /**
     * Finds the schedule item of contract 7001 by item_id in the store. first throws if no item
     * has that id.
     */
    private fun item(id: Int) = rule.server.store.find("installment_contracts", "order_id", 7001).getAsJsonArray("items")
        .map { it.asJsonObject }.first { it["item_id"].asInt == id }

    @Test
    fun contractOpensItsScheduleAndAPaidMonthIsMarkedPaid() {
        signIn(verified = true)
        openTab()
        waitUntil("contracts") { rows(R.id.rv).size == 2 }
        // Row 0 is contract 7001, the first of the two shown.
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        waitUntil("schedule") { screen() is SingleOrderInstallmentPlanFragment && schedule().size == 4 }
        assertTrue(shows("Shartnoma № 7001"))
        // the third month is the first unpaid one
        scenario.onActivity { find<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.pay_month).performClick() }
        // The confirmation dialog's button with the delete id is the one that confirms the payment
        // here.
        scenario.onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick() }
        // After the payment the store's item 70013 must be paid, and the schedule's third row must
        // show status 1.
        waitUntil("month paid") { item(70013)["paid"].asBoolean && schedule()[2].status == 1L }
        assertEquals(700000.0, rule.server.store.find("installment_accounts", "user_id", 3)["balance"].asDouble, 0.0)
        assertTrue(rule.server.store.list("installment_transactions").any { it.asJsonObject["item_id"].asInt == 70013 })
        // without the money on the account the next month is refused
        rule.server.store.find("installment_accounts", "user_id", 3).addProperty("balance", 0)
        scenario.onActivity { find<View>(R.id.pay).performClick() }
        waitUntil("refusal") { ShadowDialog.getLatestDialog().window!!.decorView.visibleTexts().contains("Hisobda mablag‘ yetarli emas") }
        // The refused payment must leave item 70014 unpaid.
        assertTrue(!item(70014)["paid"].asBoolean)
    }

    private fun cards() = rule.server.store.list("installment_cards").map { it.asJsonObject }

    @Test
    fun myCardsListsTheServersCardWhichOpensAndIsDeleted() {
        signIn(verified = true)
        openTab()
        scenario.onActivity { find<View>(R.id.btn_my_cards).performClick() }
        // The card list must show the server's card with its number masked.
        waitUntil("card list") { screen() is CardListFragment && shows("8600 12** **** 3456") }
        scenario.onActivity { find<RecyclerView>(R.id.rv_card).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        waitUntil("card details") { screen() is SingleCardFragment && shows("DILNOZA RAHIMOVA") }
        scenario.onActivity { find<View>(R.id.delete_card).performClick() }
        scenario.onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick() }
        // After the deletion the store holds no cards, and the list screen must show its empty
        // text.
        waitUntil("card deleted") { cards().isEmpty() && screen() is CardListFragment && shows("Kartalar yo‘q") }
    }

    @Test
    fun cardIsConfirmedOnlyWithTheBanksCode() {
        signIn(verified = true)
        // deepCopy makes the new card a separate object with id 2, marked as not connected, so the
        // first card is left unchanged.
        val card = cards()[0].deepCopy().apply { addProperty("id", 2); addProperty("is_connected", false) }
        rule.server.store.list("installment_cards").add(card)
        // 246810 is the only code the store holds for card 2, so the wrong code below must be
        // refused.
        rule.server.store.list("card_codes").add(com.google.gson.JsonObject().apply { addProperty("card_id", 2); addProperty("code", "246810") })
        openTab()
        scenario.onActivity { find<View>(R.id.btn_my_cards).performClick() }
        waitUntil("card list") { screen() is CardListFragment }
        // The code screen is opened directly for card 2 with an empty message.
        scenario.onActivity { it.navController().navigate(R.id.verifyCardBindingFragment, androidx.core.os.bundleOf("cardId" to 2, "message" to "")) }
        waitUntil("code screen") { screen() is VerifyCardBindingFragment }
        scenario.onActivity {
            find<android.widget.EditText>(R.id.verification_code).setText("111111")
            find<View>(R.id.continue_btn).performClick()
        }
        waitUntil("wrong code refused") { ShadowDialog.getLatestDialog()?.window?.decorView?.visibleTexts().orEmpty().contains("SMS kod noto‘g‘ri") }
        scenario.onActivity {
            ShadowDialog.getLatestDialog().dismiss()
            find<android.widget.EditText>(R.id.verification_code).setText("246810")
            find<View>(R.id.continue_btn).performClick()
        }
        // The card must become connected, and the app must go back to the card list.
        waitUntil("card confirmed") { card["is_connected"].asBoolean && screen() is CardListFragment }
    }

    @Test
    fun cardsCodeIsSentAgainWhenTheWaitIsOver() {
        signIn(verified = true)
        // No code is stored for card 2 at first, so finding one later shows that a new code was
        // sent.
        rule.server.store.list("installment_cards").add(cards()[0].deepCopy().apply { addProperty("id", 2); addProperty("is_connected", false) })
        openTab()
        scenario.onActivity { it.navController().navigate(R.id.verifyCardBindingFragment, androidx.core.os.bundleOf("cardId" to 2, "message" to "")) }
        waitUntil("code screen") { screen() is VerifyCardBindingFragment }
        // This runs the main looper's tasks due within the next two minutes, so any wait timed on
        // that looper is over before the tap on resend.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(2))
        scenario.onActivity { find<View>(R.id.resend).performClick() }
        // find returns null until the store holds a code for card 2.
        waitUntil("code sent again") { rule.server.store.find("card_codes", "card_id", 2) != null }
    }

    @Test
    fun levelsShowTheUsersLevelAndTheNextOnesProgress() {
        signIn(verified = true)
        // a third contract, paid off
        rule.server.store.list("installment_contracts").add(rule.server.store.find("installment_contracts", "order_id", 7002).deepCopy()
            .apply { addProperty("order_id", 7003) })
        scenario = launchHome()
        // the levels come first, and the next one is tapped before the user's level has come
        val myLevel = holdBack("installment/my-level")
        scenario.onActivity { it.navController().navigate(R.id.installmentLevelsFragment) }
        waitUntil("levels") { screen() is InstallmentLevelsFragment && shows("Boshlang‘ich") && shows("Oltin") }
        // Row 1 is the next level, and it is opened while the user's level is still held back.
        scenario.onActivity { find<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1)!!.itemView.performClick() }
        // The user's level is released only after the tap, so the details screen must cope with it
        // arriving late.
        myLevel.countDown()
        // the next level: five of its six requirements are met, not the contracts being paid (one of two)
        waitUntil("level details") { screen() is InstallmentLevelDetailFragment && shows("Kumush") && shows("83 %") }
        assertTrue(shows("2 200 000 / 2000000"))
        assertTrue(shows("Shartnomalar soni 3 / 2"))
    }

    @Test
    fun addedCardIsConfirmedWithTheSmsCodeAndListed() {
        signIn(verified = true)
        val documents = rule.server.store.find("installment_accounts", "user_id", 3).getAsJsonObject("documents")
        // The card document is marked missing, so that the assertion at the end can check it
        // becomes done.
        documents.addProperty("card", false)
        openTab()
        scenario.onActivity { find<View>(R.id.btn_my_cards).performClick() }
        waitUntil("card list") { screen() is CardListFragment && shows("8600 12** **** 3456") }
        scenario.onActivity { find<View>(R.id.add_card).performClick() }
        waitUntil("card form") { screen() is CardDataFragment }
        scenario.onActivity {
            find<android.widget.EditText>(R.id.card_number).setText("9860111122223333")
            find<android.widget.EditText>(R.id.month).setText("07")
            find<android.widget.EditText>(R.id.year).setText("29")
            find<View>(R.id.get_verification_btn).performClick()
        }
        // the holder's name is required
        assertEquals("Karta egasining ismini kiriting", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        scenario.onActivity {
            find<android.widget.EditText>(R.id.edit_text_card_name).setText("DILNOZA RAHIMOVA")
            find<View>(R.id.get_verification_btn).performClick()
        }
        // One code must be stored and the code field shown before the code is entered.
        waitUntil("code sent") { rule.server.store.list("card_codes").size() == 1 && find<View>(R.id.verification_code).isShown }
        // The code is read from the store, so the test enters whatever code the server created.
        val code = rule.server.store.list("card_codes")[0].asJsonObject["code"].asString
        scenario.onActivity {
            find<android.widget.EditText>(R.id.verification_code).setText(code)
            find<View>(R.id.continue_btn).performClick()
        }
        waitUntil("card confirmed and listed") {
            // The new card's number is stored masked, keeping its first six and last four digits:
            // 9860111122223333 becomes "9860 11** **** 3333". The list must then show two rows,
            // the first card and the new one.
            cards().any { it["pan"].asString == "9860 11** **** 3333" && it["is_connected"].asBoolean } &&
                screen() is CardListFragment && cardRowCount() == 2
        }
        // the limit application's card step is done
        assertTrue(documents["card"].asBoolean)
    }

    private fun cardRowCount(): Int {
        var n = 0
        // The count is read on the main thread, inside onActivity.
        scenario.onActivity { n = find<RecyclerView>(R.id.rv_card).adapter!!.itemCount }
        return n
    }

    /** Picks the row [position] of the region or city sheet that [field] opens. */
    private fun choose(field: Int, position: Int) {
        scenario.onActivity { find<View>(field).performClick() }
        lateinit var list: RecyclerView
        waitUntil("choices") {
            // The sheet's list is looked up again on every poll.
            list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_address)
            // The row must be bound, not only counted, before it can be clicked.
            list.adapter!!.itemCount > position && list.findViewHolderForAdapterPosition(position) != null
        }
        scenario.onActivity { list.findViewHolderForAdapterPosition(position)!!.itemView.performClick() }
    }

    @Test
    fun workPlaceIsSavedWithItsRegionAndCity() {
        signIn(verified = true)
        scenario = launchHome()
        scenario.onActivity { it.navController().navigate(R.id.addressDataFragment) }
        waitUntil("work form") { screen() is AddressDataFragment }
        // The first click, on an empty form, must be refused with the request for the address.
        scenario.onActivity { find<View>(R.id.continue_btn).performClick() }
        waitUntil("address asked for") { shows("Manzilni to‘liq kiriting") }
        choose(R.id.region, 0)
        choose(R.id.city, 1)
        scenario.onActivity {
            find<android.widget.EditText>(R.id.workplace).setText("Asaxiy Books")
            find<android.widget.EditText>(R.id.profession).setText("Muharrir")
            find<android.widget.EditText>(R.id.salary).setText("7000000")
            find<android.widget.EditText>(R.id.address).setText("Amir Temur 12")
            find<View>(R.id.continue_btn).performClick()
        }
        // A saved work place takes the app back to the home screen.
        waitUntil("saved, back home") { screen() is uz.asaxiy.market.ui.home.HomeFragment }
        val work = rule.server.store.find("installment_accounts", "user_id", 3).getAsJsonArray("works")[0].asJsonObject
        // The full address joins the chosen region, the chosen city and the typed street with ",
        // ". Region row 0 and city row 1 give "Toshkent shahri, Yunusobod, Amir Temur 12".
        assertEquals("Toshkent shahri, Yunusobod, Amir Temur 12", work["full_address"].asString)
    }
}
