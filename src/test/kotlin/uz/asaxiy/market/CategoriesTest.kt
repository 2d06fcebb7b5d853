package uz.asaxiy.market

import android.view.View
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.ui.MainActivity

/** J33-J35: the categories tab, subcategories and deeper levels, each down to a product list. */
@RunWith(AppTestRunner::class)
class CategoriesTest {
    @get:Rule
    val rule = ServerRule()

    /** The categories tab, opened from home by its bottom tab. */
    private fun categories(): ActivityScenario<MainActivity> {
        val scenario = launchHome()
        scenario.onActivity { it.findViewById<View>(R.id.categoriesFragment).performClick() }
        waitUntil("root categories") { scenario.texts().contains("Elektronika") }
        return scenario
    }

    /** Taps the row of the list [listId] that shows [name]. */
    private fun ActivityScenario<MainActivity>.tap(listId: Int, name: String) {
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
        onActivity { names = (it.findViewById<RecyclerView>(R.id.recycler_view).adapter as PagingDataAdapter<Product, *>).snapshot().items.map { p -> p.name } }
        return names
    }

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
            scenario.onActivity { assertEquals(R.id.dynamicSubcategoryFragment, it.navController().currentDestination?.id) }
            scenario.tap(R.id.rv, "iPhone")
            waitUntil("iPhones") { scenario.products() == catalog(112) }
            // back from the list, "all products" of the level lists every phone
            scenario.onActivity { it.navController().popBackStack() }
            waitUntil("third level again") { scenario.texts().contains("Android smartfonlar") }
            scenario.onActivity { it.findViewById<View>(R.id.all_products).performClick() }
            waitUntil("all phones") { scenario.products() == catalog(111, 112) }
        }
    }
}
