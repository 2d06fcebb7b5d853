/*
 * Tests the address and pickup-point screens against the in-process test server. saved seeds the
 * server store's address list. Each test then opens a screen or shows a sheet on the current one
 * and clicks through it on the activity's thread. It then uses waitUntil until the store or the
 * views reach the expected state. kept reads the store under its lock, because the server changes
 * it while the UI runs. Each test launches its own MainActivity and, where it needs an account,
 * signs user 1 in through the preferences before launch.
 */
package uz.asaxiy.market

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.basket.address.BasketAddressViewModel
import uz.asaxiy.market.ui.basket.address.ChooseMyAddressFragment
import uz.asaxiy.market.ui.basket.delivery_point.ChooseDeliveryPointFragment
import uz.asaxiy.market.ui.basket.delivery_point.DeliveryPointListFragment
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

/** The user's addresses, choosing and adding one at checkout, and the pickup points. */
@RunWith(AppTestRunner::class)
class AddressesTest {
    @get:Rule
    val rule = ServerRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * A getter, so each use reads the current server's store.
     */
    private val store get() = rule.server.store
    /**
     * This is the row text for region 1, city 11, district 111 with the landmark Metro yonida, as
     * seeded by saved(1, 1, 11, 111, ...).
     */
    private val chilonzor = "Toshkent shahri, Chilonzor tumani, Qatortol mahallasi, Metro yonida"
    /**
     * This is the row text for region 2, city 21 with no district and no landmark: only the region
     * and city names.
     */
    private val samarqand = "Samarqand viloyati, Samarqand shahri"

    /**
     * Runs block on the activity through the scenario and returns its result to the test thread.
     */
    private fun <T> onActivity(block: (MainActivity) -> T): T = scenario.read(block)

    /** An address user 1 saved before. */
    private fun saved(id: Int, region: Int, city: Int, district: Int?, landmark: String, main: Boolean) {
        val address = JsonObject()
        // district may be null. addProperty then stores a JSON null, and the app shows no district
        // for the address.
        listOf("id" to id, "user_id" to 1, "region_id" to region, "city_id" to city, "district_id" to district)
            .forEach { (k, v) -> address.addProperty(k, v) }
        address.addProperty("is_main", main)
        address.addProperty("landmark", landmark)
        // Every seeded address gets the same coordinates.
        address.addProperty("lat", 41.28)
        address.addProperty("lng", 69.2)
        // The address is appended directly to the store, so it must be seeded before the screen
        // asks the server for addresses.
        store.list("addresses").add(address)
    }

    /** Read under the store's lock, as the server changes the addresses in steps (the old main one first). */
    private fun kept() = synchronized(store) { store.list("addresses").map { it.asJsonObject.deepCopy() } }
    /**
     * single throws unless exactly one address is main, so this also checks that there are never
     * two main addresses or none.
     */
    private fun mainId() = kept().single { it["is_main"].asBoolean }["id"].asInt

    private fun signedInHome() {
        sharedPreferences.edit().putString("token", store.signIn(1)).commit()
        scenario = launchHome()
    }

    /**
     * The fragment shown now. Throws if there is none.
     */
    private fun screen(): Fragment = scenario.screen()!!

    /** Shows a sheet on the current screen, as the checkout shows its address and pickup point sheets. */
    private fun <T : DialogFragment> showOnScreen(sheet: T): T {
        // show runs on the main thread through onActivity. The sheet's view is created
        // asynchronously, which is why the next line waits for it.
        onActivity { sheet.show(screen().childFragmentManager, "sheet") }
        waitUntil("sheet") { sheet.view != null }
        return sheet
    }

    private fun rows(view: View, list: Int): List<View> {
        val rv = view.findViewById<RecyclerView>(list)
        // Only the laid-out children are returned, so a row scrolled out of the list would not be
        // found.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The list's row that shows [text] in [textView]. */
    private fun row(view: View, list: Int, textView: Int, text: String) =
        rows(view, list).firstOrNull { it.findViewById<TextView>(textView).text == text }

    private fun waitRow(view: () -> View?, list: Int, textView: Int, text: String): View {
        var found: View? = null
        // The row is stored in the same check that ends the wait, so the returned view is the one
        // that matched. view() may be null while the screen is not ready yet, in which case the
        // check just retries.
        waitUntil(text) { found = view()?.let { row(it, list, textView, text) }; found != null }
        return found!!
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed dialog's text can't match.
     */
    private fun dialogShows(text: String) =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.visibleTexts().orEmpty().any { text in it }

    /** Picks the row of the latest sheet's region or city list that shows [name]. */
    private fun pick(name: String) = waitUntil(name) {
        // The click happens inside the wait. Each check looks for the row again, and the wait ends
        // at the first successful click. A dialog without the list gives null, and the check
        // retries.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_address)
            ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.address).text == name }?.performClick() != null
    }

