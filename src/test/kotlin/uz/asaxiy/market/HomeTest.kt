/*
 * JVM tests that drive MainActivity's home screen against the rule's server and check that each
 * list shows the same product names as the server store, in the same order. catalog filters the
 * store's product objects and returns their names. products reads the items a paged list has
 * loaded so far. Each test taps views through onActivity and then polls with waitUntil until the
 * expected list or text appears. The filter helpers build on each other: openFilter navigates to a
 * category list and opens its filter dialog, and filterBy128 then ticks a value in that dialog and
 * checks the narrowed list.
 */
package uz.asaxiy.market

import android.app.Dialog
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.domain.home.story.StoriesAndCategories
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.MainActivity

/** Home feed, product-type tabs, weekly deals, stories, search, product list, filter. */
@RunWith(AppTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Returns the names of the store's products that satisfy where, kept in store order. The
     * default predicate keeps every product. The tests compare the result with whole lists using
     * assertEquals, so the screen must keep the same order as well as the same names.
     */
    private fun catalog(where: (JsonObject) -> Boolean = { true }) =
        rule.server.store.list("products").map { it.asJsonObject }.filter(where).map { it.get("name").asString }

    /** The products the paged list [id] holds so far. */
    @Suppress("UNCHECKED_CAST")
    private fun ActivityScenario<MainActivity>.products(id: Int): List<String> {
        // The result is assigned inside onActivity, which runs its block on the main thread and
        // returns only after the block ends. That is why names is already set when it is returned.
        var names = listOf<String>()
        // snapshot().items holds only the items loaded so far, without placeholders, so the result
        // grows as further pages arrive. The cast fails if the list's adapter is not a
        // PagingDataAdapter.
        onActivity { names = ((it.findViewById<RecyclerView>(id).adapter as PagingDataAdapter<Product, *>).snapshot().items.map { p -> p.name }) }
        return names
    }

    @Test
    fun homeShowsFeedAndItsCategoryChipOpensTheCategoryList() {
        launchHome().use { scenario ->
            scenario.onActivity {
                // The strip must hold five entries: two with empty names followed by three named
                // ones. That makes position 2, clicked below, the entry named Elektronika.
                @Suppress("UNCHECKED_CAST")
                val strip = (it.findViewById<RecyclerView>(R.id.rv_category).adapter as ListAdapter<StoriesAndCategories, *>).currentList
                assertEquals(listOf("", "", "Elektronika", "Kitoblar", "Maishiy texnika"), strip.map { c -> c.name })
                @Suppress("UNCHECKED_CAST")
                val weekly = (it.findViewById<RecyclerView>(R.id.rv_weekly_product).adapter as ListAdapter<Product, *>).currentList
                // The weekly strip must show exactly the products whose discount_till is above
                // zero, in store order.
                assertEquals(catalog { p -> p.get("discount_till").asLong > 0 }, weekly.map { p -> p.name })
                // the stories come before the root categories
                it.findViewById<RecyclerView>(R.id.rv_category).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            }
            // The chip click navigates and the list loads asynchronously, so the test first waits
            // for any item before it compares the whole list.
            waitUntil("category list") { scenario.products(R.id.recycler_view).isNotEmpty() }
            // The category screen must list exactly the products whose category_id is 111, 112 or
            // 12, in store order.
            assertEquals(catalog { it.get("category_id").asInt in listOf(111, 112, 12) }, scenario.products(R.id.recycler_view))
        }
    }

    @Test
    fun productTypeTabListsItsProductsAndAddsToTheRoomBasket() {
        launchHome().use { scenario ->
            val popular = catalog { it.getAsJsonArray("list_types").any { t -> t.asInt == 1 } }
            waitUntil("first tab") { scenario.products(R.id.rv) == popular }
            // Row 0 is the first product of the popular list, so the basket row checked below must
            // carry popular[0]'s name.
            scenario.onActivity { it.findViewById<RecyclerView>(R.id.rv).getChildAt(0).findViewById<View>(R.id.layout_basket_button).performClick() }
            // The basket's SQLite file is looked up through the application context, because the
            // test reads the table directly rather than going through the app.
            val db = ApplicationProvider.getApplicationContext<Context>().getDatabasePath("asaxiymarket.db").path
            waitUntil("product in the basket table") {
                // Each poll opens the file read-only and closes both the cursor and the database
                // through use, so nothing stays open between polls. The check passes once the
                // first row has popular[0]'s name and a count of 1.
                SQLiteDatabase.openDatabase(db, null, SQLiteDatabase.OPEN_READONLY).use { d ->
                    d.rawQuery("select name, count from basket", null).use { c -> c.moveToFirst() && c.getString(0) == popular[0] && c.getInt(1) == 1 }
                }
            }
            // The basket tab's badge counts the Room basket
            waitUntil("basket badge") {
                // The badge is read on the main thread. A missing badge counts as 0, so the poll
                // keeps waiting until a badge exists and shows 1.
                var number = 0
                scenario.onActivity { number = it.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.basketFragment)?.number ?: 0 }
                number == 1
            }
        }
    }

    @Test
    fun weeklyDealsListsTheDiscountedProducts() {
        launchHome().use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.tv_weekly_all_products).performClick() }
            // After the tap on the link to all weekly products, the full paged list must equal the
            // discounted products, the same set as the home strip.
            waitUntil("weekly list") { scenario.products(R.id.rv_weekly_products) == catalog { it.get("discount_till").asLong > 0 } }
        }
    }

    @Test
    fun storyOpensFromTheStripAndMovesOnWhenItsBarFills() {
        launchHome().use { scenario ->
            scenario.onActivity { it.findViewById<RecyclerView>(R.id.rv_category).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
            waitUntil("first story") { scenario.texts().contains("Galaxy A55") }
            // both pages of the first story fill, then the second story shows
            waitUntil("second story") { scenario.texts().contains("Eng ko‘p o‘qilganlar") }
        }
    }

    @Test
    fun storyWithoutABackgroundColourStillOpens() {
        // This is the first item of the first story in the store. It is edited before launchHome,
        // so the stories the app fetches already carry the change.
        val first = rule.server.store.list("stories")[0].asJsonObject.getAsJsonArray("items")[0].asJsonObject
        first.addProperty("bg_color", "")
        launchHome().use { scenario ->
            scenario.onActivity { it.findViewById<RecyclerView>(R.id.rv_category).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
            waitUntil("story shown") { scenario.texts().contains("Galaxy A55") }
        }
    }

    @Test
    fun storyAfterOneWithoutAnActionShowsItsButtonAgain() {
        // The first story's first item gets type 0. The test then expects that story's button to
        // be INVISIBLE and the following story's button text to show.
        rule.server.store.list("stories")[0].asJsonObject.getAsJsonArray("items")[0].asJsonObject.addProperty("type", 0)
        launchHome().use { scenario ->
            scenario.onActivity { it.findViewById<RecyclerView>(R.id.rv_category).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
            // scenario.read returns the value the block computes from the activity, here the
            // button's visibility.
            waitUntil("first story, no button") { scenario.texts().contains("Galaxy A55") && scenario.read { it.findViewById<View>(R.id.button).visibility } == View.INVISIBLE }
            waitUntil("second story's button") { scenario.texts().contains("Batafsil") }
        }
    }

    @Test
    fun searchShowsMatchingProductsAndSaysWhenNothingMatches() {
        launchHome().use { scenario ->
            scenario.onActivity { it.findViewById<View>(R.id.search_view).performClick() }
            // The text is set in a separate main-thread block after the click, so the search
            // screen the click opens is in place first.
            scenario.onActivity { it.findViewById<EditText>(R.id.search_view).setText("iphone") }
            // The query is typed in lower case while the expected names are matched on "iPhone".
            // The results must therefore match regardless of case.
            waitUntil("results") { scenario.products(R.id.recycler_view) == catalog { it.get("name").asString.contains("iPhone") } }
            // No product name contains this query, so the screen must show its empty-result text
            // instead of rows.
            scenario.onActivity { it.findViewById<EditText>(R.id.search_view).setText("zzz") }
            waitUntil("nothing found") { scenario.texts().contains("Hech narsa topilmadi") }
        }
    }

    @Test
    fun productListSortsAndPagesToTheEnd() {
        launchHome().use { scenario ->
            scenario.onActivity { it.navController().navigate(R.id.productListByCategoryFragment, Bundle()) }
            waitUntil("sorts") { scenario.texts().contains("Ommabop") }
            scenario.onActivity { it.findViewById<View>(R.id.sort_title).performClick() }
            // Every step up to the row is null-checked, so the poll stays false until the sort
            // dialog exists and its second row is bound.
            waitUntil("sort dialog") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_sort)?.findViewHolderForAdapterPosition(1) != null }
            // Row 1 of the sort list is the choice the test expects to order the products by
            // rising trust_price.
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_sort).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // sortedBy is stable, so products with equal trust_price keep their store order in the
            // expected list.
            val byPrice = rule.server.store.list("products").map { it.asJsonObject }.sortedBy { it.get("trust_price").asLong }.map { it.get("name").asString }
            // scrolling to the end loads the second page; the third comes back empty and ends the list
            waitUntil("all products, cheapest first") {
                // Every poll scrolls to the last loaded item, which makes the list ask for its
                // next page. The condition holds only once every page has loaded in price order.
                scenario.onActivity { val list = it.findViewById<RecyclerView>(R.id.recycler_view); list.scrollToPosition(list.adapter!!.itemCount - 1) }
                scenario.products(R.id.recycler_view) == byPrice
            }
        }
    }

    /** The list of category 11, its filter opened: the dialog once it shows its values. */
    private fun ActivityScenario<MainActivity>.openFilter(): Dialog {
        // The list is opened for category 11, and the test expects six products in it.
        onActivity { it.navController().navigate(R.id.productListByCategoryFragment, bundleOf("categories" to arrayListOf(11))) }
        waitUntil("category list") { products(R.id.recycler_view).size == 6 }
        onActivity { it.findViewById<View>(R.id.filter_button).performClick() }
        return filterDialog()
    }

    private fun filterDialog(): Dialog {
        // Each step in the chain may be null while the dialog is still being built. The condition
        // then stays false rather than throwing, and passes only once the "128 GB" value is
        // visible.
        waitUntil("filter values") { ShadowDialog.getLatestDialog()?.window?.decorView?.visibleTexts()?.contains("128 GB") == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Ticks 128 GB in [dialog] and applies it: the list shows only those products. */
    private fun ActivityScenario<MainActivity>.filterBy128(dialog: Dialog) {
        // The first group row of the dialog's list holds its own inner list of values. Its second
        // child is tapped next, as the value whose products are checked below.
        val memory = dialog.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).findViewById<RecyclerView>(R.id.rv_inside)
        memory.getChildAt(1).findViewById<View>(R.id.name).performClick()
        // Saving closes the selection and reloads the category list with the ticked value.
        dialog.findViewById<View>(R.id.filter_save_button).performClick()
        // Expected: the products in category 111 or 112 whose options.memory array contains 2, in
        // store order.
        val with128 = catalog { it.get("category_id").asInt in listOf(111, 112) && it.getAsJsonObject("options").getAsJsonArray("memory").any { v -> v.asInt == 2 } }
        waitUntil("filtered list") { products(R.id.recycler_view) == with128 }
    }

    @Test
    fun filterNarrowsTheCategoryList() {
        launchHome().use { scenario -> scenario.filterBy128(scenario.openFilter()) }
    }

    @Test
    fun filterOpenWhenTheScreenIsRecreatedNarrowsTheNewList() {
        launchHome().use { scenario ->
            val before = scenario.openFilter()
            // recreate destroys and rebuilds the activity. The old dialog object stays referenced
            // in before, so waiting for a different latest dialog shows that the filter came back
            // by itself. The second filterBy128 then proves it narrows the rebuilt screen's list.
            scenario.recreate()
            waitUntil("filter again") { ShadowDialog.getLatestDialog() !== before }
            scenario.filterBy128(filterDialog())
        }
    }
}
