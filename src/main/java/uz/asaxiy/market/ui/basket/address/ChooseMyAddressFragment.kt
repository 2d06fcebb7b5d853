/*
 * Shows the user's saved addresses as a paged list in a bottom sheet and lets them pick one or
 * open a form to add another. Paged data flows from MyAddressViewModel.addressesState into
 * MyAddressAdapter. The adapter's load states then drive the loader, the empty view and the second
 * add button. A picked address is stored in the activity-scoped BasketAddressViewModel and passed
 * to the callback, and then the sheet closes. factory must be set in onCreate before either view
 * model is first read.
 */
package uz.asaxiy.market.ui.basket.address

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.FragmentChooseMyAddressBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.address.MyAddressViewModel
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

@Suppress("DEPRECATION")
class ChooseMyAddressFragment(
    val onAddressChanged: () -> Unit = {},
) : BottomSheetDialogFragment() {
    // Set in onCreateView; every binding!! below relies on the view having been created.
    private var binding: FragmentChooseMyAddressBinding? = null

    /** Told the address the user picks, as the standard checkout asks. */
    private var onAddressPicked: (MyAddress) -> Unit = {}

    // Callers use either this constructor with a pick callback or the primary one with a change
    // callback, and the other callback stays a no-op.
    constructor(onAddressPicked: (MyAddress) -> Unit) : this(onAddressChanged = {}) {
        this.onAddressPicked = onAddressPicked
    }

    // Both view model delegates resolve on first access, so this must be assigned before anything
    // reads them.
    lateinit var factory: ViewModelProvider.Factory
    // Activity-scoped, so this instance is shared with other fragments of the same activity.
    private val viewModel by activityViewModels<MyAddressViewModel> { factory }
    private val myAddressViewModel by activityViewModels<BasketAddressViewModel> { factory }
    private val adapter by lazy { MyAddressAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, where the view models are first used.
        factory = App.component.viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChooseMyAddressBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so addresses added in the address form show up when this sheet
        // regains focus.
        viewModel.refresh()
        adapter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the child manager, so only results set by fragments this sheet shows, such
        // as the address form, arrive here. The result bundle is ignored.
        childFragmentManager.setFragmentResultListener(
            "address",
            viewLifecycleOwner,
        ) { _, _ ->
            onAddressChanged()
        }

        binding!!.backBtn.setOnClickListener {
            dismiss()
        }

        // The address form is shown as this sheet's child, so the "address" result it sets on
        // saving reaches the listener above.
        binding!!.addAddress2.setOnClickListener {
            val addressBottomSheet = AddMyAddressFragment().apply { arguments = bundleOf("fromOrder" to true) }
            addressBottomSheet.show(childFragmentManager, "AddMyAddressFragment")
        }

        // Opens the same form as addAddress2. addAddress2 is hidden while the list is empty, so
        // this is the entry point left in that state.
        binding!!.addAddress.setOnClickListener {
            val addressBottomSheet = AddMyAddressFragment().apply { arguments = bundleOf("fromOrder" to true) }
            addressBottomSheet.show(childFragmentManager, "AddMyAddressFragment")
        }

        // The address goes to the shared view model first, then to the callback, and only then is
        // the sheet dismissed.
        adapter.onAddressSelected = { address ->
            myAddressViewModel.setAddress(address)
            onAddressPicked(address)
            dismiss()
        }

        // Setup RecyclerView with adapter and spacing decoration
        binding!!.rv.adapter = adapter
        // Converts 16dp to pixels, and an index of -1 appends the decoration after any existing
        // ones.
        binding!!.rv.addItemDecoration(SpacingItemDecoration(dpToPx(16, resources.displayMetrics)), -1)

        // Scroll to top once the source has loaded and the end of the list is reached
        adapter.addLoadStateListener { loadStates ->
            if (loadStates.source.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached) {
                binding!!.rv.scrollToPosition(0)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow
                .collectLatest {
                    // INVISIBLE rather than GONE keeps the loader's space in the layout.
                    val isLoading = it.refresh is LoadState.Loading
                    if (isLoading) {
                        binding!!.loader.layoutLoading.visibility = View.VISIBLE
                    } else {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                    }
                    var isEmpty = false

                    // Emptiness is decided only after the refresh has finished and no further
                    // pages remain. For example, NotLoading with the end reached and 0 items shows
                    // the empty view, hides addAddress2 and clears the stored address. While a
                    // load is still running, isEmpty stays false.
                    if (it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached) {
                        isEmpty = adapter.getItemCount().let { itemCount ->
                            itemCount == 0
                        }
                    }
                    if (isEmpty) {
                        binding!!.layoutEmpty.visibility = View.VISIBLE
                    } else {
                        binding!!.layoutEmpty.visibility = View.GONE
                    }

                    binding!!.addAddress2.visibility = if (isEmpty.not()) View.VISIBLE else View.GONE

                    // A user with no addresses keeps no stale selection in the basket.
                    if (isEmpty) {
                        myAddressViewModel.setAddress(null)
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer state arrives. Error shows
            // the message in a dialog, and Loading scrolls back to the first item.
            viewModel.addressesState.collectLatest {
                when (it) {
                    is Resource.Error -> showErrorDialog(this@ChooseMyAddressFragment, it.message.toString())
                    is Resource.Loading -> { binding!!.rv.scrollToPosition(0) }
                    is Resource.Success -> {
                        // An unchecked cast; the adapter expects PagingData of MyAddress.
                        val pagingData = it.data as PagingData<MyAddress>
                        adapter.submitData(pagingData)
                    }
                }
            }
        }
    }

    // onCreateDialog reads this through theme, so the dialog is built with this style.
    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // set bottomSheetBehaviour for the dialog
        dialog.setOnShowListener {
            // The Material sheet container exists only once the dialog is shown, hence the lookup
            // inside the show listener.
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The sheet opens fully expanded, and with a peek height of 0 the collapsed state
                // has no visible height.
                behavior.peekHeight = 0
                behavior.skipCollapsed = false
            }
        }
        // remove the dimmed background behind the dialog
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // The dim flag is cleared before returning, so the screen behind stays undimmed.
        return dialog
    }
}
