package uz.asaxiy.market.ui.profile.delivery_point

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.ui.binding.RegionPopupBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentDeliveryPointMapBinding
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ActionClickListener
import uz.asaxiy.market.ui.home.single_product.ProductClickHandler
import uz.asaxiy.market.utils.loadBitmap
import uz.asaxiy.utill.Resource

/** The profile's pickup points: every point on the map, or a chosen region's, each marker opening its point's sheet. */
class DeliveryPointMapFragment : Fragment(), OnMapReadyCallback {

    private val factory: ViewModelProvider.Factory by lazy { (App.component as AppComponent).viewModelFactory() }
    private val viewModel by viewModels<DeliveryPointViewModel> { factory }

    lateinit var binding: FragmentDeliveryPointMapBinding
    lateinit var mMap: GoogleMap
    lateinit var popupWindow: PopupWindow

    /** The points the map shows, matched to a tapped marker by its title. */
    val points = arrayListOf<Point>()

    /** The regions of the popup; a chosen one shows its points and moves the camera to it. */
    val adapter = AddressAdapter {
        binding.regionName.text = it.name
        viewModel.deliveryPoint(it.id)
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.lat ?: 0.0, it.lng ?: 0.0), 10f))
        popupWindow.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1: every point, until a region is chosen
        viewModel.deliveryPoint(-1)
        viewModel.getRegions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeliveryPointMapBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The shared dispatcher's branch (ClickDispatcher2 12)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        // The shared dispatcher's branch (AddressClickListener 14): the regions drop down below the chooser
        binding.frameLayout3.setOnClickListener {
            val popup = RegionPopupBinding.inflate(layoutInflater)
            popupWindow = PopupWindow(requireContext())
            popupWindow.isOutsideTouchable = true
            popupWindow.setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.to_message_background))
            (popup.recyclerView as RecyclerView).adapter = adapter
            popupWindow.contentView = popup.root
            popupWindow.showAsDropDown(binding.frameLayout3)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.regionsState.collect {
                if (it is Resource.Success) {
                    adapter.addresses = it.data
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        try {
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_map))
            mMap.setOnMarkerClickListener { showPoint(it); true }
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The country's centre, until a region is chosen
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(41.3775, 64.5853), 5f))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deliveryPointState.collect { result ->
                if (result !is Resource.Success) return@collect
                // The map shows the latest answer alone: all points, or the chosen region's
                points.clear()
                mMap.clear()
                points.addAll(result.data)
                for (point in result.data) {
                    if (point.lat == null || point.lng == null) continue
                    loadBitmap(point.logo) { logo ->
                        mMap.addMarker(MarkerOptions().position(LatLng(point.lat, point.lng)).title(point.address).icon(logo))
                    }
                }
            }
        }
    }

    /** The tapped marker's point in a sheet (the shared handler's onMarkerSelected): its address opens it in maps, its phone the dialer. */
    private fun showPoint(marker: Marker) {
        val point = points.find { marker.title == it.address } ?: return
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val layout = layoutInflater.inflate(R.layout.dialog_delivery_point_info, null, false) as LinearLayout
        sheet.setContentView(layout)
        layout.findViewById<TextView>(R.id.point_name).text = point.pointName
        layout.findViewById<TextView>(R.id.landmark).text = point.landmark
        layout.findViewById<TextView>(R.id.description).text =
            HtmlCompat.fromHtml(point.description.toString(), 272).toString().trim()
        layout.findViewById<TextView>(R.id.address).apply {
            text = point.address
            setOnClickListener(ProductClickHandler(4, point, this@DeliveryPointMapFragment))
        }
        layout.findViewById<TextView>(R.id.phone).apply {
            text = point.phone
            setOnClickListener(ActionClickListener(8, point, this@DeliveryPointMapFragment))
        }
        sheet.show()
    }
}
