/*
 * Checks how the app reacts to events from outside: pushes delivered to CloudMessagingService, new
 * device tokens, notification taps, shop links handed to a running MainActivity, and the in-app
 * update flow. Pushes are built as RemoteMessage data and given to a service set up by
 * Robolectric. The resulting notifications are read back from the shadow NotificationManager, and
 * their content intents are launched as taps. Where each launch or link lands is read from the
 * activity's NavController destination and back-stack arguments. Each launch first sets
 * first_login to false.
 */
package uz.asaxiy.market

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uz.asaxiy.market.fcm.CloudMessagingService
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.utill.sharedPreferences
import java.lang.reflect.Proxy

/** Push, device registration, notification taps, deep links, in-app update. */
@RunWith(AppTestRunner::class)
class PushAndLinksTest {
    @get:Rule
    val rule = ServerRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    /** The shown notifications that open the app with the given extra. */
    private fun notifications(extra: String) =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .filter { n -> n.contentIntent?.let { shadowOf(it).savedIntent.getStringExtra(extra) } != null }

    private fun push(vararg data: Pair<String, String>) {
        // A fresh service for each push; onMessageReceived is called directly with the data pairs.
        val service = Robolectric.setupService(CloudMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app").apply { data.forEach { addData(it.first, it.second) } }.build())
    }

    private fun ActivityScenario<MainActivity>.destination(): Int? {
        var id: Int? = null
        // onActivity runs the block on the main thread before returning, so the captured var is
        // set when it is read.
        onActivity { id = it.navController().currentDestination?.id }
        return id
    }

    private fun ActivityScenario<MainActivity>.argument(key: String): Any? {
        var value: Any? = null
        // Reads the arguments of the current back-stack entry with get, so each value comes back
        // with whatever type was stored.
        onActivity { value = it.navController().currentBackStackEntry?.arguments?.get(key) }
        return value
    }

    private fun launchWith(intent: Intent): ActivityScenario<MainActivity> {
        // Written with commit so the flag is stored before the activity starts.
        sharedPreferences.edit().putBoolean("first_login", false).commit()
        return ActivityScenario.launch<MainActivity>(intent).also { launched += it }
    }

    /** A push with a product id shows a notification whose tap opens that product. */
    @Test
    fun productPushOpensProductOnTap() {
        push("product_id" to "1001")
        assertEquals(1, notifications("product_id").size)
        // savedIntent is the Intent inside the notification's PendingIntent, launched here as a
        // tap would launch it.
        val tap = shadowOf(notifications("product_id")[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        launchWith(tap).use { scenario ->
            waitUntil("product page") { scenario.destination() == R.id.singleProductFragment }
            // The id arrives as an Int, parsed from the push's string.
            assertEquals(1001, scenario.argument("id"))
        }
    }

    /** A chat message shows nothing while the chat is open, and shows once it is closed. */
    @Test
    fun chatPushIsSilentInTheChat() {
        // With in_chat true the first push shows nothing; after it is set false, the same push
        // shows a notification.
        sharedPreferences.edit().putBoolean("in_chat", true).commit()
        push("chat_id" to "7")
        assertTrue(notifications("chat_id").isEmpty())
        sharedPreferences.edit().putBoolean("in_chat", false).commit()
        push("chat_id" to "7")
        assertEquals(1, notifications("chat_id").size)
    }

    /** An id that doesn't parse is passed over for the next key. */
    @Test
    fun unparsableExtraFallsToTheNextKey() {
        val intent = Intent(context, MainActivity::class.java)
            .putExtra("product_id", "abc").putExtra("category_id", "111")
        launchWith(intent).use { scenario ->
            waitUntil("category list") { scenario.destination() == R.id.productListByCategoryFragment }
            assertEquals(arrayListOf(111), scenario.argument("categories"))
        }
    }

    /** A new device token reaches the server for the signed-in user. */
    @Test
    fun newTokenReachesTheServer() {
        // Signs user 1 in on the server and stores the token, so the new device token is
        // registered for that user.
        sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).commit()
        Robolectric.setupService(CloudMessagingService::class.java).onNewToken("device-1")
        waitUntil("token on the server") { rule.server.store.list("device_tokens").size() == 1 }
        val device = rule.server.store.list("device_tokens")[0].asJsonObject
        assertEquals("device-1", device["token"].asString)
        assertEquals(1, device["user_id"].asInt)
    }

    /** Hands a shop link to the running app, as the system does when one is tapped. */
    private fun ActivityScenario<MainActivity>.open(url: String) = onActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // onNewIntent is protected, so it is called by reflection to hand the link to the running
        // activity.
        MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(it, intent)
    }

    /** A shop product URL opens its product page. */
    @Test
    fun productLinkOpensProduct() {
        launchHome().use { scenario ->
            scenario.open("https://asaxiy.uz/product/1001")
            waitUntil("product page") { scenario.destination() == R.id.singleProductFragment }
            assertEquals(1001, scenario.argument("id"))
        }
    }

    /** A category URL with a brand opens the filtered list; a URL the server can't decode opens nothing. */
    @Test
    fun categoryLinkOpensFilteredListAndUnknownLinkStaysHome() {
        launchHome().use { scenario ->
            scenario.open("https://asaxiy.uz/nowhere")
            // The unknown path goes to decode-full-url; once that request is recorded, the
            // destination shows that no navigation followed.
            waitUntil("decode asked") { rule.server.requests.contains("POST info/decode-full-url") }
            assertEquals(R.id.homeFragment, scenario.destination())
            // c11 and brand=5 arrive as the single-item lists [11] and [5].
            scenario.open("https://asaxiy.uz/product/c11?brand=5")
            waitUntil("filtered list") { scenario.destination() == R.id.productListByCategoryFragment }
            assertEquals(listOf(11), scenario.argument("categories"))
            assertEquals(listOf(5), scenario.argument("brands"))
        }
    }

    /** A news URL opens the news item, and the el-yurt link opens the programme without asking the server. */
    @Test
    fun newsAndElYurtLinksOpenTheirScreens() {
        launchHome().use { scenario ->
            scenario.open("https://asaxiy.uz/news/2")
            waitUntil("news item") { scenario.destination() == R.id.notificationSingleFragment }
            assertEquals(2, scenario.argument("id"))
            scenario.open("https://asaxiy.uz/el-yurt-ishonchi")
            waitUntil("el-yurt") { scenario.destination() == R.id.elYurtNewFragment }
            // Only one decode request was made for both links, so the el-yurt link added none.
            assertEquals(1, rule.server.requests.count { it == "POST info/decode-full-url" })
        }
    }

    /** An available update starts the immediate flow, and a downloaded one is installed. */
    @Test
    fun availableUpdateIsStartedAndInstalled() {
        // the store's client, which has no store to ask here, is given the library's fake for this test
        val fake = FakeAppUpdateManager(context)
        // The fake reports an available update with version code 2.
        fake.setUpdateAvailable(2)
        val cached = Class.forName("com.google.android.play.core.appupdate.zzb").getDeclaredField("zza")
        cached.isAccessible = true
        val component = Class.forName("com.google.android.play.core.appupdate.zza")
        // The static field is set to a proxy that answers every call with the fake, so whatever is
        // obtained through that field gives back the fake.
        cached.set(null, Proxy.newProxyInstance(component.classLoader, arrayOf(component)) { _, _, _ -> fake })
        try {
            launchWith(Intent(context, MainActivity::class.java)).use {
                // Polls until the activity has started the immediate flow on the fake.
                waitUntil("update flow") { fake.isImmediateFlowVisible }
                assertEquals(AppUpdateType.IMMEDIATE, fake.typeForUpdateInProgress)
                // Steps the fake through acceptance, download start and download completion; after
                // completion the app is expected to show the install step.
                fake.userAcceptsUpdate()
                fake.downloadStarts()
                fake.downloadCompletes()
                waitUntil("install") { fake.isInstallSplashScreenVisible }
            }
        } finally {
            // Cleared even when the test fails, so later tests do not receive this fake.
            cached.set(null, null)
        }
    }
}
