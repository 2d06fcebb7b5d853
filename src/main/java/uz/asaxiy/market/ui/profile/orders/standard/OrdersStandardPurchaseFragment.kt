/*
 * Shows the user's standard-purchase orders as a paged list, with pull-to-refresh, a bottom sheet
 * of sort options and a no-connection dialog that blocks the screen. onCreate builds the view
 * model factory, then asks the view model for sort options and for the first page request.
 * onViewCreated collects the view model's paging, sort and network flows and the adapter's load
 * states to drive the shimmer, the refresh spinner and the empty view. The sort list is shared by
 * reference with the sheet's SortAdapter. A logged value of 0 from the activity-scoped
 * MainViewModel opens the sheet.
 */
package uz.asaxiy.market.ui.profile.orders.standard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.FragmentOrdersStandardPurchaseBinding
import app.ui.binding.NoInternetDialogBinding
import app.ui.binding.RegionSortDialogBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import params.AnalyticsAdapter
import sorting.SortAdapter
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.orders.dto.order.GetOrdersRequest
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.orders.adapters.OrdersAdapter
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class OrdersStandardPurchaseFragment :
    BindingFragment<FragmentOrdersStandardPurchaseBinding>() {

    /**
     * Must be assigned before either view model is first read, because both delegates pass it
     * lazily; onCreate sets it before its first call to viewModel.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val standardViewModel: StandardPurchaseOrderViewModel by viewModels {
        factory
    }

    /**
     * Scoped to the activity, so its logged state is shared with other screens rather than owned
     * by this fragment.
     */
    private val mainViewModel: MainViewModel by activityViewModels {
        factory
    }
    val adapter by lazy { OrdersAdapter() }
    /**
     * Still null when onCreate builds the first request, so that request carries no status filter.
     */
    var filterStatus: String? = null
    lateinit var dialog: BottomSheetDialog
    var counter = INITIAL_VALUE
    /**
     * The same list instance is passed to SortAdapter in onViewCreated, so the sort collector
     * clears and refills it in place instead of replacing it.
     */
    val sortOptions = mutableListOf<Sort>()

    override fun createBinding(): (LayoutInflater) -> FragmentOrdersStandardPurchaseBinding =
        FragmentOrdersStandardPurchaseBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
        viewModel.sort()
        // Sets the starting request for the paging flow collected in onViewCreated: 15 orders per
        // page and the current filterStatus.
        viewModel.setOrderRequest(
            GetOrdersRequest(
                false,
                limit = 15,
                status = filterStatus
            )
        )
    }

    companion object {

        const val INITIAL_VALUE = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            rv.adapter = adapter
            adapter.onClickListener = StandardOrdersClickListener(this@OrdersStandardPurchaseFragment)
            val decorator = SpacingItemDecoration(16.dpToPx(resources.displayMetrics))

            // Index -1 appends the 16dp spacing after any decorations already on the list.
            rv.addItemDecoration(decorator, -1)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous block when a new state arrives, so a newer
            // Success stops a submitData call that is still suspended.
            viewModel.pagingState.collectLatest {
                when (it) {
                    is Resource.Loading -> {
                        binding.swipeRefresh.isRefreshing = true
                    }
                    is Resource.Error -> {
                        binding.swipeRefresh.isRefreshing = false
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.swipeRefresh.isRefreshing = false
                        // The cast assumes every Success on this flow carries PagingData of Order.
                        adapter.submitData(it.data as PagingData<Order>)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sortState.collect {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        sortOptions.clear()
                        sortOptions.addAll(it.data as List<Sort>)
                        // A sheet opened before the statuses came shows them as they come.
                        if (::dialog.isInitialized) dialog.findViewById<RecyclerView>(R.id.rv_sort)?.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { state ->
                if (state.refresh is LoadState.Loading) {
                    binding.shimmer.startShimmer()
                    binding.shimmer.visibility = View.VISIBLE
                    binding.swipeRefresh.visibility = View.INVISIBLE
                } else {
                    binding.shimmer.stopShimmer()
                    binding.shimmer.visibility = View.INVISIBLE
                    binding.swipeRefresh.visibility = View.VISIBLE
                }
                // Shows the empty view only when the first load has finished, paging reports no
                // more pages and the adapter holds nothing; for example, a refresh that returns
                // zero orders with endOfPaginationReached true makes it visible.
                binding.emptyOrdersView.isVisible =
                    state.refresh is LoadState.NotLoading && state.append.endOfPaginationReached && adapter.itemCount == 0
            }
        }

        mainViewModel.logged.observe(viewLifecycleOwner) { logged ->
            logged?.let {
                // The value is reset to null after the sheet opens, so LiveData does not reopen it
                // when it delivers the last value again to a new view.
                if (it == 0) {
                    dialog.show()
                    mainViewModel.mutableLogged.value = null
                }
            }
        }

        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sortBinding = RegionSortDialogBinding.inflateSort(layoutInflater)
        dialog.setContentView(sortBinding.root)
        val sortAdapter = SortAdapter(sortOptions)
        sortBinding.itemsList.adapter = sortAdapter

        // The listener gets both the fragment and the adapter, so selection handling can reach
        // fragment state and the sheet's list.
        sortAdapter.onSortSelectedListener = SortSelectListener(this, sortAdapter)

        // A manual refresh reloads the sort options and restarts paging from the first page.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.sort()
            adapter.refresh()
        }

        val alertDialog =
            AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()
        val noConnectionDialogView = NoInternetDialogBinding.inflate(layoutInflater)
        alertDialog.setView(noConnectionDialogView.root)
        // The dialog cannot be dismissed by the user, so only a connected emission in the
        // collector below closes it.
        alertDialog.setCancelable(false)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkStatus.collect { isConnected ->
                if (isConnected) {
                    // Reloads only when the dialog was showing, that is after an outage; a
                    // connected emission with no earlier outage changes nothing.
                    if (alertDialog.isShowing) {
                        alertDialog.dismiss()
                        viewModel.sort()
                        adapter.refresh()
                    }
                } else {
                    if (!alertDialog.isShowing) {
                        alertDialog.show()
                    }
                }
            }
        }

        // Reports the screen view to analytics
        val analytics = AnalyticsProvider.getAnalytics()
        // The payload is cast to Bundle on each use, so logging depends on AnalyticsAdapter
        // holding a Bundle there.
        val screenParameters = AnalyticsAdapter(5)
        (screenParameters.payload as Bundle).putString("screen_name", "order_standard")
        (screenParameters.payload as Bundle).putString(
            "screen_class",
            AnalyticsAdapter::class.simpleName.toString()
        )
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenParameters.payload as Bundle)
    }

    /**
     * Every call in this fragment goes through this getter, so the first one creates
     * standardViewModel and needs factory to be set already.
     */
    val viewModel: StandardPurchaseOrderViewModel
        get() = standardViewModel
}
