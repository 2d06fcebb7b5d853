package uz.asaxiy.market

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
    /**
     * The last line printed; a line equal to it is not printed again, so polling an unchanged
     * screen stays silent.
     */
    private var shown = ""
    /**
     * Set when the object is built, so the loop gives the app three seconds from the start to show
     * a first change.
     */
    private var settledAt = System.currentTimeMillis()

    private fun show(activity: FragmentActivity) {
        // The nav destination's resource entry name, which prints as "[null]" while no destination
        // is set.
        val destination = activity.navController().currentDestination?.id
            ?.let { activity.resources.getResourceEntryName(it) }
        // A line reads like "[splashFragment] text1 | text2", with the visible texts in layout
        // order.
        val screen = "[$destination] " + activity.window.decorView.visibleTexts().joinToString(" | ")
        if (screen != shown) {
            shown = screen
            settledAt = System.currentTimeMillis()
            println(screen)
        }
    }

    @Test
    fun run() {
        val server = ShopServer.start(0)
        System.setProperty("stub.server.url", server.url())
        System.setProperty("myid.service.url", server.url())
        println("server stand-in: ${server.url()}")
        // Each screen is printed as soon as it is on, so those that pass quickly show too.
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, state: Bundle?) {
                    (activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
                        object : FragmentManager.FragmentLifecycleCallbacks() {
                            // Registered with recursive set to true, so nested fragments resuming
                            // print too.
                            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = show(activity)
                        }, true)
                }
                // The interface requires the remaining callbacks; none of them does anything.
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityResumed(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit
            })
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            while (System.currentTimeMillis() - settledAt < 3_000) {
                // Each pass moves the main looper's clock 100 ms and gives background threads 20
                // ms of wall time. Any change resets settledAt, so a screen that keeps changing
                // keeps the loop running.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                scenario.onActivity { show(it) }
            }
        }
        server.stop()
    }
}
