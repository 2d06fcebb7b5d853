/*
 * Drives the news screens through the app against the test server: openNews signs in, launches
 * home and taps the news tile, and openNewsItem goes one step further into the first item. Each
 * test seeds or reads the server store's "news" and "news_comments" lists, so the assertions check
 * both what the screens show and what the server kept.
 */
package uz.asaxiy.market

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The news list, a news item and its comment box, its comments. */
@RunWith(AppTestRunner::class)
class NewsTest : MemberScreenTest() {

    private fun openNews() {
        signIn()
        scenario = launchHome()
        onActivity { it.findViewById<android.view.View>(R.id.frame_news).performClick() }
        at(R.id.notificationFragment)
        // Waiting for a seeded title to appear means the list has loaded before callers query the
        // RecyclerView.
        waitShows("Yangi do‘kon ochildi")
    }

    private fun openNewsItem() {
        openNews()
        val rv = find<RecyclerView>(R.id.rv)
        // Pins the seeded count at two, so this helper only holds when no news has been added to
        // the store first.
        assertEquals(2, rv.adapter!!.itemCount)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        at(R.id.notificationSingleFragment)
        waitShows("Barcha smartfonlarga 20% chegirma.")
    }

    @Test
    fun newsAreListedNewestFirst() {
        // The added item is dated later than the two seeded ones, so newest-first order puts its
        // title at position 0 of three rows.
        rule.server.store.list("news").add(JsonParser.parseString(
            """{"id": 3, "date": "2026-12-10", "title": {"uz": "Qishki savdo"}, "description": {"uz": "Qishki kiyimlarga chegirma."}}"""))
        openNews()
        val rv = find<RecyclerView>(R.id.rv)
        assertEquals(listOf("Qishki savdo", "Yangi yil chegirmalari", "Yangi do‘kon ochildi"),
            (0..2).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() })
    }

    @Test
    fun postedCommentIsListedUnderTheNewsItem() {
        openNewsItem()
        type(R.id.comment_et, "Qachongacha amal qiladi?")
        click(R.id.send_btn)
        // One comment is seeded, so a store size of 2 shows the post reached the server; the input
        // box clearing is checked separately.
        waitUntil("comment kept") { rule.server.store.list("news_comments").size() == 2 }
        waitUntil("box cleared") { find<android.widget.EditText>(R.id.comment_et).text.isEmpty() }
        click(R.id.comments_btn)
        at(R.id.commentsFragment)
        waitShows("Qachongacha amal qiladi?")
        assertTrue(shows("Ajoyib chegirma!"))
        assertTrue(shows("Rahmat!"))
    }

    @Test
    fun emptyCommentIsRefused() {
        openNewsItem()
        click(R.id.send_btn)
        waitUntil("error") { errorDialog()?.contains("Izoh matni bo‘sh") == true }
        // The count staying at the one seeded comment shows the empty text never reached the
        // store.
        assertEquals(1, rule.server.store.list("news_comments").size())
    }
}
