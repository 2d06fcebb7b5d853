/*
 * Signs in user 3 with a cached profile and opens the second page of the installment tab. It then
 * taps the first of the two transactions to show its receipt sheet. Sharing is expected to draw
 * the sheet's content into a picture named shareFile in the cache, send it through a chooser
 * wrapping ACTION_SEND, and show the share button again afterwards. Dismissing the sheet deletes
 * that file.
 */
package uz.asaxiy.market

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.nasiya.NasiyaFragment
import uz.asaxiy.utill.me.CachedMe
import uz.asaxiy.utill.sharedPreferences
import java.io.File

/** The checkout's shared click listener's receipt branch: a transaction's receipt shared as a picture. */
@RunWith(AppTestRunner::class)
class ReceiptShareTest {
    @get:Rule
    val rule = ServerRule()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Test
    fun aReceiptIsSharedAsThePictureOfItsSheet() {
        // The token and the cached profile are committed before launch, so the app starts signed
        // in as user 3.
        sharedPreferences.edit().putString("token", rule.server.store.signIn(3))
            .putString("me", Gson().toJson(CachedMe("100003", "", 250000, 40, null, "Dilnoza Rahimova", null, 3, false,
                "+998935556677", 3, true, null, true, false))).commit()
        scenario = launchHome()
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nasiyaFragment }
        waitUntil("installment tab") { scenario.screen() is NasiyaFragment }
        scenario.onActivity { scenario.screen()!!.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select() }
        waitUntil("transactions") {
            // Waits on the paging adapter's loaded snapshot, which holds two transactions for this
            // user.
            scenario.read { (it.findViewById<RecyclerView>(R.id.recycler_view).adapter as PagingDataAdapter<*, *>).snapshot().items.size } == 2
        }
        scenario.onActivity { it.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet has to be laid out before sharing, because the picture's width is compared to
        // its content's measured width.
        waitUntil("receipt drawn") { sheet.findViewById<View>(R.id.ll_content).measuredWidth > 0 }
        scenario.onActivity { sheet.findViewById<View>(R.id.share_button).performClick() }
        val chooser = scenario.read { shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java).toString().endsWith("shareFile"))
        // the picture is the receipt as drawn; the share button, hidden while drawing, shows again
        val file = File(scenario.read { it.cacheDir }, "shareFile")
        val picture = BitmapFactory.decodeFile(file.path)
        // The picture's width equals the laid-out width of ll_content, so the picture was drawn
        // from that view.
        assertEquals(sheet.findViewById<View>(R.id.ll_content).measuredWidth, picture.width)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.share_button).visibility)
        // closing the receipt deletes its picture
        scenario.onActivity { sheet.dismiss() }
        // Polled because the file is deleted asynchronously after the dismiss.
        waitUntil("picture deleted") { !file.exists() }
    }
}
