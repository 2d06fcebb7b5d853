/*
 * Checks the basket's installment page and the installment checkout against the test server. The
 * cases are periods and payments the server computes, a guest's path, orders with confirmed and
 * unconfirmed passports, the order message and the web page a partner's order opens. start writes
 * user 1's token and profile into preferences, launches home, then puts catalogue products
 * straight into the basket database through the app's Dagger component. installmentBasket switches
 * to the basket tab's second page, while openCheckout skips the basket and navigates to the
 * checkout with the arguments the basket would pass. Orders are read back from the store's
 * installment_orders list.
 */
package uz.asaxiy.market

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.DaggerAppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.basket.installment.BasketInstallmentPlanFragment
import uz.asaxiy.market.ui.basket.installment.web_view.UzumNasiyaWebViewFragment
import uz.asaxiy.utill.sharedPreferences

/** The installment basket, the installment checkout, its order's message and the Uzum Nasiya page. */
@RunWith(AppTestRunner::class)
class InstallmentCheckoutTest {
    /**
     * Fresh server per test; its seeded store supplies user 1, the catalogue products and the
     * orders list.
     */
    @get:Rule
    val rule = ServerRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The app with the catalogue's products [ids] in the basket, for user 1 of the seed when [signedIn]. */
    private fun start(vararg ids: Int, signedIn: Boolean = true) {
        if (signedIn) {
            // The server issues the token, and the profile saved as "me" is the one the server
            // holds for that token.
            val token = rule.server.store.signIn(1)
            val profile = rule.server.store.user(token)["profile"].asJsonObject
            // Committed before launch, so the app starts signed in.
            sharedPreferences.edit().putString("token", token).putString("me", profile.toString()).commit()
        }
        scenario = launchHome()
        // The cast reaches the generated Dagger component, whose provider hands out the basket's
        // DAO.
        val dao = (App.appComponent as DaggerAppComponent).databaseDaoProvider.get()
        // runBlocking waits for each insert, so every product is in the basket when start returns.
        for (id in ids) runBlocking {
            val p = rule.server.store.find("products", "id", id)
            // Name and price come from the server's product record, so the basket matches the
            // prices the server computes with; the price is passed in two places.
            dao.insert(BasketProduct(id, p["name"].asString, "", false, p["price"].asLong, 0, p["price"].asLong, "", listOf(), 1, true, isSpecialDiscount = false))
        }
    }

