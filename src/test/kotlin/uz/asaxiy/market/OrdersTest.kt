package uz.asaxiy.market

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.orders.standard.OrdersStandardPurchaseFragment

/** J93 the standard orders list and its status filter. */
@RunWith(AppTestRunner::class)
class OrdersTest : AccountScreens() {
    private lateinit var page: OrdersStandardPurchaseFragment

    /** The orders page, as the orders screen's pager shows it. */
    private fun openStandardOrders() {
        open(R.id.myReviewsFragment)
        scenario.onActivity {
            page = OrdersStandardPurchaseFragment()
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        }
    }

    private fun orders(): List<String> {
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rv)
        return (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView?.visibleTexts()?.first() }
    }

    @Test
    fun ordersAreTheServersForTheUserNewestFirstAndFilteredByStatus() {
        openStandardOrders()
        waitUntil("orders") { page.view != null && orders().size == 3 }
        assertEquals(listOf("Buyurtma №503", "Buyurtma №502", "Buyurtma №501"), orders())
        // the filter button of the orders screen
        scenario.onActivity { ViewModelProvider(it, App.appComponent.viewModelFactory())[MainViewModel::class.java].mutableLogged.value = 0 }
        waitUntil("statuses") { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_sort)?.findViewHolderForAdapterPosition(2) != null }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_sort).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil("delivered orders") { orders() == listOf("Buyurtma №501") }
    }
}