    /**
     * Starts signed in on home, then opens the profile tab and its my-addresses item. It waits for
     * each nav destination before the next click, because navigation completes asynchronously.
     */
    private fun openMyAddresses() {
        signedInHome()
        onActivity { it.findViewById<View>(R.id.profileFragment).performClick() }
        waitUntil("profile") { onActivity { it.navController().currentDestination?.id } == R.id.profileFragment }
        onActivity { screen().requireView().findViewById<View>(R.id.my_addresses).performClick() }
        waitUntil("my addresses") { onActivity { it.navController().currentDestination?.id } == R.id.myAddressesFragment }
    }

    /**
     * The my-addresses screen's view, which is null until that screen is created.
     */
    private fun addresses() = screen().view

    @Test
    fun myAddressesListsTheUsersAddressesSetsTheMainOneAndDeletes() {
        // Address 1 is the main one and has a district and a landmark. Address 2 has neither, so
        // its row shows only the region and city.
        saved(1, 1, 11, 111, "Metro yonida", true)
        saved(2, 2, 21, null, "", false)
        openMyAddresses()
        val first = waitRow(::addresses, R.id.rv, R.id.full_address, chilonzor)
        // The main address's row and the other rows carry different labels in main_address_text.
        assertEquals("Asosiy manzil", first.findViewById<TextView>(R.id.main_address_text).text)
        val second = waitRow(::addresses, R.id.rv, R.id.full_address, samarqand)
        assertEquals("Asosiy qilish", second.findViewById<TextView>(R.id.main_address_text).text)
        // the row's button makes it the main address; the list comes back with it first
        onActivity { second.findViewById<View>(R.id.menu).performClick() }
        // The store is checked first. The toast and the reordered list come only after the app
        // handles the server's answer, so each is waited for separately.
        waitUntil("new main address") { mainId() == 2 }
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "Asosiy manzil o‘zgartirildi" }
        waitUntil("main first") { rows(addresses()!!, R.id.rv).firstOrNull()?.findViewById<TextView>(R.id.full_address)?.text == samarqand }
        // the address's sheet deletes it
        val old = waitRow(::addresses, R.id.rv, R.id.full_address, chilonzor)
        // Pressing the row's main_address view opens that address's sheet. The assertion right
        // after it relies on the dialog showing during the click.
        onActivity { old.findViewById<View>(R.id.main_address).performClick() }
        assertTrue(dialogShows("Manzilni o‘chirish"))
        onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick() }
        // Only address 2 is left in the store. The row count and the toast follow the app's
        // handling of the answer.
        waitUntil("deleted") { kept().map { it["id"].asInt } == listOf(2) }
        waitUntil("one row") { rows(addresses()!!, R.id.rv).size == 1 }
        waitUntil("toast") { ShadowToast.getTextOfLatestToast() == "Manzil o‘chirildi" }
        // a new address is added from the list in the address form, and the list shows it
        onActivity { addresses()!!.findViewById<View>(R.id.add_address2).performClick() }
        waitUntil("address form") { onActivity { it.navController().currentDestination?.id } == R.id.addMyAddressFragment }
        // The form is found among the fragments of the screen's parent manager, where navigation
        // added it next to the list.
        val form = onActivity { screen().parentFragmentManager.fragments.filterIsInstance<AddMyAddressFragment>().single().requireView() }
        onActivity { form.findViewById<View>(R.id.region).performClick() }
        // The region comes first, because the city list depends on the region picked.
        pick("Samarqand viloyati")
        onActivity { form.findViewById<View>(R.id.city).performClick() }
        pick("Samarqand shahri")
        onActivity { form.findViewById<EditText>(R.id.address).setText("Registon") }
        onActivity { form.findViewById<View>(R.id.add_address).performClick() }
        // The new row joins the Samarqand region and city with the typed landmark.
        waitRow(::addresses, R.id.rv, R.id.full_address, "$samarqand, Registon")
    }

    @Test
    fun deletingTheMainAddressMakesTheOldestLeftMainAndAGoneAddressIsAnError() {
        saved(1, 1, 11, 111, "Metro yonida", true)
        saved(2, 2, 21, null, "", false)
        saved(3, 1, 12, null, "Bozor", false)
        openMyAddresses()
        val main = waitRow(::addresses, R.id.rv, R.id.full_address, chilonzor)
        onActivity { main.findViewById<View>(R.id.main_address).performClick() }
        onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick() }
        waitUntil("deleted") { kept().size == 2 }
        assertEquals(2, mainId())
        // an address deleted meanwhile (on another device) can't be deleted again
        val gone = waitRow(::addresses, R.id.rv, R.id.full_address, "Toshkent shahri, Yunusobod tumani, Bozor")
        // The address is removed from the store after its row is on screen, so the app still
        // offers it and the delete request finds nothing.
        store.list("addresses").remove(store.list("addresses").first { it.asJsonObject["id"].asInt == 3 })
        onActivity { gone.findViewById<View>(R.id.main_address).performClick() }
        onActivity { ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick() }
        // The server's not-found answer is shown in a dialog.
        waitUntil("error") { dialogShows("Manzil topilmadi") }
    }

    @Test
    fun aChosenSavedAddressBecomesTheCheckoutsAddress() {
        saved(1, 1, 11, 111, "Metro yonida", true)
        saved(2, 2, 21, null, "", false)
        signedInHome()
        var picked: MyAddress? = null
        // The chooser's callback records which address was picked.
        val chooser = showOnScreen(ChooseMyAddressFragment { address -> picked = address })
        val row = waitRow({ chooser.view }, R.id.rv, R.id.full_address, samarqand)
        onActivity { row.performClick() }
        // Choosing a row closes the sheet.
        waitUntil("sheet closed") { chooser.dialog?.isShowing != true }
        assertEquals(2, picked!!.id)
        // Taken from the activity's ViewModelStore with the app's factory. The checkout's
        // BasketAddressViewModel now holds the chosen address.
        val chosen = onActivity { ViewModelProvider(it, App.appComponent.viewModelFactory())[BasketAddressViewModel::class.java].selectedAddress.value }
        assertEquals(samarqand, chosen!!.fullAddress)
    }

    @Test
    fun anAddressAddedFromTheChooserIsKeptAndTheCheckoutIsTold() {
        signedInHome()
        val basketAddress = onActivity { ViewModelProvider(it, App.appComponent.viewModelFactory())[BasketAddressViewModel::class.java] }
        // A preset checkout address, which the chooser must clear once the server reports that the
        // user has no saved address.
        onActivity { basketAddress.setAddress(MyAddress(9, 1, 11, null, "", "", "", "", true, "", null, null, "", "")) }
        var changes = 0
        // onAddressChanged counts how many times the checkout is told about an address change.
        val chooser = showOnScreen(ChooseMyAddressFragment(onAddressChanged = { changes++ }))
        // no saved address: the empty view offers to add one, and the checkout's address is cleared
        waitUntil("empty view") { chooser.requireView().findViewById<View>(R.id.layout_empty).isShown }
        assertNull(basketAddress.selectedAddress.value)
        onActivity { chooser.requireView().findViewById<View>(R.id.add_address).performClick() }
        var form: AddMyAddressFragment? = null
        waitUntil("address form") {
            // The form opens in the chooser's own child manager, so it is looked up there rather
            // than in the nav host.
            form = chooser.childFragmentManager.fragments.filterIsInstance<AddMyAddressFragment>().firstOrNull()
            form?.view != null
        }
        onActivity { form!!.requireView().findViewById<View>(R.id.region).performClick() }
        pick("Samarqand viloyati")
        onActivity { form!!.requireView().findViewById<View>(R.id.city).performClick() }
        pick("Samarqand shahri")
        onActivity { form!!.requireView().findViewById<EditText>(R.id.address).setText("Registon") }
        onActivity { form!!.requireView().findViewById<View>(R.id.add_address).performClick() }
        waitUntil("kept") { kept().size == 1 }
        // On the test server the Samarqand picks are region 2 and city 21, the same ids that
        // render as samarqand elsewhere.
        assertEquals(listOf(2, 21), listOf("region_id", "city_id").map { kept()[0][it].asInt })
        // The callback ran once the address was kept.
        waitUntil("checkout told") { changes == 1 }
    }

    /**
     * Each call returns the activity-scoped instance built by the app's factory.
     */
    private fun pointViewModel() =
        onActivity { ViewModelProvider(it, App.appComponent.viewModelFactory())[DeliveryPointViewModel::class.java] }

    /**
     * Shows the pickup-point list sheet for the region id passed as its regionId argument.
     */
    private fun pointList(region: Int): DeliveryPointListFragment {
        signedInHome()
        return showOnScreen(DeliveryPointListFragment().apply { arguments = android.os.Bundle().apply { putInt("regionId", region) } })
    }

    /**
     * The titles of the laid-out rows, in list order.
     */
    private fun titles(sheet: DeliveryPointListFragment) =
        rows(sheet.requireView(), R.id.recycler_view).map { it.findViewById<TextView>(R.id.title_view).text.toString() }

    @Test
    fun pickupPointsAreSearchedFilteredByRegionAndOneIsChosen() {
        val sheet = pointList(1)
        // Region 1 has two points on the test server.
        waitUntil("region's points") { titles(sheet) == listOf("Chilonzor punkti", "Yunusobod punkti") }
        // Searching narrows the list to one match. Clearing the search brings both points back.
        onActivity { sheet.requireView().findViewById<EditText>(R.id.search_text).setText("amir temur") }
        waitUntil("searched") { titles(sheet) == listOf("Yunusobod punkti") }
        onActivity { sheet.requireView().findViewById<EditText>(R.id.search_text).setText("") }
        waitUntil("all again") { titles(sheet).size == 2 }
        // the filter lists the regions the sheet has when it opens
        waitUntil("regions") { pointViewModel().regionsState.value is Resource.Success }
        onActivity { sheet.requireView().findViewById<View>(R.id.filter_view).performClick() }
        // As in pick, the click happens inside the wait. This sheet's list is recycler_view, and
        // its rows show their names in address.
        waitUntil("Samarqand viloyati") {
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)?.let { rows(it, R.id.recycler_view) }
                .orEmpty().firstOrNull { it.findViewById<TextView>(R.id.address).text == "Samarqand viloyati" }?.performClick() != null
        }
        waitUntil("other region's points") { titles(sheet) == listOf("Samarqand punkti") }
        // Row 0 is the only row left after filtering.
        val row = rows(sheet.requireView(), R.id.recycler_view)[0]
        onActivity { row.findViewById<View>(R.id.set_button).performClick() }
        // 503 is the id of the Samarqand point on the test server.
        waitUntil("chosen") { pointViewModel().selectedPoint.value?.id == 503 }
        waitUntil("sheet closed") { sheet.dialog?.isShowing != true }
    }

    @Test
    fun anUnknownRegionsPointsAreAnError() {
        // Region 99 is unknown to the test server, and the error answer is shown in a dialog.
        pointList(99)
        waitUntil("error") { dialogShows("Viloyat topilmadi") }
    }

    @Test
    fun theMapShowsTheRegionsPointsFromTheList() {
        val sheet = pointList(1)
        waitUntil("points") { titles(sheet).size == 2 }
        // Row 1 is the second point, so the camera should open on it rather than on the first.
        onActivity { rows(sheet.requireView(), R.id.recycler_view)[1].findViewById<View>(R.id.map_button).performClick() }
        var map: ChooseDeliveryPointFragment? = null
        waitUntil("map sheet") {
            map = sheet.childFragmentManager.fragments.filterIsInstance<ChooseDeliveryPointFragment>().firstOrNull()
            // The wait also covers the points reaching the view model, because the markers are
            // drawn from them.
            map?.view != null && pointViewModel().deliveryPointState.value is Resource.Success
        }
        // the map can't become ready here: the screen's own callback gets one that records its calls
        val recorder = MapRecorder()
        // calls holds (method name, argument) pairs that the recording map appends to.
        val calls = recorder.calls
        onActivity { map!!.onMapReady(recorder.map()) }
        // each point's marker comes once its company's logo has loaded
        waitUntil("markers") { calls.count { it.first == "addMarker" } == 2 }
        val markers = calls.filter { it.first == "addMarker" }.map { it.second as MarkerOptions }.associateBy { it.title }
        assertEquals(setOf("Bunyodkor ko‘chasi, 7", "Amir Temur shoh ko‘chasi, 107"), markers.keys)
        // The delta is zero, so the marker must carry the server's longitude exactly.
        assertEquals(69.2891, markers["Amir Temur shoh ko‘chasi, 107"]!!.position.longitude, 0.0)
        // Every marker has an icon, so none was added before its logo had loaded.
        assertTrue(markers.values.all { it.icon != null })
        // the camera opens on the point the list's map button was pressed for
        assertTrue(calls.any { it.first == "newLatLngZoom" && (it.second as com.google.android.gms.maps.model.LatLng).latitude == 41.3662 })
        // The back button closes the map sheet.
        onActivity { map!!.requireView().findViewById<View>(R.id.back_btn).performClick() }
        waitUntil("map closed") { map!!.dialog?.isShowing != true }
    }
}
