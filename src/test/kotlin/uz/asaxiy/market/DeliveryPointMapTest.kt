/*
 * Drives the pickup-point map as a guest: the profile's pickup-points entry opens
 * DeliveryPointMapFragment. Its onMapReady is then handed the map from a MapRecorder, so each map
 * call lands in recorder.calls as a name and argument pair. The tests read markers, camera moves
 * and the marker-click listener back out of that log. They also check the region popup, the point
 * sheet and the intents that sheet starts.
 */
package uz.asaxiy.market

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.internal.maps.zzx
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointMapFragment

/** The profile's pickup points map. */
@RunWith(AppTestRunner::class)
class DeliveryPointMapTest {
    @get:Rule
    val rule = ServerRule()
    /**
     * Set only by openMap, so every test must call openMap before onActivity, or the lateinit
     * throws.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val recorder = MapRecorder()
    private val calls get() = recorder.calls

    private fun <T> onActivity(block: (MainActivity) -> T): T = scenario.read(block)

    /** A guest opens the profile's pickup points; the map can't become ready here, so the screen gets one that records its calls. */
    private fun openMap(): DeliveryPointMapFragment {
        scenario = launchHome()
        onActivity { it.findViewById<View>(R.id.profileFragment).performClick() }
        waitUntil("profile") { scenario.destination() == R.id.profileFragment }
        onActivity { it.findViewById<View>(R.id.unAuthDelivery_point).performClick() }
        var map: DeliveryPointMapFragment? = null
        // Retried until the current screen is the map fragment and its view exists, so onMapReady
        // is only given a created screen.
        waitUntil("map") {
            map = scenario.screen() as? DeliveryPointMapFragment
            map?.view != null
        }
        // Runs on the activity; from here on, every marker, camera and listener call the screen
        // makes on the map is logged in calls.
        onActivity { map!!.onMapReady(recorder.map()) }
        return map!!
    }

    /** The markers added since the map was last cleared, by title. */
    private fun markers() = calls.drop(calls.indexOfLast { it.first == "clear" } + 1)
        .filter { it.first == "addMarker" }.map { it.second as MarkerOptions }.associateBy { it.title }

    @Test
    fun theProfileOpensTheMapOfEveryPickupPoint() {
        openMap()
        // Three markers after the last clear means every pickup point was drawn.
        waitUntil("markers") { markers().size == 3 }
        assertEquals(setOf("Bunyodkor ko‘chasi, 7", "Amir Temur shoh ko‘chasi, 107", "Registon ko‘chasi, 5"), markers().keys)
        // A delta of 0.0 demands the exact latitude the point carries.
        assertEquals(41.3662, markers()["Amir Temur shoh ko‘chasi, 107"]!!.position.latitude, 0.0)
        onActivity { it.findViewById<View>(R.id.back_btn).performClick() }
        waitUntil("back") { scenario.destination() == R.id.profileFragment }
    }

    @Test
    fun aChosenRegionShowsItsPointsAlone() {
        val map = openMap()
        waitUntil("markers") { markers().size == 3 }
        // frameLayout3 opens the region popup, whose list is searched for the Samarqand row.
        onActivity { it.findViewById<View>(R.id.frameLayout3).performClick() }
        waitUntil("Samarqand viloyati") {
            // The popup's rows may not be laid out yet, so the search is retried until a click
            // lands on the matching address row.
            val rv = map.popupWindow.contentView.findViewById<RecyclerView>(R.id.rv)
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.address) }
                .firstOrNull { it.text == "Samarqand viloyati" }?.performClick() != null
        }
        // Choosing a region clears the map and re-adds only its point; markers() sees just that
        // point because it drops everything before the last clear.
        waitUntil("region's markers") { markers().keys == setOf("Registon ko‘chasi, 5") }
        assertTrue(!map.popupWindow.isShowing)
        assertEquals("Samarqand viloyati", map.binding.regionName.text.toString())
        // the camera moves to the region
        assertTrue(calls.any { it.first == "newLatLngZoom" && (it.second as LatLng).latitude == 39.6542 })
    }

    /** Taps the map's marker that has [title]. */
    private fun tapMarker(title: String) {
        // The last listener registered is the one the map would call, since a later registration
        // replaces an earlier one.
        val listener = calls.last { it.first == "setOnMarkerClickListener" }.second!!
        // A recorded zzx whose title call answers with the given title.
        val marker = recorder.recorder(zzx::class.java) { title }
        // The listener's zzb method, which takes a zzx, is found by reflection, made accessible,
        // and then invoked on the activity as a tap.
        val click = listener.javaClass.getMethod("zzb", zzx::class.java).apply { isAccessible = true }
        onActivity { click.invoke(listener, marker) }
    }

    @Test
    fun aMarkersSheetShowsItsPointToCallOrFindInMaps() {
        openMap()
        waitUntil("markers") { markers().size == 3 }
        tapMarker("Amir Temur shoh ko‘chasi, 107")
        val sheet = ShadowDialog.getLatestDialog()
        val texts = sheet.window!!.decorView.visibleTexts()
        // The sheet's visible texts must match exactly and in this order.
        assertEquals(listOf("Yunusobod punkti", "Amir Temur shoh ko‘chasi, 107", "Bozor ro‘parasida", "Har kuni 10:00 - 19:00", "+998712000502"), texts)
        onActivity { sheet.findViewById<View>(R.id.phone).performClick() }
        var started = onActivity { shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_DIAL, started.action)
        // The + of the phone number is percent-encoded as %2B in the tel: data string.
        assertEquals("tel:%2B998712000502", started.dataString)
        onActivity { sheet.findViewById<View>(R.id.address).performClick() }
        started = onActivity { shadowOf(it).nextStartedActivity }
        // Coordinates are written with six decimals, so 41.3662 appears as 41.366200.
        assertEquals("geo:41.366200,69.289100", started.dataString)
        // a marker of no listed point opens nothing
        sheet.dismiss()
        tapMarker("Navoiy ko‘chasi, 1")
        // No new dialog was shown: the latest is still the dismissed sheet.
        assertTrue(ShadowDialog.getLatestDialog() === sheet)
    }
}