    /** The basket tab's installment page, once it shows its products' periods. */
    private fun installmentBasket(): BasketInstallmentPlanFragment {
        // Setting the selected item switches tabs as a tap on the bottom navigation would.
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.basketFragment }
        waitUntil("basket tab") { screen()?.view?.findViewById<ViewPager2>(R.id.view_pager) != null }
        // Page index 1 of the basket's pager is the installment page.
        scenario.onActivity { screen()!!.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 1 }
        var page: BasketInstallmentPlanFragment? = null
        // Polls until the month list has rows; a missing page or view counts as zero rows, since
        // ?: binds tighter than >.
        waitUntil("installment page") {
            // The page lives in the basket fragment's child fragment manager, where the pager
            // keeps its pages.
            page = screen()?.childFragmentManager?.fragments?.firstOrNull { it is BasketInstallmentPlanFragment } as BasketInstallmentPlanFragment?
            page?.view?.findViewById<RecyclerView>(R.id.rv_month)?.childCount ?: 0 > 0
        }
        return page!!
    }

    /** Opens the checkout as the installment basket does, for [company]'s offer of [months]. */
    private fun openCheckout(companyId: Int, months: Int, monthly: Int, vararg items: Int) {
        // The offer carries monthly and monthly * months, for example 506 334 × 12 = 6 076 008 in
        // the first checkout test; its other fields are fixed.
        val company = Company(companyId, "", "company $companyId", "", true, "$months oy", 30000000, monthly, monthly * months, null)
        // The arguments mirror the basket's: fromBasket, the company, months as installmentId, the
        // monthly payment and the selected product ids.
        scenario.onActivity {
            it.navController().navigate(
                R.id.createInstallmentPlanFragmentNew,
                bundleOf("fromBasket" to true, "company" to company, "installmentId" to months, "monthlyPayment" to monthly, "selectedItems" to items),
            )
        }
        // Waits for the checkout's view so find works as soon as openCheckout returns.
        waitUntil("checkout") { destination() == R.id.createInstallmentPlanFragmentNew && screen()?.view != null }
    }

    private fun destination() = scenario.destination()

    private fun screen() = scenario.screen()

    private fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)

    /**
     * Sets all three passport fields on the main thread; the tests then wait for the checkout's
     * reply, a toast or an alert.
     */
    private fun typePassport(seria: String, number: String, birthday: String) = scenario.onActivity {
        find<EditText>(R.id.passport_seria).setText(seria)
        find<EditText>(R.id.passport_number).setText(number)
        find<EditText>(R.id.birthday).setText(birthday)
    }

    /**
     * Runs the click inside onActivity, on the main thread.
     */
    private fun Fragment.click(id: Int) = scenario.onActivity { requireView().findViewById<View>(id).performClick() }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun installmentBasketShowsTheServersPaymentsAndGoesToTheCheckout() {
        // The two products come to 8 000 000 in the basket.
        start(1001, 1003)
        val page = installmentBasket()
        // 8 000 000 in all: the last period is chosen, with the companies whose limit it fits
        waitUntil("12 months") { page.text(R.id.total_price) == "9 920 000so‘m" }
        // visibleTexts gives the row texts in order: three periods.
        assertEquals(listOf("3 oy", "6 oy", "12 oy"), page.requireView().findViewById<View>(R.id.rv_month).visibleTexts())
        // 826 667 is 9 920 000 / 12 = 826 666.67 rounded up, the monthly payment in a company's
        // row.
        assertTrue(page.requireView().findViewById<View>(R.id.rv_company).visibleTexts().any { "826 667" in it })
        // The second row is six months, and the total updates without a wait: 9 120 000 is 8 000
        // 000 × 114 / 100.
        scenario.onActivity { (page.requireView().findViewById<RecyclerView>(R.id.rv_month)).getChildAt(1).performClick() }
        assertEquals("9 120 000 so‘m", page.text(R.id.total_price))

        page.click(R.id.order)
        waitUntil("checkout") { destination() == R.id.createInstallmentPlanFragmentNew && screen()?.view != null }
        // The checkout receives the six-month monthly payment: 9 120 000 / 6 = 1 520 000.
        assertEquals("1 520 000 so‘m", find<TextView>(R.id.installment_monthly).text.toString())
        waitUntil("both products") { find<View>(R.id.rv_products).visibleTexts().containsAll(listOf("Samsung Galaxy A55 128 GB", "Xiaomi Redmi Note 13 256 GB")) }
    }

    @Test
    fun installmentBasketAsksAGuestToSignInAndOrdersNothingUnselected() {
        // A guest with a single product; no token or profile is written.
        start(1001, signedIn = false)
        val page = installmentBasket()
        page.click(R.id.order)
        // The guest gets a dialog, and the app stays on the basket instead of opening the
        // checkout.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.basketFragment, destination())
        // nothing selected: no periods to choose and no order
        page.click(R.id.select_all)
        // select_all deselects the product, which was inserted selected; with nothing selected the
        // calculator with its periods and companies hides.
        waitUntil("no companies") { !page.requireView().findViewById<View>(R.id.layout_installment_calculator).isShown }
        // The order button is disabled, not merely hidden.
        assertFalse(page.requireView().findViewById<View>(R.id.order).isEnabled)
        // the row's delete button takes the product out of the basket
        scenario.onActivity { page.requireView().findViewById<RecyclerView>(R.id.rv_products).getChildAt(0).findViewById<View>(R.id.delete).performClick() }
        val dao = (App.appComponent as DaggerAppComponent).databaseDaoProvider.get()
        // Read straight from the database: the basket is empty once the row's delete has run.
        waitUntil("deleted") { runBlocking { dao.getAll().first() }.isEmpty() }
    }

    /**
     * Each stored order as a JSON object, in stored order.
     */
    private fun orders() = rule.server.store.list("installment_orders").map { it.asJsonObject }

    /**
     * The order message is a dialog fragment under this tag in the checkout's child fragment
     * manager; null until it is added.
     */
    private fun message(): DialogFragment? =
        screen()?.childFragmentManager?.findFragmentByTag("InstallmentMessageDF") as DialogFragment?

    @Test
    fun checkoutWithAConfirmedPassportPlacesTheOrderAndShowsItsMessage() {
        start(1001)
        // Company 6 over 12 months at 506 334 a month, for product 1001 only.
        openCheckout(6, 12, 506_334, 1001)
        waitUntil("the ordered product") { find<View>(R.id.rv_products).visibleTexts().contains("Samsung Galaxy A55 128 GB") }
        assertEquals("506 334 so‘m", find<TextView>(R.id.installment_monthly).text.toString())
        // the region shows once chosen, and the city sheet lists its cities
        screen()!!.click(R.id.region)
        // tapInSheet picks the row with that text in the open sheet.
        tapInSheet("Samarqand viloyati")
        assertEquals("Samarqand viloyati", screen()!!.text(R.id.region))
        screen()!!.click(R.id.delivery_city)
        tapInSheet("Samarqand shahri")
        typePassport("AB", "1234567", "15.04.1992")
        // The toast shows the server accepted the passport, and the store's profile is then marked
        // as a verified session.
        waitUntil("session confirmed") { ShadowToast.getTextOfLatestToast() == "Pasport ma’lumotlari tasdiqlandi" }
        assertTrue(rule.server.store.user(sharedPreferences.getString("token", ""))["profile"].asJsonObject["is_verified_session"].asBoolean)

        scenario.onActivity { find<View>(R.id.accept_button).performClick() }
        waitUntil("order message") { message()?.dialog?.isShowing == true }
        // single fails the test if the tap created no order or more than one.
        val order: JsonObject = orders().single()
        assertEquals(6, order["company_id"].asInt)
        assertEquals(12, order["months"].asInt)
        // The stored total is the product's 4 900 000 × 124 / 100 = 6 076 000, worked out by the
        // server, not the 12 × 506 334 the checkout was given.
        assertEquals(4_900_000L * 124 / 100, order["total"].asLong)
        assertEquals("AB1234567", order["passport"].asString)
        // The region and city picked in the sheets are stored as ids 2 and 21.
        assertEquals(listOf(2, 21), listOf(order["region_id"].asInt, order["city_id"].asInt))
        // The message shows the order number as № followed by the store's id.
        assertTrue(message()!!.requireView().visibleTexts().any { it.contains("№${order["id"].asInt}") })

        // Closing the message empties the basket and leaves the checkout
        scenario.onActivity { message()!!.requireView().findViewById<View>(R.id.close).performClick() }
        // Closing the message navigates away from the checkout.
        waitUntil("back from the checkout") { destination() != R.id.createInstallmentPlanFragmentNew }
    }

    @Test
    fun anUzumNasiyaOrderGoesOnToItsApplicationPage() {
        start(1003)
        // Company 2 over 6 months for product 1003; for this company, closing the message opens a
        // web page.
        openCheckout(2, 6, 609_834, 1003)
        waitUntil("the ordered product") { find<View>(R.id.rv_products).visibleTexts().contains("Xiaomi Redmi Note 13 256 GB") }
        typePassport("AB", "1234567", "15.04.1992")
        waitUntil("session confirmed") { ShadowToast.getTextOfLatestToast() == "Pasport ma’lumotlari tasdiqlandi" }
        scenario.onActivity { find<View>(R.id.accept_button).performClick() }
        waitUntil("order message") { message()?.dialog?.isShowing == true }
        scenario.onActivity { message()!!.requireView().findViewById<View>(R.id.close).performClick() }

        // The application page of the order opens over the app
        var page: UzumNasiyaWebViewFragment? = null
        waitUntil("application page") {
            // The page is a dialog fragment in the activity's fragment manager, not in the
            // checkout's child fragment manager.
            scenario.onActivity { page = it.supportFragmentManager.findFragmentByTag("UzumNasiyaWebViewFragment") as UzumNasiyaWebViewFragment? }
            page?.view != null
        }
        val id = orders().single()["id"].asInt
        // The page's url argument ends with the order id the server stored.
        assertEquals("https://nasiya.example/application/$id", page!!.requireArguments().getString("url"))
        scenario.onActivity { page!!.requireView().findViewById<View>(R.id.back_btn).performClick() }
        // Counts as closed once its dialog is gone or no longer showing.
        waitUntil("page closed") { page!!.dialog?.isShowing != true }
    }

    /** The checkout of product 1001 with a passport no identification confirmed, its session alert shown. */
    private fun unconfirmedPassport() {
        start(1001)
        openCheckout(6, 12, 506_334, 1001)
        // A passport with no confirmed identification; the checkout answers with an alert instead
        // of the confirmation toast.
        typePassport("AC", "7654321", "01.01.1990")
        waitUntil("session alert") { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    @Test
    fun anUnconfirmedPassportAsksForIdentificationAndNoOrderIsMade() {
        unconfirmedPassport()
        // The alert's positive button leads to the identification screen.
        scenario.onActivity { (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // The button's click is posted; the navigation runs with it (the identification screen itself is IdentificationTest's)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.identificationFragment, destination())
        // Only navigation happened; the store holds no order.
        assertTrue(orders().isEmpty())
    }

    @Test
    fun anOrderForAnUnconfirmedPassportIsRefused() {
        unconfirmedPassport()
        // the alert closed with the back key, the order is sent all the same
        scenario.onActivity { ShadowDialog.getLatestDialog().cancel(); find<View>(R.id.accept_button).performClick() }
        // The refusal comes in a dialog, whose visible texts must include the server's message
        // about the unconfirmed passport.
        waitUntil("refusal") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.visibleTexts().orEmpty()
                .contains("Pasport ma’lumotlari tasdiqlanmadi: shaxsingizni tasdiqlang")
        }
        // The server refused the order, so none was stored.
        assertTrue(orders().isEmpty())
    }
}
