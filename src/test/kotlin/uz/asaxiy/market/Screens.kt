package uz.asaxiy.market

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import stub.server.ShopServer
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.utill.sharedPreferences
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Runs a fresh server stand-in for each test and points the app's base URL setting (and the identification service's) at it.
 * When the test ends, the screens it [launched] close before the server stops: their requests end with them, and none of
 * the test's app goes on into the next test, which runs in the same main looper.
 */
class ServerRule : ExternalResource() {
    lateinit var server: ShopServer

    override fun before() {
        server = ShopServer.start(0)
        System.setProperty("stub.server.url", server.url())
        System.setProperty("myid.service.url", server.url())
    }

    override fun after() {
        launched.forEach { it.close() }
        launched.clear()
        server.stop()
    }
}

/** The screens the running test launched. */
val launched = mutableListOf<ActivityScenario<*>>()

/** Lets the main looper and background work run until the condition holds (or fails after 20 s, for slow machines). */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

fun FragmentActivity.navController() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment).navController

/** The texts of the shown TextViews under a view, in layout order. */
fun View.visibleTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
    else -> emptyList()
}

/** The first view under this one that shows [text], or null. */
fun View.find(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
    else -> null
}

/** Taps the row showing [text] in [root] (the row's own listener, or its parent's). */
fun tap(root: () -> View, text: String) {
    waitUntil(text) {
        var view = root().find(text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view?.performClick() != null
    }
}

/** Taps the row showing [text] in the latest dialog or sheet. */
fun tapInSheet(text: String) = tap({ ShadowDialog.getLatestDialog().window!!.decorView }, text)

/** Runs the block on the activity and hands back what it returns. */
fun <T> ActivityScenario<MainActivity>.read(block: (MainActivity) -> T): T {
    val result = arrayOfNulls<Any>(1)
    onActivity { result[0] = block(it) }
    @Suppress("UNCHECKED_CAST")
    return result[0] as T
}

fun ActivityScenario<MainActivity>.destination() = read { it.navController().currentDestination?.id }

/**
 * Opens [destination] once the splash has led on, [inPlace] of the screen it led to: the splash's own
 * navigation, which may still come while it closes, can then no longer find the wrong screen.
 */
fun ActivityScenario<MainActivity>.openPastSplash(destination: Int, args: Bundle? = null, inPlace: Boolean = true) {
    waitUntil("splash left") { destination() != R.id.splashFragment }
    onActivity {
        val past = NavOptions.Builder().setPopUpTo(it.navController().currentDestination!!.id, true).build()
        it.navController().navigate(destination, args, if (inPlace) past else null)
    }
}

/**
 * Creates [screen], as [add] adds it, held before its view until [server] has answered [request], and only then lets its
 * view be made: a screen that asks when created and collects once its view is gets the answer before it collects.
 */
fun ActivityScenario<MainActivity>.viewAfterAnswer(server: ShopServer, screen: Fragment, request: String, add: FragmentTransaction.() -> Unit) {
    onActivity { it.supportFragmentManager.beginTransaction().apply(add).setMaxLifecycle(screen, Lifecycle.State.CREATED).commitNow() }
    waitUntil("$request answered") { request in server.requests }
    settle()
    onActivity { it.supportFragmentManager.beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow() }
}

/** The screen the nav host shows. */
fun ActivityScenario<MainActivity>.screen(): Fragment? = read {
    (it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment
}

/** The texts the activity shows. */
fun ActivityScenario<MainActivity>.texts(): List<String> {
    var texts = listOf<String>()
    onActivity { texts = it.window.decorView.visibleTexts() }
    return texts
}

/** The app started at home (user 1 signed in, or a guest) with the profile tab opened from the bottom bar. */
fun launchProfile(server: ShopServer, signedIn: Boolean): ActivityScenario<MainActivity> {
    if (signedIn) sharedPreferences.edit().putString("token", server.store.signIn(1)).commit()
    val scenario = launchHome()
    scenario.onActivity { it.findViewById<View>(R.id.profileFragment).performClick() }
    waitUntil("profile") { scenario.destination() == R.id.profileFragment }
    return scenario
}

/** The app started as a returning guest, whom the splash takes home, with the feed loaded. */
fun launchHome(): ActivityScenario<MainActivity> {
    sharedPreferences.edit().putBoolean("first_login", false).commit()
    val scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
    waitUntil("home feed") { scenario.texts().contains("Chegirmalar") }
    return scenario
}

/** A main-frame request of [url], as a web view hands it to its client. */
fun webRequest(url: String) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = mapOf<String, String>()
}

/**
 * Taps the pay button of the payment page the card payment screen shows, as its web view does: the button's
 * address loads in place, and where the payment stand-in sends it on (the return or the failure address) goes to
 * the screen's client.
 */
fun ActivityScenario<MainActivity>.payOnPage() = onActivity {
    val web = it.findViewById<WebView>(R.id.web_view)
    val client = shadowOf(web).webViewClient
    val button = Regex("href=\"([^\"]+)\"").find(URL(shadowOf(web).lastLoadedUrl).readText())!!.groupValues[1]
    client.shouldOverrideUrlLoading(web, webRequest(button))
    val charge = URL(button).openConnection() as HttpURLConnection
    charge.instanceFollowRedirects = false
    client.shouldOverrideUrlLoading(web, webRequest(charge.getHeaderField("Location")))
}

/** The address the card payment screen's web view loaded last. */
fun ActivityScenario<MainActivity>.pageShown(): String = read { shadowOf(it.findViewById<WebView>(R.id.web_view)).lastLoadedUrl }

/** Hands the server's requests for [path] to [answer], with the server's own handling as its second argument; the others are answered as usual. */
fun ShopServer.answerInstead(path: String, answer: (exchange: HttpExchange, handle: () -> Unit) -> Unit) {
    val http = ShopServer::class.java.getDeclaredField("http").apply { isAccessible = true }.get(this) as HttpServer
    val handle = ShopServer::class.java.getDeclaredMethod("handle", HttpExchange::class.java).apply { isAccessible = true }
    http.removeContext("/")
    http.createContext("/") { exchange ->
        if (exchange.requestURI.path.endsWith(path)) answer(exchange) { handle.invoke(this, exchange) }
        else handle.invoke(this, exchange)
    }
}

/** Half a second of the main looper's clock, and a little wall-clock time for the app's other threads to answer. */
fun settle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
