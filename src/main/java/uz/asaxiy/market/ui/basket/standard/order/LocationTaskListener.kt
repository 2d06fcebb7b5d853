/*
 * Reacts to a completed location task for one of two map screens, chosen by kind, and casts the
 * fragment to the class that kind expects. A wrong class throws ClassCastException. When the task
 * gives no location, both branches build a LocationRequest and store a new fused location client
 * on the fragment. They then request updates delivered to the fragment's own locationCallback on
 * the current thread's looper. With a location, kind 0 reverse-geocodes it and opens a place
 * picker through the fragment's launcher. Any other kind puts a marker on the delivery-point map
 * and moves its camera there.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.internal.measurement.t0_2
import com.google.android.gms.internal.mlkit_vision_text_common.ke_2
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.sucho.placepicker.MapType
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointMapFragment
import uz.asaxiy.market.utils.showErrorDialog
import java.util.Locale

class LocationTaskListener(
    val fragment: Fragment,
    val kind: Int
) : OnCompleteListener<Location> {
    /**
     * requestLocationUpdates throws SecurityException without location permission, so the caller
     * must already hold it when this listener is attached.
     */
    @SuppressLint("MissingPermission")
    override fun onComplete(task: Task<Location>) {
        when (kind) {
            0 -> {
                val fragg = fragment as CreateStandardPurchaseFragment
                val location = task.result
                if (location == null) {
                    // This is the fallback for a null result: later fixes arrive through
                    // fragg.locationCallback, not through this listener. The client field is
                    // overwritten with a fresh instance each time.
                    val mLocationRequest = LocationRequest()
                    mLocationRequest.s(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    mLocationRequest.r(5)
                    mLocationRequest.o()
                    mLocationRequest.f = 1
                    fragg.locationClient = LocationServices
                        .getFusedLocationProviderClient(fragg.requireActivity())
                    fragg.locationClient.requestLocationUpdates(
                        mLocationRequest,
                        fragg.locationCallback, Looper.myLooper()
                    )
                } else {
                    // The fix is stored on the fragment first because the place-picker branch
                    // below reads these two fields back as its starting coordinates.
                    fragg.selectedLatitude = location.latitude
                    fragg.selectedLongitude = location.longitude
                    val latitude: Double? = location.latitude
                    val longitude: Double? = location.longitude
                    // The string carries the outcome: the first address line on a hit, "empty"
                    // when the geocoder returns null or no result, else "null". The checks below
                    // branch on these same literals. For example, an empty list gives "empty",
                    // which shows the undefined_address dialog instead of the picker. At most one
                    // result is requested, in an English locale.
                    val address: String = if (latitude != null && longitude != null) {
                        val list = Geocoder(fragg.requireContext(), Locale.ENGLISH)
                            .getFromLocation(latitude, longitude, 1) ?: ArrayList()
                        if (list.isNotEmpty()) list[0].getAddressLine(0) else "empty"
                    } else {
                        "null"
                    }
                    Toast.makeText(fragg.requireContext(), address, Toast.LENGTH_SHORT).show()
                    if (address == "null") {
                        fragg.showErrorDialog(fragg.resources.getString(R.string.couldnt_find_location))
                    } else if (address == "empty") {
                        fragg.showErrorDialog(fragg.resources.getString(R.string.undefined_address))
                    } else {
                        // Only reached with a real address line. The object is given the saved
                        // coordinates, resource ids for a drawable, colours and the raw map style,
                        // plus MapType.NORMAL. Its a(activity) result is passed to
                        // placePickerLauncher.launch.
                        val intent = com.sucho.placepicker.b_2()
                        intent.b(
                            fragg.selectedLatitude,
                            fragg.selectedLongitude
                        )
                        intent.a = true
                        intent.d = 16f
                        intent.e = true
                        intent.f = false
                        intent.g = R.drawable.ic_baseline_location_on_24
                        intent.h = R.color.black
                        intent.i = R.color.app_main_blue
                        intent.j = R.color.black
                        intent.k = R.color.black
                        intent.l = R.color.white
                        intent.m = R.raw.style_map
                        intent.n = MapType.NORMAL
                        intent.o = false
                        intent.p = false
                        intent.q = false
                        fragg.placePickerLauncher.launch(intent.a(fragg.requireActivity()))
                    }
                }
            }
            else -> {
                // Every kind other than 0 lands here, so this branch assumes the delivery-point
                // map fragment.
                val fragg = fragment as DeliveryPointMapFragment
                val location = task.result
                if (location == null) {
                    val mLocationRequest = LocationRequest()
                    mLocationRequest.s(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    mLocationRequest.r(5)
                    mLocationRequest.o()
                    mLocationRequest.f = 1
                    fragg.locationClient =
                        LocationServices.getFusedLocationProviderClient(fragg.requireActivity())
                    fragg.locationClient.requestLocationUpdates(
                        mLocationRequest,
                        fragg.locationCallback,
                        Looper.myLooper()
                    )
                } else {
                    // Only the latitude is kept on the fragment; the longitude stays local to the
                    // marker and camera step below.
                    fragg.currentLatitude = location.latitude
                    val currentLongitude = location.longitude
                    val latlng = LatLng(fragg.currentLatitude, currentLongitude)
                    // mMap is lateinit and may not be ready yet
                    val map = try {
                        fragg.mMap
                    } catch (e: UninitializedPropertyAccessException) {
                        null
                    }
                    // If the map is not created yet, the fix is kept only in currentLatitude and
                    // nothing is drawn; no retry is scheduled here.
                    if (map != null) {
                        val markerOptions: MarkerOptions = MarkerOptions()
                            .position(latlng)
                            .apply {
                                title("Me")
                                fragg.requireContext().let {
                                    // The drawable is rasterised into an ARGB_8888 bitmap at its
                                    // intrinsic size for the marker icon. setBounds must come
                                    // before draw, or the drawable paints into an empty rectangle.
                                    // The !! throws if the resource cannot be loaded.
                                    val points =
                                        ContextCompat
                                            .getDrawable(
                                                it,
                                                R.drawable.ic_location_filled
                                            )!!
                                    points.setBounds(
                                        0,
                                        0,
                                        points.intrinsicWidth,
                                        points.intrinsicHeight
                                    )
                                    val createdImage =
                                        Bitmap.createBitmap(
                                            points.intrinsicWidth,
                                            points.intrinsicHeight,
                                            Bitmap.Config.ARGB_8888
                                        )
                                    val canvas =
                                        Canvas(createdImage)
                                    points.draw(canvas)
                                    icon(t0_2.H(createdImage))
                                }
                            }
                        map.addMarker(markerOptions)
                        // Reading fragg.mMap directly is fine at this point, since the try above
                        // already returned it without the lateinit exception.
                        fragg.mMap.b(
                            ke_2.r0(
                                latlng, 14.0f
                            )
                        )
                    }
                }
            }
        }

    }
}
