/*
 * Handles a finished location task for the installment-plan screens. If the task's Location is
 * absent, it starts a new location request. Otherwise it reverse-geocodes the point, shows the
 * result in a toast, and then either sends it to a place picker or turns it into an error dialog.
 * kind picks the fragment type, 0 for CreateInstallmentPlanFragment and any other value for
 * CreateInstallmentPlanFragmentNew, and the cast throws if the fragment does not match. All state
 * lives on the fragment: latitude, longitude, locationClient, locationCallback and
 * placePickerLauncher.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.io.IOException
import com.google.android.gms.location.LocationRequest
import com.sucho.placepicker.MapType
import java.util.Locale
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.showErrorDialog

class LocationCompleteListener(
    private val fragment: Fragment,
    private val kind: Int
) : x9.e_2<Any?> {
    override fun onComplete(task: x9.j_2<Any?>) {
        when (kind) {
            0 -> {
                // The as Location? cast lets a null result take the request path, but a result of
                // any other type throws ClassCastException.
                val taskLoc = task.k() as Location?
                fragment as CreateInstallmentPlanFragment
                // On null, the client from o9.a_2 is stored in fragment.locationClient before f is
                // called with the request, the fragment's locationCallback and the current
                // thread's Looper, so the fragment keeps that client and this listener does
                // nothing more.
                if (taskLoc == null) {
                    // No last known location: ask for a single fresh update
                    LocationRequest().apply {
                        s(100)
                        r(5)
                        o()
                        f = 1
                    }.let { dialogRequest ->
                        o9.a_2(fragment.requireActivity()).also { fragment.locationClient = it }
                            .f(dialogRequest, fragment.locationCallback, Looper.myLooper())
                    }
                } else {
                    // Stored before geocoding so they are kept even when the lookup fails, and the
                    // picker builder below reads them back from the fragment.
                    fragment.latitude = taskLoc.latitude
                    fragment.longitude = taskLoc.longitude

                    // At most one English address is requested; an IOException becomes null, which
                    // is then handled like an empty list.
                    val addresses = try {
                        Geocoder(fragment.requireContext(), Locale.ENGLISH).getFromLocation(
                            taskLoc.latitude, taskLoc.longitude, 1
                        )
                    } catch (e: IOException) {
                        null
                    }
                    // Three outcomes become one string: the first address line, the literal "null"
                    // if that line is missing, or "empty" if no address came back; e.g. an
                    // IOException gives "empty", which the toast then shows as-is.
                    val address: String = if (!addresses.isNullOrEmpty())
                        addresses.get(0).getAddressLine(0) ?: "null"
                    else "empty"
                    Toast.makeText(
                        fragment.requireContext(), address, Toast.LENGTH_SHORT
                    ).show()
                    // Only the two markers reach showErrorDialog: "null" maps to
                    // couldnt_find_location and "empty" to undefined_address, while a real address
                    // launches the picker and returns early, skipping the dialog.
                    val errorReason = if (address == "null") {
                        fragment.resources.getString(R.string.couldnt_find_location)
                    } else if (address != "empty") {
                        // Seeded with the coordinates just saved; the intent built from the
                        // activity goes to the fragment's placePickerLauncher.
                        val intent = com.sucho.placepicker.b_2().apply {
                            b(fragment.latitude, fragment.longitude)
                            a = true
                            d = 16.0F
                            e = true
                            f = false
                            g = R.drawable.ic_baseline_location_on_24
                            h = R.color.black
                            i = R.color.app_main_blue
                            j = R.color.black
                            k = R.color.black
                            l = R.color.white
                            m = R.raw.style_map
                            n = MapType.NORMAL
                            o = false
                            p = false
                            q = false
                        }.a(fragment.requireActivity())
                        fragment.placePickerLauncher.a(intent)
                        return
                    } else {
                        fragment.resources.getString(R.string.undefined_address)
                    }
                    fragment.showErrorDialog(errorReason)
                }
            }

            else -> {
                // Same steps as kind 0 but for CreateInstallmentPlanFragmentNew, so a change to
                // one branch has to be repeated in the other for both screens to behave alike.
                val taskLoc = task.k() as Location?
                fragment as CreateInstallmentPlanFragmentNew

                if (taskLoc == null) {
                    // No last known location: ask for a single fresh update
                    LocationRequest().apply {
                        s(100)
                        r(5)
                        o()
                        f = 1
                    }.let { dialogRequest ->
                        o9.a_2(fragment.requireActivity()).also { fragment.locationClient = it }
                            .f(dialogRequest, fragment.locationCallback, Looper.myLooper())
                    }
                } else {
                    fragment.latitude = taskLoc.latitude
                    fragment.longitude = taskLoc.longitude

                    val addresses = try {
                        Geocoder(fragment.requireContext(), Locale.ENGLISH).getFromLocation(
                            taskLoc.latitude, taskLoc.longitude, 1
                        )
                    } catch (e: IOException) {
                        null
                    }
                    val address: String = if (!addresses.isNullOrEmpty())
                        addresses.get(0).getAddressLine(0) ?: "null"
                    else "empty"
                    Toast.makeText(
                        fragment.requireContext(), address, Toast.LENGTH_SHORT
                    ).show()
                    val errorReason = if (address == "null") {
                        fragment.resources.getString(R.string.couldnt_find_location)
                    } else if (address != "empty") {
                        val intent = com.sucho.placepicker.b_2().apply {
                            b(fragment.latitude, fragment.longitude)
                            a = true
                            d = 16.0F
                            e = true
                            f = false
                            g = R.drawable.ic_baseline_location_on_24
                            h = R.color.black
                            i = R.color.app_main_blue
                            j = R.color.black
                            k = R.color.black
                            l = R.color.white
                            m = R.raw.style_map
                            n = MapType.NORMAL
                            o = false
                            p = false
                            q = false
                        }.a(fragment.requireActivity())
                        fragment.placePickerLauncher.a(intent)
                        return
                    } else {
                        fragment.resources.getString(R.string.undefined_address)
                    }
                    fragment.showErrorDialog(errorReason)
                }
            }
        }
    }
}
