/*
 * Runs the basket, card-payment and address screens in Robolectric against the fake server of
 * [ServerRule]. Each test seeds the app's Room basket or the server's store directly, launches the
 * home activity, and drives views through ActivityScenario.onActivity. It then polls with
 * waitUntil until Room, the screen's texts or the server's recorded state match. Helpers read the
 * basket back from Room as an id-to-count map and read the total from the basket screen, so tests
 * compare both the stored rows and what the user sees. Prices are checked as the formatted total
 * strings the screen shows.
 */
package uz.asaxiy.market

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.core.os.bundleOf
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.di.DaggerAppComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.domain.basket.local.models.BasketProduct
import androidx.lifecycle.ViewModelProvider
import uz.asaxiy.market.ui.ActivityViewModel
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.utill.Resource
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.utill.sharedPreferences

/** The basket tab, the standard basket and its refresh from the server. */
@RunWith(AppTestRunner::class)
class BasketTest {
    /**
     * The fake server. Its store holds the catalogue, addresses and sign-ins that tests read and
     * change, and it records the requests it receives.
     */
    @get:Rule
    val rule = ServerRule()

    /**
     * Taken from the app's own Dagger component on each access, so rows written here are the ones
     * the screens read.
     */
    private val dao get() = (App.appComponent as DaggerAppComponent).databaseDaoProvider.get()

    /** Puts a catalogue product into the Room basket as the product page does, at the given price. */
    private fun put(id: Int, count: Int, price: Long? = null) = runBlocking {
        // Name, price and special-discount flag come from the server's catalogue entry. The row
        // gets that one price as both actual and trust price, hasInstallment true and an empty
        // image.
        val p = rule.server.store.find("products", "id", id)
        val actual = price ?: p.get("price").asLong
        dao.insert(BasketProduct(id, p.get("name").asString, "", false, actual, 0, actual, "", listOf(), count, true,
            isSpecialDiscount = p.get("is_special_discount").asBoolean))
    }

    /**
     * Takes the DAO flow's first emission, the rows as they are now, as id to count; an empty
     * basket gives an empty map.
     */
    private fun basket() = runBlocking { dao.getAll().first().associate { it.id to it.count } }

