/*
 * Drives the profile tab's favourites and compare screens in a launched MainActivity against the
 * rule's fake server, then checks both the visible texts and the server's store. Each test starts
 * with openProfile, which has to run before any other helper because scenario is lateinit.
 * Favourites are seeded into and read back from user 1's favourites array in the store. The basket
 * is read from the app's database through the Dagger component, and compare entries go through
 * CompareStore before the compare screen opens. Checks poll with waitUntil because the screens
 * load and rebind asynchronously.
 */
package uz.asaxiy.market

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.di.DaggerAppComponent
import com.google.gson.JsonArray
import com.google.android.material.bottomnavigation.BottomNavigationView
import compare.CompareStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.market.ui.MainActivity

/** The user's favourites and the side-by-side compare, each reached from the profile tab. */
@RunWith(AppTestRunner::class)
class ProfileListsTest {
    @get:Rule
    val rule = ServerRule()
    private lateinit var scenario: ActivityScenario<MainActivity>
    /**
     * Read through the getter on every use, so it always reflects the rule's current server store.
     */
    private val store get() = rule.server.store

    private fun <T> onActivity(block: (MainActivity) -> T): T = scenario.read(block)

    private fun openProfile(signedIn: Boolean = true) {
        scenario = launchProfile(rule.server, signedIn)
    }

    private fun destination() = scenario.destination()
    private fun screen(): Fragment = scenario.screen()!!
    private fun click(id: Int) = onActivity { screen().requireView().findViewById<View>(id).performClick() }
    /**
     * Takes the product's name from the server store, so assertions match whatever the fixture
     * names are.
     */
    private fun name(id: Int) = store.find("products", "id", id)["name"].asString
    /**
     * Gives an empty list when user 1 has no favourites array, so a list cleared on the server
     * equals an empty list.
     */
    private fun favourites() = store.find("users", "id", 1).getAsJsonArray("favourites")?.map { it.asInt }.orEmpty()

    /** Taps [id] in the list's row of [product], once the list shows that row (it rebinds after each change). */
    private fun clickInRow(list: Int, product: Int, id: Int) = waitUntil("row of $product") {
        // Returns true only when a bound row with the product's name contains the target view, so
        // waitUntil keeps polling while the list is still loading or rebinding.
        onActivity {
            val rv = screen().requireView().findViewById<RecyclerView>(list)
            (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { row -> row.visibleTexts().contains(name(product)) }
                ?.findViewById<View>(id)?.performClick() != null
        }
    }

    /**
     * Blocks for the first emission of the basket flow and maps each product id to its count; one
     * added product gives {1001 to 1}.
     */
    private fun basket() = runBlocking {
        (App.appComponent as DaggerAppComponent).databaseDaoProvider.get().getAll().first().associate { it.id to it.count }
    }

    @Test
    fun favouritesGoToTheBasketAndLeaveTheListOnTheServer() {
        // The favourites are seeded before launch, so the first load of the list already contains
        // them.
        store.find("users", "id", 1).add("favourites", JsonArray().apply { add(1001); add(1005) })
        openProfile()
        click(R.id.favourite)
        waitUntil("favourites") { scenario.texts().containsAll(listOf(name(1001), name(1005))) }
        // 1002 is not in the seeded array, so its absence shows the list follows the server's
        // favourites and not the catalogue.
        assertFalse(scenario.texts().contains(name(1002)))

        clickInRow(R.id.rv, 1001, R.id.cart)
        assertEquals("Savatga qo‘shildi", ShadowToast.getTextOfLatestToast())
        // The database write follows the click asynchronously, so the basket is polled until it
        // holds exactly one of 1001.
        waitUntil("in the basket") { basket() == mapOf(1001 to 1) }

        clickInRow(R.id.rv, 1005, R.id.like)
        // The server store is checked first; the row disappears only after the list reloads, which
        // is checked on its own next.
        waitUntil("removed on the server") { favourites() == listOf(1001) }
        waitUntil("list reloaded") { !scenario.texts().contains(name(1005)) }
        clickInRow(R.id.rv, 1001, R.id.like)
        waitUntil("empty list") { scenario.texts().contains("Sevimli mahsulotlar yo‘q") }
        assertEquals(listOf<Int>(), favourites())
    }

    @Test
    fun withoutAConnectionFavouritesAreNotAskedForAndTheUserIsTold() {
        openProfile()
        val context = screen().requireContext()
        // The network is cleared after launch, so only the favourites screen, opened afterwards,
        // sees no connection.
        org.robolectric.Shadows.shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(R.id.favourite)
        waitUntil("favourites") { destination() == R.id.myFavouritesFragment }
        waitUntil("offline message") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.visibleTexts().orEmpty()
                .contains(context.getString(R.string.no_internet))
        }
        // No recorded request contains favourite-list, so the screen checks connectivity before
        // calling the server.
        assertFalse(rule.server.requests.any { it.contains("favourite-list") })
    }

