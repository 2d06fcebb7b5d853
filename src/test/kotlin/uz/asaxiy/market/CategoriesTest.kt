/*
 * Tests category browsing in MainActivity: the root categories, the subcategory and deeper levels,
 * and each level's product list, all read from the test server's store. The helpers read what the
 * activity shows on the main thread through onActivity: row texts, the product names loaded into
 * the paging adapter, and the subcategory chips. The expected products come from catalog, which
 * filters the store's "products" by category ids, so every assertion compares the screen with the
 * seed. One test adds categories to the store before launching, so the app gets them from its
 * first requests.
 */
package uz.asaxiy.market

import android.view.View
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.MainActivity

/** The categories tab, subcategories and deeper levels, each down to a product list. */
@RunWith(AppTestRunner::class)
class CategoriesTest {
    /**
     * Each test gets its own server and store, which it may read and change.
     */
    @get:Rule
    val rule = ServerRule()

    /** The categories tab, opened from home by its bottom tab. */
    private fun categories(): ActivityScenario<MainActivity> {
        // The bottom tab is tapped by its menu id, and the method returns only after a root
        // category's name shows.
        val scenario = launchHome()
        scenario.onActivity { it.findViewById<View>(R.id.categoriesFragment).performClick() }
        waitUntil("root categories") { scenario.texts().contains("Elektronika") }
        return scenario
    }

    /** Taps the row of the list [listId] that shows [name]. */
    private fun ActivityScenario<MainActivity>.tap(listId: Int, name: String) {
        // Waits for the name first, because first() throws if no attached row shows it yet. Only
        // rows that are laid out, counted by childCount, are searched.
        waitUntil(name) { texts().contains(name) }
        onActivity { activity ->
            val list = activity.findViewById<RecyclerView>(listId)
            (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.name).text == name }.performClick()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun ActivityScenario<MainActivity>.products(): List<String> {
        var names = listOf<String>()
        // onActivity runs the block on the main thread before returning, so names is set when it
        // is returned. snapshot() holds only the pages loaded so far, which is why callers compare
        // inside waitUntil.
        onActivity { names = (it.findViewById<RecyclerView>(R.id.recycler_view).adapter as PagingDataAdapter<Product, *>).snapshot().items.map { p -> p.name } }
        return names
    }

    /**
     * Names of the store's products whose category_id is any of categories, in store order. A list
     * compared with it must keep that order.
     */
    private fun catalog(vararg categories: Int) = rule.server.store.list("products").map { it.asJsonObject }
        .filter { it.get("category_id").asInt in categories }.map { it.get("name").asString }

    @Test
    fun rootLeafCategoryOpensItsProducts() {
        categories().use { scenario ->
            assertEquals(listOf("Elektronika", "Kitoblar", "Maishiy texnika"), scenario.texts().filter { it in listOf("Elektronika", "Kitoblar", "Maishiy texnika") })
            scenario.tap(R.id.rv, "Maishiy texnika")
            waitUntil("its products") { scenario.products() == catalog(3) }
        }
    }

    @Test
    fun categoryWithChildrenOpensSubcategoriesWhoseLeafOpensProducts() {
        categories().use { scenario ->
            scenario.tap(R.id.rv, "Elektronika")
            waitUntil("subcategories") { scenario.texts().containsAll(listOf("Smartfonlar", "Noutbuklar")) }
            scenario.tap(R.id.rv, "Noutbuklar")
            waitUntil("laptops") { scenario.products() == catalog(12) }
        }
    }

    @Test
    fun deeperLevelOpensFromASubcategoryWithChildren() {
        categories().use { scenario ->
            scenario.tap(R.id.rv, "Elektronika")
            scenario.tap(R.id.rv, "Smartfonlar")
            waitUntil("third level") { scenario.texts().containsAll(listOf("Android smartfonlar", "iPhone")) }
            // A subcategory that has children opens dynamicSubcategoryFragment, not a product
            // list.
            scenario.onActivity { assertEquals(R.id.dynamicSubcategoryFragment, it.navController().currentDestination?.id) }
            scenario.tap(R.id.rv, "iPhone")
            waitUntil("iPhones") { scenario.products() == catalog(112) }
            // back from the list, "all products" of the level lists every phone
            scenario.onActivity { it.navController().popBackStack() }
            waitUntil("third level again") { scenario.texts().contains("Android smartfonlar") }
            scenario.onActivity { it.findViewById<View>(R.id.all_products).performClick() }
            // The level's "all products" covers both of its categories, 111 and 112. The tapped
            // "iPhone" showed only 112.
            waitUntil("all phones") { scenario.products() == catalog(111, 112) }
        }
    }

    /** The chips of the product list's subcategories, as shown. */
    private fun ActivityScenario<MainActivity>.chips(): List<String> {
        var names = listOf<String>()
        onActivity { a ->
            val list = a.findViewById<RecyclerView>(R.id.rv_categories)
            // Each chip row is a TextView itself, so the cast holds for every child.
            names = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        }
        return names
    }

    private fun ActivityScenario<MainActivity>.tapChip(name: String) = onActivity { a ->
        val list = a.findViewById<RecyclerView>(R.id.rv_categories)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == name }.performClick()
    }

    @Test
    fun moreThanFourSubcategoriesShowThreeChipsThatExpandAndCollapse() {
        // Five names: "Turkum 1" to "Turkum 5".
        val names = (1..5).map { "Turkum $it" }
        // Adds them as children of category 3 with ids 301 to 305 and slugs c301 to c305, before
        // launch so the list screen receives them.
        names.forEachIndexed { i, name ->
            rule.server.store.list("categories").add(JsonParser.parseString(
                """{"id": ${301 + i}, "name_uz": "$name", "name_ru": "$name", "parent_id": 3, "has_child": false, "image": "", "mobile_image": "", "main_image": "", "slug": "c${301 + i}"}"""))
        }
        val scenario = launchHome()
        // Opens category 3's product list directly, with the same arguments a category row passes.
        scenario.onActivity { it.navController().navigate(R.id.productListByCategoryFragment, bundleOf("categories" to arrayListOf(3), "name" to "Maishiy texnika")) }
        // With five subcategories, the collapsed row shows the first three names and then "Yana
        // 2", for the 5 − 3 names hidden.
        waitUntil("collapsed chips") { scenario.chips() == names.take(3) + "Yana 2" }
        scenario.tapChip("Yana 2")
        // Expanding shows all five names, and the last chip becomes "Kamroq".
        waitUntil("all chips") { scenario.chips() == names + "Kamroq" }
        scenario.tapChip("Kamroq")
        waitUntil("collapsed again") { scenario.chips() == names.take(3) + "Yana 2" }
        // a chip opens its own products
        scenario.tapChip("Turkum 2")
        // A chip opens a product list whose title is that chip's name.
        waitUntil("its list") { scenario.screen()?.view?.findViewById<TextView>(R.id.title)?.text == "Turkum 2" }
        // back, the list is its own again
        scenario.onActivity { it.navController().popBackStack() }
        waitUntil("own chips again") { scenario.chips() == names.take(3) + "Yana 2" }
        // Back on category 3, the products are again category 3's own.
        waitUntil("own products again") { scenario.products() == catalog(3) }
        // This test does not run inside use, so the scenario is closed here.
        scenario.close()
    }
}
