/*
 * Handles the result of a last-known-location request for the delivery point screen. With no
 * location, or a failed task, it asks the fused location client for one fresh update and leaves
 * the handling to the fragment's locationCallback. Otherwise it stores the coordinates on the
 * fragment and, once the map exists, places a custom marker there and moves the camera to it.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import uz.asaxiy.market.R

class CurrentLocationListener(val fragment: ChooseDeliveryPointFragment) : OnCompleteListener<Location> {
    override fun onComplete(task: Task<Location>) {
        // A failed task is treated the same as a null result, so both lead to a fresh location
        // request.
        val location = if (task.isSuccessful) task.result else null
        if (location == null) {
            val locationRequest = LocationRequest()
            locationRequest.setPriority(100)
            locationRequest.setInterval(5L)
            // Only one update is asked for, so the request ends after the first fix.
            locationRequest.setNumUpdates(1)
            val locationClient = LocationServices.getFusedLocationProviderClient(fragment.requireActivity())
            fragment.locationClient = locationClient
            // The fix goes to the fragment's locationCallback, not back to this listener, and is
            // delivered on the calling thread's looper.
            locationClient.requestLocationUpdates(
                locationRequest,
                fragment.locationCallback, Looper.myLooper()
            )
        } else {
            // The coordinates are stored before the map check, so they are set even when no marker
            // can be drawn.
            fragment.latitude = location.latitude
            fragment.longitude = location.longitude
            val latLng = LatLng(fragment.latitude, fragment.longitude)
            // mMap is lateinit and stays unset until the map is ready
            val map = runCatching { fragment.mMap }.getOrNull()
            if (map != null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng)
                markerOptions.title("Me")
                val drawableRes = R.drawable.ic_location_filled
                val drawable = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    drawableRes
                )!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                // The drawable is painted onto a bitmap of its own intrinsic size, because the
                // marker icon is built from a bitmap.
                val bitmap = Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                drawable.draw(canvas)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                map.addMarker(markerOptions)
                // Centres the camera on the same point as the marker, at zoom 14.
                fragment.mMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 14.0f)
                )
            }
        }
    }
}
