/*
 * Shows a bottom-sheet form that either creates a saved address or, when a `MyAddress` arrives in
 * the "address" argument, edits that address. `onCreate` reads the arguments, injects the factory
 * and asks the activity-scoped view model for regions. `onViewCreated` fills the form in edit
 * mode, wires the buttons and pickers, and collects the five view-model flows that drive the lists
 * and the submit result. Region, city and district are picked in a cascade, each in its own sheet,
 * and the chosen ids and coordinates are kept in this fragment's fields until submit builds a
 * `CreateAddressRequest` from them.
 */
package uz.asaxiy.market.ui.profile.address.create

import android.app.Dialog
import uz.asaxiy.market.ui.basket.delivery_point.DeliveryPointListFragment
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import kotlinx.coroutines.launch

import databinding.AddMyAddressBinding
import app.ui.binding.RegionSortDialogBinding

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.address.MyAddressViewModel
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show
import uz.asaxiy.utill.showToast

import address.adapter.AddressAdapter

class AddMyAddressFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and never cleared; every use dereferences it with !!, so touching it
     * before the view exists throws.
     */
    var binding: AddMyAddressBinding? = null
    /**
     * Filled by App.appComponent in onCreate; it must be set before viewModel is first read,
     * because activityViewModels resolves the model lazily through this factory.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * A non-null value switches the form into edit mode, both for prefilling and for choosing
     * editAddress over addAddress on submit.
     */
    var address: MyAddress? = null
    var isFirstAddress = false
    /**
     * Read from the "fromOrder" argument, and false when the argument is absent.
     */
    private var fromOrder = false
    private lateinit var regionAdapter: AddressAdapter
    private lateinit var cityAdapter: AddressAdapter
    private lateinit var districtAdapter: AddressAdapter
    /**
     * Scoped to the activity, so the same instance and its flows are shared with other fragments
     * of that activity.
     */
    val viewModel: MyAddressViewModel by activityViewModels { factory }
    /**
     * -1 means "no region" or "no city chosen yet"; showCityDialog and showDistrictDialog refuse
     * to open while the parent id is still -1.
     */
    var regionId = -1
    var cityId = -1
    /**
     * Null when no district is picked or when the chosen city has no districts.
     */
    var districtId: Int? = null
    /**
     * Taken from the picked city or from the edited address, and sent unchanged in the request.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * The peek height is set in the show listener because the sheet container can only be looked
     * up once the dialog is shown; clearing FLAG_DIM_BEHIND leaves the screen behind undimmed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener {
            val behavior = BottomSheetBehavior.from(bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!)
            behavior.peekHeight = 1500
        }
        bottomSheetDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = AddMyAddressBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edit mode copies the stored ids and texts into fields and views, so a submit without
        // changes sends the same values back.
        if (address != null) {
            regionId = address!!.regionId
            cityId = address!!.cityId
            districtId = address!!.districtId
            binding!!.region.text = address!!.regionName
            binding!!.city.text = address!!.cityName
            binding!!.district.text = address!!.districtName
            binding!!.address.setText(address!!.landmark)
            binding!!.checkbox.isChecked = address!!.isMain
            binding!!.locationText.text = String.format(
                getString(R.string.in_map),
                "${address!!.lat} \t${address!!.lng}"
            )
            // A null stored coordinate is replaced by a fixed default, so edit requests always
            // carry both coordinates.
            latitude = address!!.lat ?: 41.2995
            longitude = address!!.lng ?: 69.2401
            binding!!.title.text = getString(R.string.edit_address)
            binding!!.addAddress.text = getString(R.string.edit_address)
            // Loads the city and district lists for the stored ids, so those pickers are already
            // filled without re-picking a region.
            viewModel.getCities(regionId)
            viewModel.getDistricts(cityId)
        }

        binding!!.addLocation.setOnClickListener {
        }

        // The request uses the fields exactly as they stand; an untouched new form sends regionId
        // and cityId as -1 and districtId as null.
        binding!!.addAddress.setOnClickListener {
            if (address == null) {
                viewModel.addAddress(
                    CreateAddressRequest(
                        districtId = districtId,
                        landmark = binding!!.address.text.toString(),
                        regionId = regionId,
                        cityId = cityId,
                        lat = latitude,
                        lng = longitude,
                        isMain = binding!!.checkbox.isChecked
                    )
                )
            } else {
                // Keeps the stored id and replaces every other value with the current form state.
                viewModel.editAddress(
                    address!!.id,
                    CreateAddressRequest(
                        districtId = districtId,
                        landmark = binding!!.address.text.toString(),
                        regionId = regionId,
                        cityId = cityId,
                        lat = latitude,
                        lng = longitude,
                        isMain = binding!!.checkbox.isChecked
                    )
                )
            }
        }
        binding!!.backBtn.setOnClickListener { dismiss() }

        // Created before the collectors below submit lists into them; each picker dialog attaches
        // the matching adapter when it opens.
        regionAdapter = AddressAdapter()
        cityAdapter = AddressAdapter()
        districtAdapter = AddressAdapter()

        binding!!.region.setOnClickListener { showRegionDialog() }
        binding!!.city.setOnClickListener { showCityDialog() }
        binding!!.district.setOnClickListener { showDistrictDialog() }

        // Each collector runs in the view lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.addAddressResult.collect {
                // Loading hides the submit button behind the progress view, so it cannot be tapped
                // again mid-request; Error brings it back.
                if (it is Resource.Loading) {
                    binding!!.progress.show()
                    binding!!.addAddress.makeInvisible()
                } else if (it is Resource.Error) {
                    showErrorDialog(it.message.toString())
                    binding!!.progress.makeInvisible()
                    binding!!.addAddress.show()
                } else if (it is Resource.Success) {
                    binding!!.progress.makeInvisible()
                    binding!!.addAddress.show()
                    // Posts isRefresh=true under the key "address" for whichever listener observes
                    // this fragment's results, then closes the sheet.
                    setFragmentResult(
                        "address",
                        bundleOf(Pair("isRefresh", true))
                    )
                    showToast(getString(R.string.success))
                    dismiss()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.editAddressResult.collect {
                if (it is Resource.Loading) {
                    binding!!.progress.show()
                    binding!!.addAddress.makeInvisible()
                } else if (it is Resource.Error) {
                    showErrorDialog(it.message.toString())
                    binding!!.progress.makeInvisible()
                    binding!!.addAddress.show()
                } else if (it is Resource.Success) {
                    binding!!.progress.makeInvisible()
                    binding!!.addAddress.show()
                    showToast(getString(R.string.success))
                    // Unlike adding, a successful edit sends no fragment result and leaves by
                    // popping the navigation back stack.
                    findNavController().popBackStack()
                }
            }
        }

        // Only Success changes the list; Loading and Error leave whatever the adapter already
        // shows.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.regions.collect {
                when (it) {
                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }

                    is Resource.Success -> {
                        regionAdapter.submitList(it.data as List<Address>)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.cities.collect {
                when (it) {
                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }

                    is Resource.Success -> {
                        cityAdapter.submitList(it.data as List<Address>)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.districts.collect {
                when (it) {
                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {

                    }

                    is Resource.Success -> {
                        // An empty list hides the district row and clears districtId, so such a
                        // city is submitted with a null district.
                        val districts = it.data as List<Address>
                        if (districts.isNotEmpty()) {
                            districtAdapter.submitList(districts)
                            binding!!.district.show()
                            binding!!.districtTitle.show()
                        } else {
                            binding!!.district.hide()
                            binding!!.districtTitle.hide()
                            districtId = null
                        }
                    }
                }
            }
        }
    }

    /** The pickup points, in their sheet. */
    fun showDeliveryPointMenu() = DeliveryPointListFragment().show(childFragmentManager, "delivery_point")

    /**
     * A new dialog is built on every open, but the adapter is shared; onItemClick is reassigned
     * each time so the callback dismisses the dialog that is currently open.
     */
    private fun showRegionDialog() {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val bottomSheetBinding = RegionSortDialogBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bottomSheetBinding.root)
        bottomSheetDialog.show()

        // Picking a region invalidates the lower levels: choosing region 5 sets regionId=5,
        // requests cities for 5, resets cityId to -1 and districtId to null, and shows "choose" on
        // both rows.
        regionAdapter.onItemClick = {
            binding!!.region.text = it.name
            regionId = it.id

            viewModel.getCities(regionId)
            cityId = -1
            districtId = null
            binding!!.city.text = getString(R.string.choose)
            binding!!.district.text = getString(R.string.choose)

            bottomSheetDialog.dismiss()
        }
        bottomSheetBinding.itemsList.adapter = regionAdapter
    }

    /**
     * Blocked with a toast until a region is picked, since the city list depends on regionId.
     */
    fun showCityDialog() {
        if (regionId != -1) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
            val bottomSheetBinding = RegionSortDialogBinding.inflate(layoutInflater)
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            bottomSheetDialog.show()

            // Picking a city also sets latitude and longitude from that city, overwriting
            // coordinates that came from an edited address.
            cityAdapter.onItemClick = {
                binding!!.city.text = it.name
                cityId = it.id
                districtId = null
                binding!!.district.text = getString(R.string.choose)
                viewModel.getDistricts(cityId)
                latitude = it.lat
                longitude = it.lng
                bottomSheetDialog.dismiss()
            }
            bottomSheetBinding.itemsList.adapter = cityAdapter
        } else {
            showToast(getString(R.string.choose_region))
        }
    }

    /**
     * Blocked until a city is picked; a city without districts has already hidden this row through
     * the districts collector.
     */
    fun showDistrictDialog() {
        if (cityId != -1) {
            val bottomSheetDialog =
                BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
            val bottomSheetBinding = RegionSortDialogBinding.inflate(layoutInflater)
            bottomSheetDialog.setContentView(bottomSheetBinding.root)
            bottomSheetDialog.show()

            districtAdapter.onItemClick = {
                binding!!.district.text = it.name
                districtId = it.id
                bottomSheetDialog.dismiss()
            }
            bottomSheetBinding.itemsList.adapter = districtAdapter
        } else {
            showToast(getString(R.string.choose_city))
        }
    }

    /**
     * Registered in a property initializer, which runs before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Order matters: arguments are read and the factory injected before getRegions touches the
     * lazily created viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // untyped call with a nullable cast, so a missing argument yields null.
            address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("address", MyAddress::class.java)
            } else {
                it.getSerializable("address") as MyAddress?
            }
            fromOrder = it.getBoolean("fromOrder")
        }
        App.appComponent.injectAddMyAddressFragment(this)

        viewModel.getRegions()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
