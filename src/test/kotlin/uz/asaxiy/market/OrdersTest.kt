/*
 * Exercises the orders area end to end against the test server's store: the orders list behind a
 * login gate with its standard and installment tabs and status filter, an order's stages, items
 * and prices, the phone-and-number lookup, and an order opened from a notification with its
 * payment sheet. Helpers locate a pager page by tag, read a page's paging snapshot as "Buyurtma
 * №<id>" strings, read stage names, and launch MainActivity with an order id extra as user 1.
 * Tests change store records before opening screens, then check both the views and the records the
 * server updated.
 */
package uz.asaxiy.market

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet
import uz.asaxiy.utill.sharedPreferences

/**
 * My orders with its login gate, tabs and filter, the standard orders, the installment orders, a
 * standard order's details, tracking and payment, an order's status, looking an order up by phone and number.
 */
@RunWith(AppTestRunner::class)
class OrdersTest : AccountScreens() {
    /** The orders screen's page at [index], once its view is there. */
    private fun page(index: Int): Fragment {
        var page: Fragment? = null
        waitUntil("page $index") {
            // Polls because pager pages are created lazily; only a fragment tagged "f<index>" that
            // already has a view counts, so callers can call requireView at once.
            page = screen()!!.childFragmentManager.fragments.firstOrNull { it.tag == "f$index" && it.view != null }
            page != null
        }
        return page!!
    }

    /** The orders a page lists. */
    private fun Fragment.rows(): List<String> =
        (requireView().findViewById<RecyclerView>(R.id.rv).adapter as PagingDataAdapter<*, *>).snapshot().items.map { "Buyurtma №${(it as Order).id}" }

