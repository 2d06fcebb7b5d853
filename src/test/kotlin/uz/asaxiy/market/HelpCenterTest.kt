/*
 * Tests the help-centre chat. sendFromChat signs in, opens the chat from the home bubble, checks
 * that in_chat is set, and sends a message that the store keeps as a right-aligned chat_messages
 * row. operatorAnswers writes a left-aligned, undelivered answer straight into the store. Inside
 * the chat, the answer must arrive by the screen's poll. After leaving the chat, in_chat goes
 * false, and the unique periodic work on_message is forced to run and must post a notification
 * with the answer.
 */
package uz.asaxiy.market

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import uz.asaxiy.utill.sharedPreferences
import java.time.Duration

/** The help-centre chat, the new-message poll out of the chat. */
@RunWith(AppTestRunner::class)
class HelpCenterTest : MemberScreenTest() {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Shared by the inserted row and the assertions, so both use the same text.
     */
    private val answer = "Buyurtmangiz ertaga yetkaziladi."

    /** A signed-in user opens the chat from the home screen's chat bubble and sends a message. */
    private fun sendFromChat() {
        signIn()
        scenario = launchHome()
        onActivity { it.findViewById<View>(R.id.chat_button_view).performClick() }
        at(R.id.helpCenterFragment)
        waitShows("Assalomu alaykum! Sizga qanday yordam bera olamiz?")
        // in_chat is true while the chat is open; the notification test checks it returns to
        // false.
        assertTrue(sharedPreferences.getBoolean("in_chat", false))
        type(R.id.message_et, "Buyurtmam qachon keladi?")
        click(R.id.send)
        // The input clears once the message has gone out.
        waitUntil("sent") { find<android.widget.EditText>(R.id.message_et).text.isEmpty() }
        waitShows("Buyurtmam qachon keladi?")
        // The user's own message is stored with align right.
        assertEquals("Buyurtmam qachon keladi?", rule.server.store.find("chat_messages", "align", "right")["data"].asString)
    }

    /** The help centre's operator answers the user, the app not yet told. */
    private fun operatorAnswers() = synchronized(rule.server.store) {
        rule.server.store.list("chat_messages").add(JsonParser.parseString(
            """{"id": 9, "user_id": 1, "align": "left", "data": "$answer", "date": 1765000100, "type": 1, "reply": "", "reply_id": null, "delivered": false}"""))
    }

    @Test
    fun sentMessageIsListedAndTheAnswerArrivesByThePoll() {
        sendFromChat()
        // The answer must not show before the insert, so the later waitShows proves the poll
        // fetched it.
        assertFalse(shows(answer))
        operatorAnswers()
        // Advances the main looper's clock ten seconds, so a timed poll comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        waitShows(answer)
        // the operator's answer is the only one: the greeting, the message and the answer
        assertEquals(3, find<androidx.recyclerview.widget.RecyclerView>(R.id.rv).adapter!!.itemCount)
    }

    @Test
    fun outOfTheChatTheAnswerIsNotified() {
        // Must run before sendFromChat, so the app's work is enqueued with the test WorkManager.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        sendFromChat()
        click(R.id.back_btn)
        at(R.id.homeFragment)
        assertFalse(sharedPreferences.getBoolean("in_chat", true))
        operatorAnswers()
        // single() fails unless exactly one work is enqueued under on_message.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("on_message").get().single()
        // Marks the period as elapsed, so the test driver runs the periodic work now.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(work.id)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitUntil("notification") {
            notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TEXT) == answer }
        }
    }
}
