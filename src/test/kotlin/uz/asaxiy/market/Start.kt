package uz.asaxiy.market

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import stub.server.ShopServer
import uz.asaxiy.market.ui.MainActivity
import java.time.Duration

/**
 * The program's start (README): runs the server stand-in, launches the launcher activity under
 * Robolectric, which hosts the app here, and prints each screen it shows until it settles.
 */
@RunWith(AppTestRunner::class)
class Start {
    @Test
    fun run() {
        val server = ShopServer.start(0)
        System.setProperty("stub.server.url", server.url())
        println("server stand-in: ${server.url()}")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var shown = ""
            var settledAt = System.currentTimeMillis()
            while (System.currentTimeMillis() - settledAt < 3_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                scenario.onActivity { activity ->
                    val destination = activity.navController().currentDestination?.id
                        ?.let { activity.resources.getResourceEntryName(it) }
                    val screen = "[$destination] " + activity.window.decorView.visibleTexts().joinToString(" | ")
                    if (screen != shown) {
                        shown = screen
                        settledAt = System.currentTimeMillis()
                        println(screen)
                    }
                }
            }
        }
        server.stop()
    }
}