    /** Puts the products on the compare list, opens compare from the profile and the category of the first. */
    private fun openCompare(signedIn: Boolean, vararg products: Int) {
        openProfile(signedIn)
        // Added after launch because CompareStore takes the screen's context; the entries must
        // exist before the compare button is clicked.
        products.forEach { CompareStore.add(screen().requireContext(), it) }
        // Signed-in and guest profiles show different compare buttons.
        click(if (signedIn) R.id.compare_button else R.id.compare_button2)
        // The category to tap is the first product's category_id, looked up in categories and
        // shown by its name_uz.
        val category = store.find("categories", "id", store.find("products", "id", products[0])["category_id"].asInt)["name_uz"].asString
        waitUntil("categories") { scenario.texts().contains(category) }
        onActivity {
            val list = screen().requireView().findViewById<android.view.ViewGroup>(R.id.list_container)
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.visibleTexts().contains(category) }.performClick()
        }
        waitUntil("compare") { destination() == R.id.compareFragment }
        waitUntil("products") { scenario.texts().contains(name(products[0])) }
    }

    @Test
    fun compareLinesUpTheCategorysProductsAndTheirCharacteristics() {
        // Only the first product's category is opened, so 1005 is on the compare list but is
        // expected to stay off this screen.
        openCompare(true, 1001, 1002, 1005)
        val texts = scenario.texts()
        assertTrue(texts.containsAll(listOf(name(1001), name(1002), "Mahsulot 1", "Mahsulot 2")))
        assertFalse(texts.contains(name(1005)))
        // Each characteristic lists the products' values in the cards' order; a value a product lacks is a dash
        val memory = texts.indexOf("Xotira")
        // Reads the four texts after the heading: a position label and a value for each card, such
        // as "1." followed by "128 GB".
        assertEquals(listOf("1.", "128 GB", "2.", "64 GB"), texts.subList(memory + 1, memory + 5))
        // Scrolling binds the second characteristic row, whose texts are not there to read until
        // it is bound.
        onActivity { screen().requireView().findViewById<RecyclerView>(R.id.compare_list_view).scrollToPosition(1) }
        waitUntil("second characteristic") { scenario.texts().contains("Operativ xotira") }
        val shown = scenario.texts()
        val ram = shown.indexOf("Operativ xotira")
        // The second product has no value for this characteristic, so its slot shows the dash.
        assertEquals(listOf("1.", "8 GB", "2.", "——"), shown.subList(ram + 1, ram + 5))

        clickInRow(R.id.product_list_view, 1002, R.id.like)
        waitUntil("favourite on the server") { favourites() == listOf(1002) }
        clickInRow(R.id.product_list_view, 1002, R.id.remove_button)
        waitUntil("removed") { !scenario.texts().contains(name(1002)) }
        // compareIds holds the ids as strings, and the remove button took out only 1002.
        assertEquals(setOf("1001", "1005"), CompareStore.compareIds)
        assertTrue(scenario.texts().contains(name(1001)))

        click(R.id.clear_button)
        // Checked right after the click, before the navigation that clearing triggers.
        assertEquals(setOf<String>(), CompareStore.compareIds)
        // The cleared list no longer has the category, so the screen goes back to the categories
        waitUntil("back to the categories") { destination() == R.id.compareCategoriesFragment }
    }

    @Test
    fun theCompareListsAddButtonGoesToTheHomeTab() {
        openProfile()
        click(R.id.compare_button)
        waitUntil("compare list") { destination() == R.id.compareCategoriesFragment }
        click(R.id.add_product)
        waitUntil("home") { destination() == R.id.homeFragment }
        // Both the destination and the bottom navigation's selected item have to move, so the tab
        // bar does not stay on profile.
        assertEquals(R.id.homeFragment, onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId })
    }

    @Test
    fun aGuestIsAskedToLogInBeforeMarkingAComparedFavourite() {
        openCompare(false, 1001)
        clickInRow(R.id.product_list_view, 1001, R.id.like)
        val prompt = ShadowDialog.getLatestDialog()
        // For a guest the tap shows a dialog, and the next assertion confirms that no
        // add-to-favourite request went out.
        assertTrue(prompt.isShowing)
        assertFalse(rule.server.requests.any { it.contains("add-to-favourite") })
    }
}
