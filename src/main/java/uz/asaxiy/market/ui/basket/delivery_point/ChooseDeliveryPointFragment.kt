/*
 * Shows a bottom-sheet map where the user picks a delivery point. On creation it reads the
 * starting coordinates and region from its arguments, then asks the activity-shared view model for
 * that region's points and for the region list. Once the view exists, it checks location
 * permission and providers and loads the map asynchronously. onMapReady styles and centers the map
 * and starts collecting both view-model flows, placing a marker for each point that has
 * coordinates. The address adapter's click handler also needs mMap: it reloads points for the
 * tapped address's id, recenters the camera and closes popupWindow.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

import databinding.FragmentChooseDeliveryPointBinding
import app.di.AppComponent

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.delivery_point.AddressAdapter
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.market.utils.loadBitmap
import uz.asaxiy.utill.Resource

class ChooseDeliveryPointFragment : BottomSheetDialogFragment(), OnMapReadyCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Scoped to the host activity, so other screens in that activity share this instance and its
     * state. The factory lambda runs only on first access, which is why factory must be assigned
     * before viewModel is first read.
     */
    private val viewModel by activityViewModels<DeliveryPointViewModel> { factory }

    /**
     * Null until onCreateView; later reads use !!, so they must come after the view is created.
     */
    var binding: FragmentChooseDeliveryPointBinding? = null
    lateinit var mMap: GoogleMap

    /**
     * Matched in onRequestPermissionsResult so that only the result of this location request is
     * handled there.
     */
    private val locationRequestCode = 9920850

    var locationClient: FusedLocationProviderClient? = null

    /**
     * Starting map center when no arguments are given; onCreate or the location callback can
     * overwrite it before onMapReady centers the camera.
     */
    var latitude: Double = 41.3775
    var longitude: Double = 64.5853
    /**
     * Stays -1 only when arguments are absent; otherwise it is read from "region_id".
     */
    private var regionId = -1

    /**
     * Each successful delivery-point result is appended here, so a later result adds to the
     * earlier entries instead of replacing them.
     */
    private val points = arrayListOf<Point>()
    /**
     * Replaced wholesale by each successful regions result.
     */
    var addresses = listOf<Address>()

    private var adapter: DeliveryPointListener? = null

    /** The screen to tell when this one closes on a chosen point (the pickup point list). */
    fun setListener(listener: DeliveryPointListener) {
        adapter = listener
    }
    /**
     * Built on first use of addressAdapter. Its click handler needs mMap and popupWindow already
     * initialized. A missing coordinate falls back to 0.0, so an address with lat 41.3 and no lng
     * centers at (41.3, 0.0) with zoom 13.
     */
    private val adapterDelegate = lazy {
        AddressAdapter {
            viewModel.loadDeliveryPoints(it.id)
            mMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(it.lat ?: 0.0, it.lng ?: 0.0), 13f
                )
            )
            popupWindow.dismiss()
        }
    }
    val addressAdapter by adapterDelegate

    lateinit var popupWindow: PopupWindow

    /**
     * Only a result that carries a location updates the coordinates; it then requests the client's
     * last known location and hands its completion to CurrentLocationListener.
     */
    val locationCallback: LocationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val location: Location? = locationResult.lastLocation
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                    locationClient!!.lastLocation.addOnCompleteListener(CurrentLocationListener(this@ChooseDeliveryPointFragment))
                    Log.d("TTTT", "onLocationResult: ")
                }
            }
        }

    /**
     * The show listener is set before the dialog is returned, so it is in place for the first
     * show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog =
            BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetShowListener(this))
        return dialog
    }

    /**
     * onCreateDialog reads this through the theme property, so the dialog is built with this
     * style.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    lateinit var factory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle getters return 0.0 and 0 for missing keys. Arguments without "lat" therefore give
        // latitude 0.0 rather than the default, and arguments without "region_id" give region 0.
        arguments?.let {
            latitude = it.getDouble("lat")
            longitude = it.getDouble("lng")
            regionId = it.getInt("region_id")
        }
        //Init component
        factory = (App.component as AppComponent).viewModelFactory()
        // This is the first access of viewModel, and factory has just been assigned; swapping
        // these two lines would read an uninitialized lateinit.
        viewModel.loadDeliveryPoints(regionId)
        viewModel.loadRegions()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseDeliveryPointBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, which is coarse location given the order used in
        // requestPermission.
        if (requestCode == locationRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationClient!!.lastLocation.addOnCompleteListener(CurrentLocationListener(this))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Location
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // If either permission is missing, both are requested; when both are granted, the code
        // instead checks that a location provider is on.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermission()
        } else {
            val manager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only when the GPS and network providers are both off does it warn the user and open
            // the system location settings.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                !manager.isProviderEnabled(
                    LocationManager.NETWORK_PROVIDER
                )) {
                Toast.makeText(requireContext(), getString(R.string.turn_on_location), Toast.LENGTH_LONG).show()
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }

        }
        //Map
        val map = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map loads asynchronously, and onMapReady receives the GoogleMap later.
        map.getMapAsync(this)
        //Buttons
        onClickListeners()

    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Assigned first because every later map call and marker callback goes through mMap.
        mMap = googleMap
        //Add Style
        val style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_map)
        try {
            mMap.setMapStyle(style)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Centers on whatever latitude and longitude hold at this moment: the arguments, the
        // defaults, or an earlier location update.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 14f))
        try {
            // Returning false keeps the map's default marker click behavior, which centers on the
            // marker and shows its info window.
            mMap.setOnMarkerClickListener { false }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Launched on the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deliveryPointState.collect { result ->
                when (result) {
                    is Resource.Error -> {
                    }
                    is Resource.Loading -> {
                    }
                    is Resource.Success -> {
                        val list = result.data as List<Point>
                        points.addAll(list)
                        Log.d("AAAA", "observe: $list")
                        for (point in list) {
                            // A point missing either coordinate gets no marker, though it was
                            // already added to points above.
                            if (point.lat == null || point.lng == null) continue
                            val latLng = LatLng(point.lat!!, point.lng!!)
                            // The marker is created inside the bitmap callback, with the point's
                            // logo as its icon and its address as its title.
                            loadBitmap(point.logo) { logo ->
                                val markerOptions = MarkerOptions()
                                markerOptions.position(latLng)
                                markerOptions.title(point.address)
                                markerOptions.icon(logo)
                                mMap.addMarker(markerOptions)
                            }
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.regionsState.collect { result ->
                when (result) {
                    is Resource.Error -> {}
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        // Unchecked cast: the success payload is assumed to be a list of Address.
                        addresses = result.data as List<Address>
                    }
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestPermission() {
        // Both permissions are requested together under locationRequestCode, so their results
        // arrive as one callback.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            locationRequestCode
        )
    }

    /**
     * Called from onViewCreated, after binding has been set.
     */
    private fun onClickListeners() {
        binding!!.backBtn.setOnClickListener {
            dismiss()
        }
        binding!!.info.setOnClickListener {
        }
        binding!!.addressButton.setOnClickListener(FragmentClickListener2(this, 0))
    }
}
