package uz.asaxiy.market

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * My reviews and its pages, published reviews, products waiting for a review, my questions, rating
 * a bought product.
 */
@RunWith(AppTestRunner::class)
class ReviewsTest : AccountScreens() {
    /** The page the reviews screen shows, once its list has items. */
    private fun page(index: Int): Fragment {
        // The item's listener is called directly with the index as both position and id, as a
        // user's pick would call it, and this switches the view pager.
        scenario.onActivity { find<AutoCompleteTextView>(R.id.auto_txt_fragment).onItemClickListener.onItemClick(null, null, index, index.toLong()) }
        var page: Fragment? = null
        waitUntil("page $index") {
            assertEquals(index, find<ViewPager2>(R.id.view_pager).currentItem)
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id. The view
            // check skips a page whose view is not made yet.
            page = screen()!!.childFragmentManager.fragments.firstOrNull { it.tag == "f$index" && it.view != null }
            (page?.view?.findViewById<RecyclerView>(R.id.rv)?.adapter?.itemCount ?: 0) > 0
        }
        // The wait ends only once the page's list has items, and that needs `page` to be set.
        return page!!
    }

    private fun Fragment.texts() = requireView().visibleTexts()

    @Test
    fun myReviewsPendingProductsAndQuestionsEachHaveTheirPage() {
        open(R.id.myReviewsFragment, R.id.my_reviews)
        assertTrue(page(0).texts().containsAll(listOf("Xiaomi Redmi Note 13 256 GB", "Kamerasi zo‘r, tez zaryadlanadi.", "Rahmat, Aziza!")))
        assertTrue(page(1).texts().contains("Samsung Galaxy A15 64 GB"))
        assertTrue(page(2).texts().containsAll(listOf("Kafolat muddati qancha?", "Bir yil.")))
    }

    @Test
    fun deletedReviewLeavesTheListAndItsProductWaitsForAReviewAgain() {
        open(R.id.myReviewsFragment, R.id.my_reviews)
        // The pending page is kept here so its list can still be watched after the reviews page is
        // shown.
        val pending = page(1)
        val reviews = page(0)
        reviews.requireView().findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.view.View>(R.id.image_menu).performClick()
        // The menu of the first review opens a dialog, and its delete row asks the server to
        // remove the review.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_delete).performClick()
        waitUntil("deleted") { ShadowToast.getTextOfLatestToast() == "Sharh o‘chirildi" }
        waitUntil("list empty") { reviews.requireView().findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount == 0 }
        // Two rows are expected: the item that waited before, plus the product of the deleted
        // review.
        waitUntil("pending again") { pending.requireView().findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount == 2 }
        // it waits with the date of the order it was bought in
        page(1)
        waitUntil("order's date") { pending.texts().contains("Buyurtma qilingan: 20.05.2024") }
        // The store itself must have lost the deleted review, not only the screen.
        assertTrue(rule.server.store.list("reviews").none { it.asJsonObject["id"].asInt == 10 })
    }

    /** From the products waiting for a review to the rating screen of the first one. */
    private fun rateFirstPending() {
        open(R.id.myReviewsFragment, R.id.my_reviews)
        page(1).requireView().findViewById<RecyclerView>(R.id.rv).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.view.View>(R.id.tv_leave_comment).performClick()
        waitUntil("rating screen") { destination() == R.id.rateProductFragment && shows("Samsung Galaxy A15 64 GB") }
    }

    @Test
    fun ratedProductAppearsAmongMyReviewsAndNoLongerWaits() {
        rateFirstPending()
        find<ScaleRatingBar>(R.id.rating).rating = 4f
        // Four stars show their label at once, with no server round trip.
        assertTrue(shows("Очень хорошо"))
        type(R.id.feedback, "Yengil va qulay telefon")
        click(R.id.send)
        waitUntil("sent") { ShadowToast.getTextOfLatestToast() == "Muvaffaqiyatli" && destination() == R.id.myReviewsFragment }
        assertTrue(page(0).texts().containsAll(listOf("Samsung Galaxy A15 64 GB", "Yengil va qulay telefon")))
        // The new review is taken to be the last one the store appended.
        assertEquals(4, rule.server.store.list("reviews").last().asJsonObject["vote"].asInt)
        // The rated product must have left the server's waiting list.
        assertTrue(rule.server.store.list("pending_reviews").none { it.asJsonObject["product_id"].asInt == 1002 })
    }

    @Test
    fun theRatingScreensSupportIsTheHelpCentresChat() {
        rateFirstPending()
        click(R.id.contact_support)
        waitUntil("chat") { destination() == R.id.helpCenterFragment }
    }

    @Test
    fun reviewWithoutTextIsRefusedAndTheScreenStays() {
        rateFirstPending()
        find<ScaleRatingBar>(R.id.rating).rating = 5f
        click(R.id.send)
        // Any dialog text counts as the refusal; its wording is not checked.
        waitUntil("refused") { dialogTexts().isNotEmpty() }
        assertEquals(R.id.rateProductFragment, destination())
        assertTrue(find<android.view.View>(R.id.send).isShown)
    }

    /** Has the server refuse [path] with [status] and the shop's error answer carrying [message], answering the others as usual. */
    private fun refuse(path: String, status: Int, message: String) {
        rule.server.answerInstead(path) { exchange, _ ->
            exchange.requestBody.readAllBytes()
            val body = """{"status":0,"message":"$message"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent in the headers is the byte count of the error body.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    @Test
    fun aRefusedReviewPhotoShowsTheServersMessageAndTheRatingScreenStays() {
        rateFirstPending()
        // The empty placeholder is kept so a change can be found by identity.
        val empty = find<ImageView>(R.id.image1).drawable
        click(R.id.image1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.gallery).performClick()
        // the gallery is a device: the picked image comes back through the screen's result
        val picked = File(System.getProperty("java.io.tmpdir"), "review-${System.nanoTime()}.png")
        picked.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        scenario.onActivity {
            // The shadow holds the intent the screen started for a result, and answering it with
            // the file's URI stands in for the gallery.
            val asked = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        }
        waitUntil("photo shown") { find<ImageView>(R.id.image1).drawable !== empty }
        // The refusal is set up only after the photo is shown, so it hits the upload made on send.
        refuse("product/upload-review-photo", 413, "Rasm hajmi juda katta")
        find<ScaleRatingBar>(R.id.rating).rating = 4f
        type(R.id.feedback, "Yengil va qulay telefon")
        click(R.id.send)
        // Waiting for either outcome lets a wrong navigation fail on the assertion below instead
        // of timing out.
        waitUntil("photo answered") { dialogTexts().isNotEmpty() || destination() != R.id.rateProductFragment }
        assertEquals(R.id.rateProductFragment, destination())
        assertTrue(dialogTexts().contains("Rasm hajmi juda katta"))
    }
}
