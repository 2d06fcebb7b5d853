/*
 * Gives the member-screen tests one base: a per-test server rule, a launched MainActivity
 * scenario, and helpers that navigate and then wait until the nav controller reaches the
 * destination with its view built. Every helper reads the current screen through the scenario when
 * it is called, so open or openFromProfile must run first. After that, find and click throw when
 * no screen is showing, while shows only answers false.
 */
package uz.asaxiy.market

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.utill.sharedPreferences

/** What the tests of the news, chat, coupon, Plus and el-yurt screens share. */
abstract class MemberScreenTest {
    @get:Rule
    val rule = ServerRule()
    lateinit var scenario: ActivityScenario<MainActivity>

    fun <T> onActivity(block: (MainActivity) -> T): T = scenario.read(block)

    /** Signs user 1 in, as the login screens leave it. */
    fun signIn() = sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).commit()

    /** Starts the app and opens a destination as the app's menus do, the splash left behind. */
    fun open(destination: Int, vararg args: Pair<String, Any?>) {
        // Committed before the launch so the activity reads it when it starts.
        sharedPreferences.edit().putBoolean("first_login", false).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
        scenario.openPastSplash(destination, bundleOf(*args))
        at(destination)
    }

    /** Starts at home and opens the destination through the profile menu's item, as the user does. */
    fun openFromProfile(item: Int, destination: Int) {
        scenario = launchHome()
        onActivity { it.findViewById<View>(R.id.profileFragment).performClick() }
        // The wait is on the item being shown inside the profile screen's view, not just on the
        // screen existing, so the click lands on a laid-out item.
        waitUntil("profile") { screen()?.view?.findViewById<View>(item)?.isShown == true }
        click(item)
        at(destination)
    }

    /**
     * Both checks are needed, because the controller's destination can change before the
     * fragment's view exists, and find would then fail on requireView.
     */
    fun at(destination: Int) =
        waitUntil("destination") { onActivity { it.navController().currentDestination?.id } == destination && screen()?.view != null }

    fun screen(): Fragment? = scenario.screen()

    fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)
    fun click(id: Int) = find<View>(id).performClick()
    fun type(id: Int, text: String) = find<EditText>(id).setText(text)
    /**
     * Matches a substring of any visible text, and gives false instead of throwing while no screen
     * or view exists, which is what lets waitShows poll through a navigation.
     */
    fun shows(text: String) = screen()?.view?.visibleTexts().orEmpty().any { text in it }
    fun waitShows(text: String) = waitUntil(text) { shows(text) }

    /** The text of the error dialog on top, if one shows. */
    fun errorDialog(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.visibleTexts()?.joinToString(" ")
}
