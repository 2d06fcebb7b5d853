package uz.asaxiy.market

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yariksoffice.lingver.Lingver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.utill.sharedPreferences

/** App shell start, splash, language choice. */
@RunWith(AppTestRunner::class)
class StartTest {
    /**
     * Each test gets its own server, and the rule's after step closes the launched scenarios
     * before stopping it.
     */
    @get:Rule
    val rule = ServerRule()

    /**
     * Adding the scenario to launched lets ServerRule close it after the test as well.
     */
    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also { launched += it }

    /**
     * Inside this class it takes the place of the shared destination extension, reading the id on
     * the activity through onActivity; null when no destination is set.
     */
    private fun ActivityScenario<MainActivity>.destination(): Int? {
        var id: Int? = null
        onActivity { id = it.navController().currentDestination?.id }
        return id
    }

    @Test
    fun launchesFromManifestOnSplash() {
        // The assertion checks that the application Robolectric created is App.
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is App)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        // Launching through the resolved intent rather than the class checks that the manifest's
        // launcher entry starts on the splash.
        ActivityScenario.launch<MainActivity>(launcher).use { scenario ->
            scenario.onActivity { assertEquals(R.id.splashFragment, it.navController().graph.startDestinationId) }
        }
    }

    /** A tab root goes back to home, and back on home closes the app. */
    @Test
    fun tabRootsGoBackHome() {
        launchHome().use { scenario ->
            scenario.onActivity { it.findViewById<android.view.View>(R.id.categoriesFragment).performClick() }
            waitUntil("categories tab") { scenario.destination() == R.id.categoriesFragment }
            // The first back from the categories root returns home; the second finishes the
            // activity.
            scenario.onActivity { it.onBackPressed() }
            assertEquals(R.id.homeFragment, scenario.destination())
            scenario.onActivity {
                it.onBackPressed()
                assertTrue(it.isFinishing)
            }
        }
    }

    @Test
    fun firstLaunchAsksServerForUpdateThenChoosesLanguage() {
        // Unlike launchHome, this writes no first_login flag, so the splash leads to the language
        // screen.
        launch().use { scenario ->
            waitUntil("language choice") { scenario.destination() == R.id.chooseLanguageFragment }
            assertTrue(rule.server.requests.any { it.startsWith("GET site/is-force-update") })
        }
    }

    @Test
    fun forcedUpdateShowsUpdateSheet() {
        rule.server.store.data.getAsJsonObject("app").addProperty("min_version", "9.0.0")
        launch().use { scenario ->
            waitUntil("update sheet") { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.isShowing == true }
            assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.button_update).isShown)
            assertEquals(R.id.splashFragment, scenario.destination())
        }
    }

    @Test
    fun noConnectionShowsNoInternetDialog() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the app sees no connection from launch.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        launch().use {
            waitUntil("no-internet dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            val title = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.title)
            // Compares against the resource string, so the check does not depend on the literal
            // text.
            assertEquals(ApplicationProvider.getApplicationContext<Context>().getString(R.string.no_internet), title.text)
        }
    }

    @Test
    fun choosingRussianSetsTheLocale() {
        launch().use { scenario ->
            waitUntil("language choice") { scenario.destination() == R.id.chooseLanguageFragment }
            // The click runs synchronously, so the stored language and Lingver's locale are
            // checked right after it without waiting.
            scenario.onActivity { it.findViewById<android.view.View>(R.id.linear_ru).performClick() }
            assertEquals("ru", sharedPreferences.getString("language", null))
            assertEquals("ru", Lingver.getInstance().getLocale().language)
            scenario.onActivity {
                // The activity's configuration and a string resolved from its layout show the
                // resources were reloaded in Russian.
                assertEquals("ru", it.resources.configuration.locales[0].language)
                assertEquals("Выберите язык", it.findViewById<android.widget.TextView>(R.id.txt_choose_language).text)
            }
        }
    }
}
