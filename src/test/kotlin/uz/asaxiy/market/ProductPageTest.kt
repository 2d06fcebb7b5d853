/*
 * Opens products in MainActivity under Robolectric, backed by the rule server's store, and checks
 * the product page. The checks cover the price and review count, similar products, the image
 * viewer, the reviews and questions lists, asking a question and reviewing a bought product. The
 * first open launches the activity, and later opens reuse the same scenario to go to another
 * product, which the last-watched test depends on. The lookup helpers work on the current
 * destination fragment, so the waits poll until views and dialogs exist. Tests that post something
 * check the store and then see the result through the app.
 */
package uz.asaxiy.market

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.home.comment.LeaveCommentBSDF
import uz.asaxiy.utill.sharedPreferences

/** The product page, its images, reviews and questions, asking and reviewing. */
@RunWith(AppTestRunner::class)
class ProductPageTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Set by open or launchHome; open uses isInitialized to tell a first launch from a later one.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Starts the app and opens the product as the lists do (the first time in place of the splash). */
    private fun open(id: Int, signedIn: Boolean = false, name: String) {
        if (signedIn) sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).commit()
        // On the first open, the activity is launched and recorded in launched, and openPastSplash
        // is told to replace the splash. Later opens navigate from the page already shown.
        val first = !::scenario.isInitialized
        if (first) {
            scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
        }
        scenario.openPastSplash(R.id.singleProductFragment, bundleOf("id" to id), first)
        // The wait ends when seller_rating shows the product name given by the caller.
        waitUntil(name) { find<TextView>(R.id.seller_rating).text == name }
    }

    private fun destination() = scenario.destination()

    private fun screen() = scenario.screen()

    /**
     * Throws when there is no current screen, so call it only after open or a wait.
     */
    private fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun click(id: Int) = find<View>(id).performClick()

    private fun shows(text: String) = screen()?.view?.visibleTexts().orEmpty().any { text in it }

    /**
     * Returns null when no child has the tag; a fragment with that tag that is not a
     * DialogFragment would make the cast throw.
     */
    private fun dialog(tag: String) = screen()!!.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun pageShowsTheServersProductAndAddsItToTheBasket() {
        open(1001, name = "Samsung Galaxy A55 128 GB")
        assertTrue(shows("4 900 000 so‘m"))
        assertTrue(shows("Sharhlar (2)"))
        assertTrue(find<View>(R.id.rv_similar).visibleTexts().contains("Samsung Galaxy A15 64 GB"))
        assertTrue(find<View>(R.id.rv_companies).visibleTexts().contains("Asaxiy nasiya"))
        click(R.id.buy_button)
        assertEquals("Savatga qo‘shildi", ShadowToast.getTextOfLatestToast())
        assertTrue(find<View>(R.id.basket_text).isShown)
    }

    @Test
    fun imagesOpenFullScreen() {
        open(1001, name = "Samsung Galaxy A55 128 GB")
        // The pager's first child is its inner RecyclerView, whose position 0 holds the first
        // image.
        val pager = find<View>(R.id.vp_image) as androidx.viewpager2.widget.ViewPager2
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("image viewer") { dialog("ShowProductImageFragment")?.view != null }
        assertEquals("1/2", dialog("ShowProductImageFragment")!!.requireView().findViewById<TextView>(R.id.title).text)
    }

    @Test
    fun reviewsListShowsTheProductsReviews() {
        open(1001, name = "Samsung Galaxy A55 128 GB")
        click(R.id.layout_review)
        waitUntil("reviews") { destination() == R.id.commentFragment && shows("Kamerasi yaxshi, lekin og‘irroq.") }
    }

    @Test
    fun postedQuestionAppearsInTheList() {
        open(1001, signedIn = true, name = "Samsung Galaxy A55 128 GB")
        click(R.id.comment_button)
        waitUntil("question dialog") { dialog("CommentDialog")?.view != null }
        val sheet = dialog("CommentDialog")!!.requireView()
        sheet.findViewById<EditText>(R.id.feedback).setText("Qaysi ranglari bor?")
        sheet.findViewById<View>(R.id.btn_send).performClick()
        waitUntil("question sent") { ShadowToast.getTextOfLatestToast() == "Savolingiz yuborildi" }
        click(R.id.footer_text_3)
        click(R.id.layout_question)
        waitUntil("questions") { destination() == R.id.questionsFragment && shows("Qaysi ranglari bor?") }
    }

    @Test
    fun questionDialogSurvivesTheScreenBeingRecreated() {
        open(1001, signedIn = true, name = "Samsung Galaxy A55 128 GB")
        click(R.id.comment_button)
        waitUntil("question dialog") { dialog("CommentDialog")?.view != null }
        // Recreating the activity must restore both the product page and the open question dialog.
        scenario.recreate()
        waitUntil("question dialog again") {
            destination() == R.id.singleProductFragment && dialog("CommentDialog")?.view?.findViewById<View>(R.id.feedback)?.isShown == true
        }
    }

    @Test
    fun viewedProductIsAmongTheLastWatched() {
        open(1001, name = "Samsung Galaxy A55 128 GB")
        // The second open reuses the scenario, so the first product is expected among the last
        // watched on the second page.
        open(1003, name = "Xiaomi Redmi Note 13 256 GB")
        waitUntil("last watched") {
            find<View>(R.id.rv_last_watched_products).visibleTexts().contains("Samsung Galaxy A55 128 GB")
        }
    }

    @Test
    fun askingWithoutSigningInAsksToSignIn() {
        open(1001, name = "Samsung Galaxy A55 128 GB")
        click(R.id.comment_button)
        // Without a token, a plain Dialog asking the user to sign in is shown instead of the
        // CommentDialog fragment.
        assertEquals("Davom etish uchun tizimga kiring", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.title).text)
        assertTrue(dialog("CommentDialog") == null)
    }

    @Test
    fun boughtProductIsReviewedAndTheReviewListed() {
        // the home tab asks a signed-in user to review what the last order brought
        sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).commit()
        scenario = launchHome()
        // Lambdas re-read the screen on each call, so each wait sees the current sheet rather than
        // one captured before it existed.
        val sheet = { screen()?.childFragmentManager?.fragments?.filterIsInstance<LeaveCommentBSDF>()?.firstOrNull() }
        val list = { sheet()?.view?.findViewById<RecyclerView>(R.id.rv_products) }
        waitUntil("bought product") { list()?.visibleTexts()?.contains("Samsung Galaxy A15 64 GB") == true }
        list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_leave_comment).performClick()
        val details = { sheet()!!.childFragmentManager.fragments.firstOrNull()?.view }
        waitUntil("review sheet") { details() != null }
        // The first send has empty feedback; idling the looper and sleeping gives any request time
        // to reach the server before the check that none was posted.
        details()!!.findViewById<View>(R.id.tv_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        assertFalse(rule.server.requests.any { it == "POST product/post-review" })
        details()!!.findViewById<EditText>(R.id.feedback).setText("Arzon va chidamli")
        details()!!.findViewById<View>(R.id.tv_send).performClick()
        // The store is read under its own monitor while the server may be updating it.
        waitUntil("review kept") { synchronized(rule.server.store) { rule.server.store.list("reviews").toString().contains("Arzon va chidamli") } }
        // Dismissed on the main thread before the next product is opened.
        scenario.onActivity { ShadowDialog.getLatestDialog().dismiss() }
        // scenario is already set by launchHome, so open navigates to the product instead of
        // launching.
        open(1002, name = "Samsung Galaxy A15 64 GB")
        click(R.id.layout_review)
        waitUntil("review listed") { destination() == R.id.commentFragment && shows("Arzon va chidamli") }
    }
}