    private fun ActivityScenario<MainActivity>.openBasket() {
        onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.basketFragment }
        // Waits until the basket screen's label is shown before the test goes on.
        waitUntil("basket tab") { texts().contains("Odatiy xarid") }
    }

    private fun ActivityScenario<MainActivity>.row(index: Int): View {
        var row: View? = null
        // The index counts the list's attached child views in layout order; it is not an adapter
        // position.
        onActivity { row = it.findViewById<RecyclerView>(R.id.rv).getChildAt(index) }
        return row!!
    }

    private fun ActivityScenario<MainActivity>.click(id: Int) = onActivity { it.findViewById<View>(id).performClick() }

    private fun ActivityScenario<MainActivity>.total(): String {
        var total = ""
        onActivity { total = it.findViewById<TextView>(R.id.total_price).text.toString() }
        return total
    }

    @Test
    fun basketTabListsTheRoomBasketAndEditsIt() {
        put(1001, 1)
        put(1002, 2)
        launchHome().use { scenario ->
            scenario.openBasket()
            assertTrue(scenario.texts().containsAll(listOf("Odatiy xarid", "Muddatli to‘lov")))
            waitUntil("both products") { scenario.texts().containsAll(listOf("Samsung Galaxy A55 128 GB", "Samsung Galaxy A15 64 GB")) }
            // every product starts selected: 4 900 000 + 2 x 1 900 000
            assertEquals("8 700 000 so‘m", scenario.total())
            scenario.onActivity { scenario.row(0).findViewById<View>(R.id.plus).performClick() }
            // The plus press is checked first in Room, then on screen: 2 × 4 900 000 + 2 × 1 900
            // 000 = 13 600 000.
            waitUntil("two of the first") { basket()[1001] == 2 }
            waitUntil("new total") { scenario.total() == "13 600 000 so‘m" }
            // unselecting a product takes it out of the total and the order
            scenario.onActivity { scenario.row(1).findViewById<View>(R.id.check_box).performClick() }
            // Checked at once rather than polled: after the second product is unselected, only 2 ×
            // 4 900 000 remains.
            assertEquals("9 800 000 so‘m", scenario.total())
            scenario.onActivity { scenario.row(1).findViewById<View>(R.id.delete).performClick() }
            waitUntil("second product deleted") { basket() == mapOf(1001 to 2) }
            scenario.onActivity { scenario.row(0).findViewById<View>(R.id.minus).performClick() }
            // the screen shows the last change before select all reads it
            waitUntil("one of the first") { basket() == mapOf(1001 to 1) && scenario.total() == "4 900 000 so‘m" }
            // select all unselects every product while all are selected, then selects them again
            scenario.click(R.id.select_all)
            assertEquals("0 so‘m", scenario.total())
            scenario.click(R.id.select_all)
            // Delete all runs with the product selected again; the empty-basket message and an
            // empty Room basket both follow.
            scenario.click(R.id.delete_all)
            waitUntil("empty basket") { scenario.texts().contains("Savatchangiz bo‘sh") }
            assertEquals(mapOf<Int, Int>(), basket())
        }
    }

    @Test
    fun aProductWithoutATrustPriceCountsAtItsPriceInTheTotal() {
        put(1001, 1)
        // The server's catalogue loses its trust price as well as the stored row, so the server's
        // answer carries none either.
        rule.server.store.find("products", "id", 1002).addProperty("trust_price", 0)
        put(1002, 1)
        // Written over the row that put stored, with trustPrice 0; insert replaces a row that has
        // the same id.
        runBlocking { dao.insert(dao.getAll().first().first { it.id == 1002 }.apply { trustPrice = 0 }) }
        launchHome().use { scenario ->
            scenario.openBasket()
            waitUntil("both products") { scenario.texts().contains("Samsung Galaxy A15 64 GB") }
            // the row shows its price, 1 900 000, and the total counts it: 4 900 000 + 1 900 000
            waitUntil("total") { scenario.total() == "6 800 000 so‘m" }
        }
    }

    @Test
    fun deleteAllRemovesTheSelectedProductsWhateverTheirCount() {
        // Counts of 2 and 3 show that delete all removes whole rows, not one piece of each.
        put(1001, 2)
        put(1002, 3)
        launchHome().use { scenario ->
            scenario.openBasket()
            waitUntil("both products") { scenario.texts().containsAll(listOf("Samsung Galaxy A55 128 GB", "Samsung Galaxy A15 64 GB")) }
            scenario.click(R.id.delete_all)
            waitUntil("empty basket") { basket().isEmpty() }
        }
    }

    @Test
    fun specialDiscountTierLowersTheSpecialProductsByTheirCount() {
        put(1009, 2)
        put(1010, 1)
        put(1002, 1)
        launchHome().use { scenario ->
            // the basket reads the tiers once, when it opens
            waitUntil("discount tiers") { scenario.read { ViewModelProvider(it)[ActivityViewModel::class.java].productDiscountsFlow.value } is Resource.Success }
            scenario.openBasket()
            // three special-discount pieces reach the 2-piece tier (5%), not the 4-piece one;
            // the other product keeps its price: 2 x 42 750 + 36 100 + 1 900 000
            waitUntil("discounted total") { scenario.total() == "2 021 600 so‘m" }
            // the other product leaves the total; the special ones keep their tier
            scenario.onActivity {
                val rows = it.findViewById<RecyclerView>(R.id.rv)
                // The row is found by its name, not its position, so the check does not depend on
                // the list's order.
                val other = (0 until rows.childCount).map { i -> rows.getChildAt(i) }
                    .first { row -> row.findViewById<TextView>(R.id.name).text == "Samsung Galaxy A15 64 GB" }
                other.findViewById<View>(R.id.check_box).performClick()
            }
            // Only the special products remain: 2 × 42 750 + 36 100 = 121 600. They stay at the 5%
            // tier because their three pieces are unchanged.
            assertEquals("121 600 so‘m", scenario.total())
        }
    }

    @Test
    fun guestOrderingIsAskedToSignIn() {
        put(1001, 1)
        launchHome().use { scenario ->
            scenario.openBasket()
            waitUntil("product") { scenario.texts().contains("Samsung Galaxy A55 128 GB") }
            // This test stores no token before it presses order.
            scenario.click(R.id.order)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            // Presses the dialog's button with id delete, after which the login sheet is expected.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
            var sheet: Fragment? = null
            waitUntil("login sheet") {
                // The sheet is searched two child-manager levels below the activity's fragments,
                // because it is not among their direct children.
                scenario.onActivity { sheet = it.supportFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments }
                    .flatMap { f -> f.childFragmentManager.fragments }.firstOrNull { f -> f is LoginBottomSheet } }
                sheet != null
            }
            var destination: Int? = null
            scenario.onActivity { destination = it.navController().currentDestination?.id }
            // The login sheet opens over the basket, and navigation does not leave it.
            assertEquals(R.id.basketFragment, destination)
        }
    }

    @Test
    fun launchRefreshesBasketPricesAndDropsProductsNoLongerSold() {
        // twelve products are asked for in chunks of 10 and 2, each checked against its own chunk's answer
        put(1001, 1, price = 100)
        (1002..1012).forEach { put(it, 1) }
        launchHome().use {
            waitUntil("refreshed basket") {
                val all = runBlocking { dao.getAll().first() }
                // Done once 1012 is gone, the rest keep their order, and 1001's trust price of 100
                // from put has become the server's 4 900 000.
                all.map { p -> p.id } == (1001..1011).toList() && all[0].trustPrice == 4_900_000L
            }
        }
        // Asserts that at least one POST to the basket-products endpoint was recorded.
        assertFalse(rule.server.requests.none { it == "POST product/basket-products" })
    }

    private fun ActivityScenario<MainActivity>.destination(): Int? {
        var id: Int? = null
        onActivity { id = it.navController().currentDestination?.id }
        return id
    }

    @Test
    fun cardPaymentPageLeadsToTheSuccessScreenAndOnHome() {
        val page = rule.server.url() + "payment/7"
        // the device plays any sound file; Robolectric's player needs to be told what it holds
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        launchHome().use { scenario ->
            scenario.onActivity { it.navController().navigate(R.id.payWithCardFragment, bundleOf("url" to page)) }
            waitUntil("payment page") { scenario.destination() == R.id.payWithCardFragment }
            scenario.onActivity {
                val web = it.findViewById<WebView>(R.id.web_view)
                // The payment screen opens the URL from its navigation arguments.
                assertEquals(page, shadowOf(web).lastLoadedUrl)
                // the page's own steps load in place; its result page ends the payment
                shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, webRequest("$page/confirm"))
                assertEquals("$page/confirm", shadowOf(web).lastLoadedUrl)
                // a payment app's link is handed to that app
                shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, webRequest("click://pay?order=7"))
                // The handed-off link is checked as the data of the next activity the app starts.
                assertEquals("click://pay?order=7", shadowOf(it).nextStartedActivity.dataString)
                shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, webRequest("$page?status=successful"))
            }
            // The status=successful query on the page's URL is what brings the success screen.
            waitUntil("success screen") { scenario.texts().contains("Buyurtmangiz qabul qilindi") }
            scenario.click(R.id.continue_shopping_btn)
            waitUntil("home") { scenario.destination() == R.id.homeFragment }
        }
    }

    /** Picks the row of the latest sheet's list that shows [name]. */
    private fun pick(name: String) {
        waitUntil(name) {
            val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_address)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.address).text == name }?.performClick() != null
        }
    }

    /** The address form, which the graph shows as a sheet over the screen. */
    private fun ActivityScenario<MainActivity>.form(): View? {
        var view: View? = null
        onActivity {
            // Searched among the nav host's child fragments; returns null until the form has been
            // added there.
            view = (it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
                .childFragmentManager.fragments.firstOrNull { f -> f is AddMyAddressFragment }?.view
        }
        return view
    }

    /**
     * form()!! throws when the form is not shown yet, so callers wait for it first.
     */
    private fun ActivityScenario<MainActivity>.clickInForm(id: Int) = onActivity { form()!!.findViewById<View>(id).performClick() }

    @Test
    fun newAddressIsChosenRegionCityDistrictAndKeptOnTheServer() {
        // commit() writes the token synchronously, before the activity starts, so the form's calls
        // go out signed in.
        sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).commit()
        launchHome().use { scenario ->
            scenario.onActivity { it.navController().navigate(R.id.addMyAddressFragment) }
            waitUntil("address form") { scenario.form()?.visibleTexts().orEmpty().contains("Mo‘ljal") }
            // the city list depends on the region
            scenario.clickInForm(R.id.city)
            // Tapping city before a region gives only a toast, and no list opens.
            assertEquals("Avval viloyatni tanlang", ShadowToast.getTextOfLatestToast())
            scenario.clickInForm(R.id.region)
            pick("Toshkent shahri")
            scenario.clickInForm(R.id.city)
            pick("Chilonzor tumani")
            // The district field appears only after a city is chosen, so the test waits for it
            // before tapping.
            waitUntil("district field") { scenario.form()!!.visibleTexts().contains("Mahalla") }
            scenario.clickInForm(R.id.district)
            pick("Qatortol mahallasi")
            // The text typed into the address field is what the server keeps as the landmark.
            scenario.onActivity { scenario.form()!!.findViewById<EditText>(R.id.address).setText("Metro yonida") }
            scenario.clickInForm(R.id.add_address)
            waitUntil("kept address") { rule.server.store.list("addresses").size() == 1 }
            val kept = rule.server.store.list("addresses")[0].asJsonObject
            // The ids of the three picks, sent as region, city and district.
            assertEquals(listOf(1, 11, 111), listOf("region_id", "city_id", "district_id").map { kept.get(it).asInt })
            assertEquals("Metro yonida", kept.get("landmark").asString)
            // The new address is sent as the main one.
            assertTrue(kept.get("is_main").asBoolean)
            // A delta of 0 means the latitude must match exactly.
            assertEquals(41.2756, kept.get("lat").asDouble, 0.0)
        }
    }

    @Test
    fun regionsThatComeBeforeTheAddressFormsViewAreListed() {
        sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).commit()
        launchHome().use { scenario ->
            // the form asks for the regions when it is created, and collects them once its view is
            val form = AddMyAddressFragment()
            scenario.viewAfterAnswer(rule.server, form, "GET site/regions") { add(form, "form") }
            // The region list opened from the view shows the answer that arrived before the view
            // existed.
            scenario.onActivity { form.requireView().findViewById<View>(R.id.region).performClick() }
            pick("Toshkent shahri")
        }
    }
}
