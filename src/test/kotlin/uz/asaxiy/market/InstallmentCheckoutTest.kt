package uz.asaxiy.market

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.basket.BasketViewModel
import uz.asaxiy.market.ui.basket.installment.web_view.UzumNasiyaWebViewFragment
import uz.asaxiy.utill.sharedPreferences

/** J48, J50, J51: the installment checkout, its order's message and the Uzum Nasiya application page. */
@RunWith(AppTestRunner::class)
class InstallmentCheckoutTest {
    @get:Rule
    val rule = ServerRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    /** A signed-in user (user 1 of the seed) with product [id] in the basket. */
    private fun signInWithBasket(id: Int, price: Long) {
        val token = rule.server.store.signIn(1)
        val profile = rule.server.store.user(token)["profile"].asJsonObject
        sharedPreferences.edit().putString("token", token).putString("me", profile.toString())
            .putBoolean("first_login", false).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            val basket = App.appComponent.viewModelFactory().create(BasketViewModel::class.java)
            runBlocking {
                basket.basketUseCase.addProduct(
                    BasketProduct(id, "product $id", "", false, price, price, price, "", emptyList(), 1, true, isSpecialDiscount = false),
                    false,
                )
            }
        }
    }

    /** Opens the checkout as the installment basket does, for [company]'s offer of [months]. */
    private fun openCheckout(companyId: Int, months: Int, monthly: Int, vararg items: Int) {
        val company = Company(companyId, "", "company $companyId", "", true, "$months oy", 30000000, monthly, monthly * months, null)
        scenario.onActivity {
            val options = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
            it.navController().navigate(
                R.id.createInstallmentPlanFragmentNew,
                bundleOf("fromBasket" to true, "company" to company, "installmentId" to months, "monthlyPayment" to monthly, "selectedItems" to items),
                options,
            )
        }
        waitUntil("checkout") { destination() == R.id.createInstallmentPlanFragmentNew && screen()?.view != null }
    }

    private fun destination(): Int? {
        var id: Int? = null
        scenario.onActivity { id = it.navController().currentDestination?.id }
        return id
    }

    private fun screen(): Fragment? {
        var fragment: Fragment? = null
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
            fragment = host.childFragmentManager.primaryNavigationFragment
        }
        return fragment
    }

    private fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun typePassport(seria: String, number: String, birthday: String) = scenario.onActivity {
        find<EditText>(R.id.passport_seria).setText(seria)
        find<EditText>(R.id.passport_number).setText(number)
        find<EditText>(R.id.birthday).setText(birthday)
    }

    private fun orders() = rule.server.store.list("installment_orders").map { it.asJsonObject }

    private fun message(): DialogFragment? =
        screen()?.childFragmentManager?.findFragmentByTag("InstallmentMessageDF") as DialogFragment?

    @Test
    fun checkoutWithAConfirmedPassportPlacesTheOrderAndShowsItsMessage() {
        signInWithBasket(1001, 4_900_000)
        openCheckout(6, 12, 506_334, 1001)
        waitUntil("the ordered product") { find<View>(R.id.rv_products).visibleTexts().contains("product 1001") }
        assertEquals("506 334 so‘m", find<TextView>(R.id.installment_monthly).text.toString())
        typePassport("AB", "1234567", "15.04.1992")
        waitUntil("session confirmed") { ShadowToast.getTextOfLatestToast() == "Pasport ma’lumotlari tasdiqlandi" }
        assertTrue(rule.server.store.user(sharedPreferences.getString("token", ""))["profile"].asJsonObject["is_verified_session"].asBoolean)

        scenario.onActivity { find<View>(R.id.accept_button).performClick() }
        waitUntil("order message") { message()?.dialog?.isShowing == true }
        val order: JsonObject = orders().single()
        assertEquals(6, order["company_id"].asInt)
        assertEquals(12, order["months"].asInt)
        assertEquals(4_900_000L * 124 / 100, order["total"].asLong)
        assertEquals("AB1234567", order["passport"].asString)
        assertTrue(message()!!.requireView().visibleTexts().any { it.contains("№${order["id"].asInt}") })

        // J50: closing the message empties the basket and leaves the checkout
        scenario.onActivity { message()!!.requireView().findViewById<View>(R.id.close).performClick() }
        waitUntil("back from the checkout") { destination() != R.id.createInstallmentPlanFragmentNew }
    }

    @Test
    fun anUzumNasiyaOrderGoesOnToItsApplicationPage() {
        signInWithBasket(1003, 3_100_000)
        openCheckout(2, 6, 609_834, 1003)
        waitUntil("the ordered product") { find<View>(R.id.rv_products).visibleTexts().contains("product 1003") }
        typePassport("AB", "1234567", "15.04.1992")
        waitUntil("session confirmed") { ShadowToast.getTextOfLatestToast() == "Pasport ma’lumotlari tasdiqlandi" }
        scenario.onActivity { find<View>(R.id.accept_button).performClick() }
        waitUntil("order message") { message()?.dialog?.isShowing == true }
        scenario.onActivity { message()!!.requireView().findViewById<View>(R.id.close).performClick() }

        // J51: the application page of the order opens over the app
        var page: UzumNasiyaWebViewFragment? = null
        waitUntil("application page") {
            scenario.onActivity { page = it.supportFragmentManager.findFragmentByTag("UzumNasiyaWebViewFragment") as UzumNasiyaWebViewFragment? }
            page?.view != null
        }
        val id = orders().single()["id"].asInt
        assertEquals("https://nasiya.example/application/$id", page!!.requireArguments().getString("url"))
        scenario.onActivity { page!!.requireView().findViewById<View>(R.id.back_btn).performClick() }
        waitUntil("page closed") { page!!.dialog?.isShowing != true }
    }

    @Test
    fun anUnconfirmedPassportAsksForIdentificationAndNoOrderIsMade() {
        signInWithBasket(1001, 4_900_000)
        openCheckout(6, 12, 506_334, 1001)
        typePassport("AC", "7654321", "01.01.1990")
        waitUntil("session alert") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        scenario.onActivity { ShadowAlertDialog.getLatestAlertDialog()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick() }
        waitUntil("identification") { destination() == R.id.identificationFragment }
        assertTrue(orders().isEmpty())
    }
}
