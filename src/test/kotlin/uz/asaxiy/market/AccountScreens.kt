/*
 * A base class for profile tests, holding a ServerRule-backed server and the launched MainActivity
 * scenario. Both open overloads launch the activity, signed in unless told otherwise. Each then
 * waits until the nav destination matches and that screen has a view. The other members read and
 * drive the current screen through the scenario. A subclass must call one of the open overloads
 * first, because scenario is lateinit.
 */
package uz.asaxiy.market

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.utill.sharedPreferences

/** Opens the profile's screens at their destinations, as a signed-in user or a guest, and reads them. */
abstract class AccountScreens {
    @get:Rule
    val rule = ServerRule()
    lateinit var scenario: ActivityScenario<MainActivity>

    /** Starts at home and opens the screen at the destination, as the profile menu's item does. */
    fun open(destination: Int, item: Int, signedIn: Boolean = true) {
        scenario = launchProfile(rule.server, signedIn)
        // The menu item is clicked only after the profile screen has laid it out and it is shown.
        waitUntil("profile item") { screen()?.view?.findViewById<View>(item)?.isShown == true }
        click(item)
        waitUntil("destination") { destination() == destination && screen()?.view != null }
    }

    /** Starts at the destination itself, the way a screen no menu opens yet is reached. */
    fun open(destination: Int, args: Bundle? = null, signedIn: Boolean = true) {
        // commit writes user 1's token synchronously before launch, so the app starts signed in.
        if (signedIn) sharedPreferences.edit().putString("token", rule.server.store.signIn(1)).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java).also { launched += it }
        scenario.openPastSplash(destination, args)
        waitUntil("destination") { destination() == destination && screen()?.view != null }
    }

    fun destination() = scenario.destination()

    fun screen() = scenario.screen()

    /**
     * Throws if there is no current screen, so call it only after open.
     */
    fun <T : View> find(id: Int): T = screen()!!.requireView().findViewById(id)
    fun click(id: Int) = find<View>(id).performClick()
    fun type(id: Int, text: String) = find<EditText>(id).setText(text)
    fun shows(text: String) = screen()?.view?.visibleTexts().orEmpty().any { text in it }

    /** The texts of the dialog shown last, if it is showing. */
    fun dialogTexts(): List<String> =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.visibleTexts().orEmpty()
}
