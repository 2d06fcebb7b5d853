/*
 * Tests the standard checkout in MainActivity, from the basket to a placed order, against the test
 * server's store. start() must run first in every test: it signs a seeded user in, caches the
 * profile the way the app reads it, fills the Room basket through the Dagger-built DAO, launches
 * home, opens the basket and taps order, and it assigns scenario. The helpers then fill the form
 * in the order the screen needs: region, delivery type, pickup point or address, phone, and payer.
 * The assertions read back the store's "orders", "coupons" and request log, the DAO, and
 * Robolectric's dialogs and toasts.
 */
package uz.asaxiy.market

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.DaggerAppComponent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.basket.delivery_point.ChooseDeliveryPointFragment
import uz.asaxiy.market.ui.basket.delivery_point.DeliveryPointListFragment
import uz.asaxiy.utill.sharedPreferences

/** The standard checkout from the basket to the order, its coupon and its receivers. */
@RunWith(AppTestRunner::class)
class CheckoutTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Assigned only in start(), so every helper that touches the screen needs start() to have run.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Fetches the DAO from the app's Dagger component on each access. The cast assumes the
     * component is the generated DaggerAppComponent.
     */
    private val dao get() = (App.appComponent as DaggerAppComponent).databaseDaoProvider.get()

    /** The seed's user [id] signed in and cached as the profile screen caches it, the basket holding [counts]. */
    private fun start(id: Int, vararg counts: Pair<Int, Int>) {
        // the success screen plays a sound; Robolectric's player needs to be told what it holds
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // The store issues the token. The profile is cached under "me" as a JSON string, and
        // commit() writes synchronously, so both are in place before the app launches.
        val token = rule.server.store.signIn(id)
        val profile = rule.server.store.user(token)["profile"].asJsonObject
        sharedPreferences.edit().putString("token", token).putString("me", profile.toString()).commit()
        // Each product row is inserted inside runBlocking, so the basket is filled before launch.
        // The name and price come from the store's product.
        for ((product, count) in counts) runBlocking {
            val p = rule.server.store.find("products", "id", product)
            dao.insert(BasketProduct(product, p["name"].asString, "", false, p["price"].asLong, 0, p["price"].asLong, "", listOf(), count, true, isSpecialDiscount = false))
        }
        scenario = launchHome()
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.basketFragment }
        // The basket is awaited by the first product's name, so counts must not be empty, or
        // first() throws.
        val first = rule.server.store.find("products", "id", counts.first().first)["name"].asString
        waitUntil("basket") { scenario.texts().contains(first) }
        click(R.id.order)
        waitUntil("checkout") { destination() == R.id.createStandardPurchaseFragmentNew && scenario.texts().contains("Buyurtma berish") }
    }

    private fun destination() = scenario.destination()

    private fun click(id: Int) = scenario.onActivity { it.findViewById<View>(id).performClick() }

    private fun text(id: Int): String {
        var text = ""
        scenario.onActivity { text = it.findViewById<TextView>(id).text.toString() }
        return text
    }

    /**
     * Searches the whole window's decor view for the text. The root is taken on the main thread
     * and handed to tap.
     */
    private fun tapOnScreen(text: String) = tap({
        var root: View? = null
        scenario.onActivity { root = it.window.decorView }
        root!!
    }, text)

    /** The pickup point section of the checkout, once [region] is chosen. */
    private fun openPickupPoints(region: String) {
        // The delivery-type field shows only after a region is chosen, so the region is picked
        // first.
        click(R.id.region)
        tapInSheet(region)
        waitUntil("delivery types") { scenario.texts().contains("Yetkazib berish turi") }
        click(R.id.caption_view)
        tapInSheet("Topshirish punkti")
        waitUntil("point section") { scenario.texts().contains("Xaritadan tanlash") }
    }

    /** The screen of type [T] shown inside the checkout, or null. */
    private inline fun <reified T : Fragment> inner(): T? = scenario.read {
        // Looks two fragment-manager levels below the activity's fragments, for example from a
        // host fragment through the checkout to the screen shown inside it, and returns the first
        // fragment of type T.
        it.supportFragmentManager.fragments.flatMap { f -> f.childFragmentManager.fragments }
            .flatMap { f -> f.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()
    }

    /** Region, the pickup point delivery and a point of the region from the point list. */
    private fun choosePickupPoint() {
        openPickupPoints("Toshkent shahri")
        click(R.id.point_from_list)
        waitUntil("point list") { inner<DeliveryPointListFragment>()?.view?.find("Chilonzor punkti") != null }
        var row = inner<DeliveryPointListFragment>()!!.requireView().find("Chilonzor punkti")!!
        // Climbs from the text view to the list's direct child, the row, whose set_button chooses
        // the point.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.set_button).performClick()
        waitUntil("chosen point") { scenario.texts().contains("Chilonzor punkti") }
    }

    private fun typePhone() = scenario.onActivity { it.findViewById<EditText>(R.id.masked_input).setText("901234567") }

    private fun lastOrder(): JsonObject = rule.server.store.list("orders").last().asJsonObject

    @Test
    fun basketOfTwoProductsBecomesAnOrderAtThePickupPointPaidInCash() {
        // User 7, with one of product 1001 and two of product 1002.
        start(7, 1001 to 1, 1002 to 2)
        // The products total is 8 700 000. Adding the pickup point's 10 000 gives the 8 710 000
        // total asserted below.
        waitUntil("products") { text(R.id.products_price) == "8 700 000 so‘m" }
        choosePickupPoint()
        // the pickup point's delivery in the region
        waitUntil("delivery price") { text(R.id.delivery_price) == "10 000 so‘m" }
        assertEquals("8 710 000 so‘m", text(R.id.total_price))
        typePhone()
        tapOnScreen("Naqd pul")
        val before = rule.server.store.list("orders").size()
        click(R.id.continue_btn)
        waitUntil("success screen") { scenario.texts().contains("Buyurtmangiz qabul qilindi") }
        assertEquals(before + 1, rule.server.store.list("orders").size())
        val order = lastOrder()
        assertEquals("Bunyodkor ko‘chasi, 7", order["address"].asString)
        // A pickup-point order is stored with region 1 and delivery_point_type -5.
        assertEquals(listOf(1, -5), listOf(order["region_id"].asInt, order["delivery_point_type"].asInt))
        assertEquals("cash", order["payment"].asString)
        assertEquals("+998901234567", order["phone"].asString)
        // Items keep the basket's order and quantities.
        assertEquals(listOf(1001 to 1, 1002 to 2), order["items"].asJsonArray.map { it.asJsonObject["product_id"].asInt to it.asJsonObject["quantity"].asInt })
        assertEquals(8_710_000, order["total"].asLong)
        // the placed order leaves the basket
        waitUntil("empty basket") { runBlocking { dao.getAll().first().isEmpty() } }
    }

    @Test
    fun aProductWithoutATrustPriceCountsAtItsPriceInTheProductsTotal() {
        // the basket takes the server's prices as the app starts
        rule.server.store.find("products", "id", 1002).addProperty("trust_price", 0)
        start(7, 1001 to 1, 1002 to 2)
        waitUntil("products") { text(R.id.products_price) == "8 700 000 so‘m" }
        // The products total stays 8 700 000, and the stored basket row now holds a trustPrice of
        // 0.
        assertEquals(0L, runBlocking { dao.getAll().first() }.first { it.id == 1002 }.trustPrice)
    }

    @Test
    fun couponLowersTheTotalAndAnOnlinePaymentIsTakenOnItsPageOnceApproved() {
        start(7, 1001 to 1, 1002 to 2)
        choosePickupPoint()
        waitUntil("delivery price") { text(R.id.total_price) == "8 710 000 so‘m" }
        // an unknown coupon is refused and leaves the total
        click(R.id.coupon_input)
        // An unknown code with spaces around it is refused, and the total stays unchanged.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.coupon).setText(" nosuch ")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        waitUntil("refusal") { ShadowDialog.getLatestDialog().window!!.decorView.find("Bunday kupon topilmadi") != null }
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("8 710 000 so‘m", text(R.id.total_price))
        click(R.id.coupon_input)
        // Entered in lower case. The order's coupon is compared upper-cased, and the store's
        // coupon is looked up as "NEWYEAR50".
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.coupon).setText("newyear50")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.continue_btn).performClick()
        waitUntil("coupon price") { text(R.id.coupon_price) == "50 000 so‘m" }
        // 8 710 000 − 50 000 = 8 660 000.
        assertEquals("8 660 000 so‘m", text(R.id.total_price))
        typePhone()
        tapOnScreen("Payme")
        click(R.id.continue_btn)
        // An online payer leads to the payment page, not the success screen. The order is already
        // in the store at this point.
        waitUntil("payment page") { destination() == R.id.payWithCardFragment }
        val order = lastOrder()
        assertEquals(listOf("NEWYEAR50", "payme"), listOf(order["coupon"].asString.uppercase(), order["payment"].asString))
        assertEquals(8_660_000, order["total"].asLong)
        assertTrue(rule.server.store.find("coupons", "code", "NEWYEAR50")["is_used"].asBoolean)
        // the payment stand-in declines: its page goes on to the failure address and the order stays unpaid
        scenario.payOnPage()
        assertTrue(scenario.pageShown().endsWith("status=failed"))
        assertEquals(8_660_000, lastOrder()["remained_amount"].asLong)
        // Once payments are approved, the second attempt reaches the success screen: paid 8 660
        // 000, remained 0.
        rule.server.store.paymentsApproved = true
        scenario.payOnPage()
        waitUntil("success screen") { destination() == R.id.successFragment }
        assertEquals(listOf(8_660_000L, 0L), listOf(lastOrder()["paid_amount"].asLong, lastOrder()["remained_amount"].asLong))
    }

    @Test
    fun theUserOrdersForThemselvesWithTheirOwnPhone() {
        // User 1's own profile is the default receiver. Without typePhone, the order's phone comes
        // from that profile.
        start(1, 1002 to 1)
        waitUntil("receiver") { scenario.texts().contains("Aziza Karimova") }
        choosePickupPoint()
        tapOnScreen("Naqd pul")
        click(R.id.continue_btn)
        waitUntil("order") { destination() == R.id.successFragment }
        assertEquals(listOf("Aziza Karimova", "+998901234567"), listOf(lastOrder()["full_name"].asString, lastOrder()["phone"].asString))
    }

    @Test
    fun anotherReceiverIsAddedAndTakesTheOrder() {
        start(1, 1002 to 1)
        waitUntil("receiver") { scenario.texts().contains("Aziza Karimova") }
        click(R.id.receiver)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.add_new_button).performClick()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.full_name).setText("Bobur")
        form.findViewById<View>(R.id.save_button).performClick()
        // the form stays open until every field is filled
        assertEquals(form.context.getString(R.string.empty_number), ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.subname).setText("Aliyev")
        form.findViewById<EditText>(R.id.phone_number).setText("971112233")
        form.findViewById<View>(R.id.save_button).performClick()
        // The new receiver shows as first name and surname, with the country prefix added to the
        // nine typed digits.
        waitUntil("new receiver") { scenario.texts().containsAll(listOf("Bobur Aliyev", "+998971112233")) }
        choosePickupPoint()
        tapOnScreen("Naqd pul")
        click(R.id.continue_btn)
        waitUntil("order") { destination() == R.id.successFragment }
        assertEquals(listOf("Bobur Aliyev", "+998971112233"), listOf(lastOrder()["full_name"].asString, lastOrder()["phone"].asString))
    }

    @Test
    fun orderNeedsADeliveryTypeAndTheCourierAnAddress() {
        start(7, 1002 to 1)
        typePhone()
        click(R.id.continue_btn)
        // Continuing before any region is chosen gives only a toast.
        assertEquals("Avval viloyatni tanlang", ShadowToast.getTextOfLatestToast())
        click(R.id.region)
        tapInSheet("Toshkent shahri")
        waitUntil("delivery types") { scenario.texts().contains("Yetkazib berish turi") }
        click(R.id.caption_view)
        tapInSheet("Kuryer")
        // the courier's city chosen, no address typed
        click(R.id.courier_city)
        tapInSheet("Chilonzor tumani")
        waitUntil("courier price") { text(R.id.delivery_price) == "30 000 so‘m" }
        click(R.id.continue_btn)
        assertEquals("Manzilni to‘liq kiriting", ShadowToast.getTextOfLatestToast())
        // A courier with a city but no address is stopped by a toast, and the app stays on the
        // checkout.
        assertEquals(R.id.createStandardPurchaseFragmentNew, destination())
    }

    /** The payers whose radio buttons the checkout's payer list shows checked. */
    private fun checkedPayers(): List<String> = scenario.read { activity ->
        val list = activity.findViewById<RecyclerView>(R.id.frag_checkout_payment_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<CompoundButton>(R.id.radio).isChecked }
            .map { it.findViewById<TextView>(R.id.payment_name).text.toString() }
    }

    @Test
    fun choosingAnotherPayerLeavesOnlyThatPayerChecked() {
        start(7, 1002 to 1)
        choosePickupPoint()
        tapOnScreen("Payme")
        waitUntil("Payme checked") { checkedPayers() == listOf("Payme") }
        // Requests made before this point are skipped, so only a shipping-price request caused by
        // the new choice counts.
        val asked = rule.server.requests.size
        tapOnScreen("Click")
        // the choice asks for the shipping price again; the list is laid out anew once it is answered
        waitUntil("price asked again") { rule.server.requests.drop(asked).any { "shipping-price" in it } }
        // Lets the relayout that follows the answer finish before the radio buttons are read.
        settle()
        assertEquals(listOf("Click"), checkedPayers())
    }

    /** The user's saved address in [region] and [city], the main one when [main]. */
    private fun saveAddress(id: Int, region: Int, city: Int, district: Int?, main: Boolean) =
        rule.server.store.list("addresses").add(com.google.gson.JsonParser.parseString(
            """{"id": $id, "user_id": 7, "region_id": $region, "city_id": $city, "district_id": $district, "landmark": "Metro yonida", "is_main": $main, "lat": null, "lng": null}"""))

    /** Home delivery in Toshkent, once the saved main [address] shows at its price. */
    private fun homeDelivery(address: String) {
        // Home delivery shows the saved main address and a delivery price of 20 000.
        typePhone()
        click(R.id.region)
        tapInSheet("Toshkent shahri")
        waitUntil("delivery types") { scenario.texts().contains("Yetkazib berish turi") }
        click(R.id.caption_view)
        tapInSheet("Uyga yetkazish")
        waitUntil("main address") { scenario.texts().contains(address) }
        waitUntil("home delivery price") { text(R.id.delivery_price) == "20 000 so‘m" }
    }

    @Test
    fun homeDeliveryTakesTheSavedMainAddress() {
        // Main address: region 1, city 11, district 111.
        saveAddress(1, 1, 11, 111, true)
        start(7, 1002 to 1)
        val address = "Toshkent shahri, Chilonzor tumani, Qatortol mahallasi, Metro yonida"
        homeDelivery(address)
        tapOnScreen("Naqd pul")
        click(R.id.continue_btn)
        waitUntil("order") { destination() == R.id.successFragment }
        // Every field is read with asString, so the numbers compare as "0" and "11". A
        // home-delivery order is stored with delivery_point_type 0.
        assertEquals(listOf(address, "0", "11"), listOf("address", "delivery_point_type", "city_id").map { lastOrder()[it].asString })
    }

    @Test
    fun anotherSavedAddressTakesTheOrderToItsRegionAtItsPrice() {
        saveAddress(1, 1, 11, 111, true)
        // A second address in region 2, city 21, with no district and not main. Its line in the
        // sheet has no district part.
        saveAddress(2, 2, 21, null, false)
        start(7, 1002 to 1)
        homeDelivery("Toshkent shahri, Chilonzor tumani, Qatortol mahallasi, Metro yonida")
        tapOnScreen("Manzilni o‘zgartirish")
        tapInSheet("Samarqand viloyati, Samarqand shahri, Metro yonida")
        waitUntil("Samarqand's price") { text(R.id.delivery_price) == "35 000 so‘m" }
        tapOnScreen("Naqd pul")
        click(R.id.continue_btn)
        waitUntil("order") { destination() == R.id.successFragment }
        // The order follows the chosen address: region 2, city 21, and 35 000 shipping.
        assertEquals(listOf(2, 21, 35_000), listOf("region_id", "city_id", "shipping").map { lastOrder()[it].asInt })
    }

    @Test
    fun thePickupPointsMapOpensAtTheChosenRegionAndItsRegionButtonShowsAnother() {
        start(7, 1002 to 1)
        openPickupPoints("Samarqand viloyati")
        click(R.id.point_on_map)
        waitUntil("map") { inner<ChooseDeliveryPointFragment>()?.view != null }
        val map = inner<ChooseDeliveryPointFragment>()!!
        val args = map.requireArguments()
        // The map opens at the chosen region's coordinates and region_id.
        assertEquals(listOf(39.6542, 66.9597), listOf(args.getDouble("lat"), args.getDouble("lng")))
        assertEquals(2, args.getInt("region_id"))
        // the map can't become ready here: the screen gets one that records its calls
        val recorder = MapRecorder()
        scenario.onActivity { map.onMapReady(recorder.map()) }
        // The screen fills addresses only after onMapReady, so the region button is tapped after
        // that.
        waitUntil("regions") { map.addresses.isNotEmpty() }
        scenario.onActivity { map.requireView().findViewById<View>(R.id.address_button).performClick() }
        // The condition itself clicks the region's row once the popup has laid it out, and returns
        // true only after a click.
        waitUntil("Toshkent shahri") {
            val rows = map.popupWindow.contentView as RecyclerView
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.address) }
                .firstOrNull { it.text == "Toshkent shahri" }?.performClick() != null
        }
        waitUntil("Toshkent's markers") {
            // Choosing Toshkent adds its pickup point's marker, found by the marker title.
            recorder.calls.filter { it.first == "addMarker" }.map { (it.second as MarkerOptions).title }.contains("Bunyodkor ko‘chasi, 7")
        }
        // The camera is moved by newLatLngZoom to latitude 41.2995, and the popup is closed after
        // the choice.
        assertTrue(recorder.calls.any { it.first == "newLatLngZoom" && (it.second as LatLng).latitude == 41.2995 })
        assertFalse(map.popupWindow.isShowing)
    }
}