    @Test
    fun ordersAreTheServersForTheUserNewestFirstAndFilteredByStatus() {
        // Starting on the profile rather than the orders destination tests the path through the
        // profile's orders item.
        scenario = launchProfile(rule.server, signedIn = true)
        waitUntil("orders item") { screen()?.view?.findViewById<View>(R.id.orders)?.isShown == true }
        // The filter sheet opens and is laid out before the server answers, so the statuses come into the open sheet.
        val standard = synchronized(rule.server.store) {
            // Inside the lock: open orders, take page 0 and open the filter sheet, waiting until
            // its status list is laid out; the block returns the page so the later waits run with
            // the lock released.
            click(R.id.orders)
            val page = page(0)
            click(R.id.filter)
            waitUntil("filter sheet") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_sort)?.isLaidOut == true }
            page
        }
        // Seeded orders 501, 502 and 503 all belong to the user and must come back newest first:
        // 503, 502, 501.
        waitUntil("orders") { standard.rows().size == 3 }
        assertEquals(listOf("Buyurtma №503", "Buyurtma №502", "Buyurtma №501"), standard.rows())
        // The status rows arrive only after the server answers; the row at position 2 is the
        // status that leaves order 501 alone.
        waitUntil("statuses") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_sort)?.findViewHolderForAdapterPosition(2) != null }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_sort).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Filtering refreshes the same page, so its snapshot is polled until it narrows to one
        // row.
        waitUntil("delivered orders") { standard.rows() == listOf("Buyurtma №501") }
    }

    @Test
    fun aGuestIsAskedToLogInAndThenSeesTheOrders() {
        // Signed out, the screen shows the unauthorised layout and hides the pager.
        open(R.id.ordersFragment, signedIn = false)
        assertTrue(find<View>(R.id.layout_unauth).isShown)
        assertFalse(find<View>(R.id.view_pager).isShown)
        click(R.id.login)
        var login: LoginBottomSheet? = null
        // Only a resumed sheet counts, so a sheet still being added or already dismissed is
        // skipped.
        waitUntil("login sheet") { login = screen()!!.parentFragmentManager.fragments.filterIsInstance<LoginBottomSheet>().firstOrNull { it.isResumed }; login != null }
        login!!.requireView().findViewById<EditText>(R.id.phone_number).setText("901234567")
        login!!.requireView().findViewById<View>(R.id.login).performClick()
        var verification: VerificationBottomSheet? = null
        waitUntil("code sheet") {
            verification = screen()!!.parentFragmentManager.fragments.filterIsInstance<VerificationBottomSheet>().firstOrNull { it.isResumed }
            verification != null
        }
        // The server stores the number with the +998 prefix, so the nine digits typed above match
        // "+998901234567"; the code is read from the store as an SMS would deliver it.
        val code = rule.server.store.list("sms_codes").map { it.asJsonObject }.first { it["phone"].asString == "+998901234567" }["code"].asString
        val cells = listOf(R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6)
        // One character per cell across six cells; a code longer than six characters would index
        // past the cells list and throw.
        code.forEachIndexed { i, c -> verification!!.requireView().findViewById<EditText>(cells[i]).setText("$c") }
        verification!!.requireView().findViewById<View>(R.id.continue_btn).performClick()
        // After verification the same screen swaps the gate for the pager, and page 0 loads the
        // user's three orders.
        waitUntil("orders after login") { find<View>(R.id.view_pager).isShown && page(0).rows().size == 3 }
        assertFalse(find<View>(R.id.layout_unauth).isShown)
    }

    @Test
    fun theInstallmentTabListsTheUsersContractsAndOpensOne() {
        // A user 3 token is written before the screen opens, so the contracts listed are that
        // user's.
        sharedPreferences.edit().putString("token", rule.server.store.signIn(3)).commit()
        open(R.id.ordersFragment, R.id.orders, signedIn = false)
        // Tab selection runs on the main thread through onActivity.
        scenario.onActivity { find<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select() }
        val installment = page(1)
        // A holder at position 1 means at least two contracts are bound.
        waitUntil("contracts") { installment.requireView().findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1) != null }
        // On the installment tab the filter button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, find<View>(R.id.filter).visibility)
        assertTrue(installment.requireView().visibleTexts().containsAll(listOf("N-7001", "N-7002")))
        installment.requireView().findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first contract row opens its detail, whose heading carries contract number 7001.
        waitUntil("contract") { destination() == R.id.singleOrderInstallmentPlanFragment && shows("Shartnoma № 7001") }
    }

    /** The stage rows of the status screen: name and whether it is marked done. */
    private fun stages(): List<String> {
        // Reads the first visible text of each row; every row must already have a view holder or
        // the !! throws, so callers wait for the item count first.
        val rv = find<RecyclerView>(R.id.status_recucler_view)
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.visibleTexts().first() }
    }

    @Test
    fun anOrderOfTheListShowsItsStagesItemsAndPrices() {
        open(R.id.ordersFragment, R.id.orders)
        val standard = page(0)
        waitUntil("orders") { standard.rows().size == 3 }
        // Row 1 in newest-first order is order 502.
        standard.requireView().findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Order 502 has three stages; waiting on the count makes stages() safe to call.
        waitUntil("status") { destination() == R.id.orderStatusFragment && shows("Buyurtma #502") && find<RecyclerView>(R.id.status_recucler_view).adapter!!.itemCount == 3 }
        // The price texts below check the sum: items 12 300 000 plus delivery 30 000 gives the
        // total 12 330 000.
        assertEquals(listOf("Qabul qilindi", "Yo‘lda", "Yetkazildi"), stages())
        assertTrue(screen()!!.requireView().visibleTexts().containsAll(listOf("Samsung Galaxy A55 128 GB", "Xiaomi Redmi Note 13 256 GB",
            "Toshkent, Chilonzor 5", "12 300 000so‘m", "30 000so‘m", "12 330 000so‘m")))
        // a stage opens to its statuses with their dates
        find<RecyclerView>(R.id.status_recucler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second stage expands to its dated statuses.
        waitUntil("statuses") { shows("21.05.2024 11:00") }
    }

    @Test
    fun anOrderLookedUpByPhoneAndNumberShowsItsStagesOnly() {
        // the guest's profile item
        open(R.id.orderStatusSearchFragment, R.id.order_status, signedIn = false)
        // The lookup takes the phone without its prefix and the order number as typed.
        type(R.id.phone_number, "901234567")
        type(R.id.search_input, "503")
        click(R.id.check_out_btn)
        // Order 503 has two stages, the second a cancellation.
        waitUntil("status") { destination() == R.id.orderStatusFragment && find<RecyclerView>(R.id.status_recucler_view).adapter!!.itemCount == 2 }
        assertEquals(listOf("Qabul qilindi", "Bekor qilindi"), stages())
        assertTrue(shows("Buyurtma #503"))
        // A looked-up order shows its stages only; the section with items and prices stays hidden.
        assertFalse(find<View>(R.id.info_section).isShown)
    }

    @Test
    fun anUnknownOrderNumberIsReportedAndAnEmptyOneIsNotLookedUp() {
        open(R.id.orderStatusSearchFragment, R.id.order_status, signedIn = false)
        // Validation runs before any request: phone first, then the number, each reported by
        // toast, and the screen stays on the search destination.
        click(R.id.check_out_btn)
        assertEquals("Telefon raqamini kiriting", ShadowToast.getTextOfLatestToast())
        type(R.id.phone_number, "901234567")
        click(R.id.check_out_btn)
        assertEquals("Buyurtma raqamini kiriting", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.orderStatusSearchFragment, destination())
        type(R.id.search_input, "999")
        click(R.id.check_out_btn)
        // Order 999 is not in the store, so an error dialog appears and the status card stays
        // invisible.
        waitUntil("error") { dialogTexts().any { "Buyurtma topilmadi" in it } }
        assertEquals(View.INVISIBLE, find<View>(R.id.card_status).visibility)
        // a known number with another phone is not shown either
        rule.server.store.find("orders", "id", 502).addProperty("phone", "+998935556677")
        // Back returns to the search; the phone field is not retyped, only the number.
        click(R.id.back_btn)
        waitUntil("back") { destination() == R.id.orderStatusSearchFragment }
        type(R.id.search_input, "502")
        click(R.id.check_out_btn)
        // The status screen opens, but with its card hidden, so nothing of the order is shown.
        waitUntil("refused") { destination() == R.id.orderStatusFragment && find<View>(R.id.card_status).visibility == View.INVISIBLE }
    }

    /** The tap on an order's notification, as the signed-in user 1. */
    private fun openOrder(id: Int) {
        // first_login false is stored along with the token; the order id goes in as a string
        // extra, as a notification tap would deliver it.
        sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).putBoolean("first_login", false).commit()
        scenario = ActivityScenario.launch<MainActivity>(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("order_id", "$id")).also { launched += it }
        // Waiting for the view as well as the destination lets callers find views right away.
        waitUntil("order screen") { destination() == R.id.singleOrderStandardPurchaseFragment && screen()?.view != null }
    }

    /** Opens the payment sheet of the shown order and its list of payers. */
    private fun payers(): RecyclerView {
        click(R.id.pay)
        // The row at position 3 is the balance payer the tests tap, so the wait is for that row to
        // be bound.
        waitUntil("payers") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv)?.findViewHolderForAdapterPosition(3) != null }
        return ShadowDialog.getLatestDialog().findViewById(R.id.rv)
    }

    private fun order(id: Int) = rule.server.store.find("orders", "id", id)

    @Test
    fun anOrderNotificationShowsTheOrderAndItsTrackingAndTheBalancePaysWhatIsDue() {
        // A balance of 20 000 000 covers the 12 330 000 due on order 502.
        rule.server.store.find("users", "id", 1).getAsJsonObject("profile").addProperty("balance", 20_000_000)
        // the success screen's sound, told its length
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // MediaInfo(100, 0) above gives the success sound a 100 ms duration and no preparation
        // delay.
        openOrder(502)
        // nested is the tracking section, shown once the order has loaded.
        waitUntil("order and tracking") { shows("Buyurtma #502") && find<View>(R.id.nested).isShown }
        assertTrue(screen()!!.requireView().visibleTexts().containsAll(listOf("Samsung Galaxy A55 128 GB", "Qabul qilindi", "Asaxiy",
            "Yo‘lda", "Kuryer", "12 330 000so‘m")))
        val payers = payers()
        assertEquals("Asaxiy hisobidan", payers.findViewHolderForAdapterPosition(3)!!.itemView.visibleTexts().first())
        payers.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The continue button lives in the sheet's dialog; with the balance payer chosen the
        // server settles the whole sum.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        waitUntil("paid") { destination() == R.id.successFragment }
        assertEquals(0, order(502)["remained_amount"].asLong)
        // 20 000 000 − 12 330 000 leaves 7 670 000 on the balance.
        assertEquals(20_000_000 - 12_330_000L, rule.server.store.find("users", "id", 1).getAsJsonObject("profile")["balance"].asLong)
    }

    @Test
    fun noPayerOrABalanceShortOfTheSumSendsNothingAndACardPayerIsDeclinedOnItsPage() {
        openOrder(502)
        waitUntil("order") { find<View>(R.id.pay).isShown }
        val payers = payers()
        // Continue with no payer chosen only shows a toast.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        assertEquals("To‘lov usulini tanlang", ShadowToast.getTextOfLatestToast())
        // the balance of 150 000 doesn't cover the order
        payers.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        // The unchanged destination shows the short balance sent nothing onward.
        assertEquals(R.id.singleOrderStandardPurchaseFragment, destination())
        // Row 1 is a card payer; it opens the card page and the server records a payment for order
        // 502.
        payers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        waitUntil("card payment page") { destination() == R.id.payWithCardFragment }
        // The last stored payment is the one this continue created.
        val payment = rule.server.store.list("payments").last().asJsonObject
        assertEquals(502, payment["order_id"].asInt)
        assertEquals("payme", payment["merchant"].asString)
        // Paying on the card page ends on a page whose address ends with status=failed; the
        // payment stays unpaid and the order's remaining amount stays at the full 12 330 000.
        scenario.payOnPage()
        assertTrue(scenario.pageShown().endsWith("status=failed"))
        assertFalse(payment["paid"].asBoolean)
        assertEquals(12_330_000L, order(502)["remained_amount"].asLong)
    }

    @Test
    fun aDeliveredOrdersItemIsRatedFromItsRateButton() {
        // Order 501 is the delivered one, so its item rows carry the rate button.
        openOrder(501)
        waitUntil("items") { find<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0) != null }
        find<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rate_product).performClick()
        waitUntil("rating screen") { destination() == R.id.rateProductFragment }
    }

    @Test
    fun anotherUsersOrderIsNotShown() {
        // Reassigning order 502 to user 3 while user 1 is signed in makes the server refuse it.
        order(502).addProperty("user_id", 3)
        openOrder(502)
        waitUntil("error") { dialogTexts().any { "Buyurtma topilmadi" in it } }
        assertFalse(find<View>(R.id.nested).isShown)
    }
}
