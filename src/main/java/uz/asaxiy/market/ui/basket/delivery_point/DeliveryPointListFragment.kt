/*
 * Shows a bottom sheet of delivery points for one region, where the user can pick a point, search
 * by text, switch region, or open a map sheet for a point. onCreate injects the view-model
 * factory, reads the region id and asks the activity-scoped view model for points and regions.
 * onViewCreated collects both states, sending points to the list adapter and caching regions for
 * the region picker. Picking a point hands it to the view model and closes the sheet. The map
 * sheet gets this fragment as its listener, and the refresh override closes the sheet.
 */
package uz.asaxiy.market.ui.basket.delivery_point

import address.adapter.AddressAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentDeliveryPointBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class DeliveryPointListFragment : BottomSheetDialogFragment(), DeliveryPointListener {

    /**
     * Scoped to the activity, so other fragments there share this instance; the factory is read on
     * first access, so the inject call in onCreate must run before viewModel is touched.
     */
    val viewModel by activityViewModels<DeliveryPointViewModel> { factory }
    private var binding: FragmentDeliveryPointBinding? = null
    private val listAdapter by lazy {
        DeliveryPointListAdapter().apply {
            // Hands the tapped point to the shared view model, then closes this sheet.
            selectClickListener = {
                viewModel.selectDeliveryPoint(it)
                dismiss()
            }
            mapClickListener = { point ->
                val bottomSheet = ChooseDeliveryPointFragment()
                bottomSheet.arguments = Bundle().apply {
                    // Missing coordinates become 0.0 and a missing region becomes 1, so the map
                    // sheet always receives all three keys.
                    putDouble("lat", point.lat ?: 0.0)
                    putDouble("lng", point.lng ?: 0.0)
                    putInt("region_id", point.regionId ?: 1)
                }
                bottomSheet.setListener(this@DeliveryPointListFragment)
                bottomSheet.show(
                    childFragmentManager, "ChooseDeliveryPointFragment"
                )
            }
        }
    }
    /**
     * A Lazy delegate object rather than a delegated property, so it is used through value; it is
     * built the first time the region picker opens.
     */
    val regionAdapter = lazy { AddressAdapter() }
    /**
     * Stays 1 when there are no arguments; if arguments exist without the key, getInt yields 0.
     */
    var regionId: Int = 1
    var regions: List<Address> = emptyList()
    var currentRegion: String? = null
    var currentDeliveryPoint: Point? = null
    private var lastQuery: String? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory


    override fun getTheme() = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        dialog.setOnShowListener { it ->
            val dialog = it as? BottomSheetDialog
            val bottomSheet = dialog?.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            // The last state set is STATE_EXPANDED, so the sheet opens at full height rather than
            // at its peek height.
            bottomSheet?.let { sheet ->
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_HIDDEN
                BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Clearing the dim flag leaves the screen behind the sheet undimmed.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
        arguments?.let {
            regionId = it.getInt("regionId")
        }
        // Both loads start before the view exists; the collectors in onViewCreated pick up
        // whatever states these loads produce.
        viewModel.loadDeliveryPoints(regionId)
        viewModel.loadRegions()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeliveryPointBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Only Success updates the cache, so while loading or after an error the picker shows
            // the previous list, which starts empty.
            viewModel.regionsState.collect { state ->
                if (state is Resource.Success)
                    regions = state.data as List<Address>
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Loading shows the progress bar in place of the list; Error hides it and shows the
            // message in a dialog.
            viewModel.deliveryPointState.collect {
                when (it) {
                    is Resource.Loading -> {
                        showLoading(true)
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        val list = it.data as List<Point>
                        showLoading(false)
                        listAdapter.submitList(list)
                        // A query typed before the points arrived is reapplied here; lastQuery is cleared
                        // first because filterPoints returns early when the query equals lastQuery.
                        if (!lastQuery.isNullOrEmpty()) {
                            val query = lastQuery!!
                            lastQuery = null
                            filterPoints(query)
                        }
                    }
                }
            }
        }
        binding!!.recyclerView.adapter = listAdapter
        binding!!.backBtn.setOnClickListener {
            dismiss()
        }

        binding!!.filterView.setOnClickListener {
            // Region picker: a separate dialog that lists the cached regions.
            val dialog = BottomSheetDialog(requireContext(), R.style.SheetDialog)
            dialog.setContentView(R.layout.item_view)

            val regionListView = dialog.findViewById<RecyclerView>(R.id.recycler_view)
            with(dialog) {
                regionListView?.run {
                    // list the regions; picking another one reloads the points for it
                    adapter = regionAdapter.value
                    regionAdapter.value.submitList(regions)
                    regionAdapter.value.onClickListener = {
                        val id = it.id
                        if (regionId != id) {
                            regionId = id
                            listAdapter.submitList(null)
                            listAdapter.notifyDataSetChanged()
                            viewModel.loadDeliveryPoints(regionId)
                        }
                        dialog.dismiss()
                    }
                }

                show()
            }
        }

        binding!!.searchText.addTextChangedListener(
            DeliveryPointTextWatcher(this)
        )
        // Any editor action, such as the keyboard's done key, closes the whole sheet and is
        // reported as consumed.
        binding!!.searchText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                dismiss()
                return true
            }
        })
    }

    /** A region newly chosen: the old region's points go before the new region's load. */
    fun initCurrentRegion() = listAdapter.submitList(null)

    /**
     * Filters the loaded points by address or point name, ignoring case. For example, the query
     * "chil" keeps a point whose address is "Chilonzor 5". An empty query restores the full list,
     * and the same query twice in a row does nothing.
     */
    fun filterPoints(query: String) {
        if (query == lastQuery) {
            return
        }
        lastQuery = query
        // Before the points are loaded the query is only stored in lastQuery; the Success branch of the
        // collector applies it later.
        if (viewModel.deliveryPointState.value is Resource.Success) {
            val list = (viewModel.deliveryPointState.value as Resource.Success<List<Point>>).data
            if (query.isEmpty()) {
                listAdapter.submitList(list)
            } else {
                // If the loaded data is null, filter yields null and the list is cleared.
                list?.filter {
                    it.address?.contains(query, true) == true ||
                            it.pointName?.contains(query, true) == true
                }.let {
                    listAdapter.submitList(it)
                }
            }
        }
    }

    /**
     * The progress bar and the list swap places, so exactly one of them is visible.
     */
    private fun showLoading(isShow: Boolean) {
        binding!!.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
        binding!!.recyclerView.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * Called through DeliveryPointListener; here it only closes this sheet.
     */
    override fun refresh() {
        dismiss()
    }


}
