/*
 * Shows the user's installment contracts as a paged list with pull-to-refresh, an empty-state
 * view, a sort bottom sheet and a dialog shown while offline. onCreate builds the view-model
 * factory and starts the load. onViewCreated wires the list, passes each successful PagingData
 * from the view model's state flow to the adapter, and lets a second collector on the adapter's
 * load states toggle the empty view. Both swipe-to-refresh and a restored connection reload
 * through the adapter's refresh. Tapping a row opens the single plan screen for that order.
 */
package uz.asaxiy.market.ui.nasiya.contract

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.installment.InstallmentAdapter
import app.installment.InstallmentAdapter.OnInstallmentClickListener
import uz.asaxiy.market.databinding.FragmentContractBinding
import app.ui.binding.NoInternetDialogBinding
import app.ui.binding.RegionSortDialogBinding
import analytics.AnalyticsProvider
import params.AnalyticsAdapter
import decoration.SpacingItemDecoration
import sorting.SortAdapter
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.murobaha.dto.order.Installment
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.orders.installment.OrderInstallmentPlanViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getCachedMe

class ContractFragment : BindingFragment<FragmentContractBinding>() {

    /**
     * Must be assigned before either view-model delegate is first read, because both lambdas read
     * this lateinit field.
     */
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, while mainViewModel is shared with the host activity.
     */
    private val installmentViewModel: OrderInstallmentPlanViewModel by viewModels { factory }
    private val mainViewModel: MainViewModel by activityViewModels { factory }

    private val adapter by lazy { InstallmentAdapter() }

    // Reaches the installment adapter where a local sort adapter shadows it
    private val adapterInner get() = adapter
    /**
     * Handed by reference to the sort dialog's adapter.
     */
    private val sortItems: ArrayList<Sort> = arrayListOf()
    /**
     * Index of the last sort row tapped in the bottom sheet.
     */
    private var pendingPosition = 0

    private lateinit var rvManager: LinearLayoutManager
    private lateinit var dialog: BottomSheetDialog

    override val bindingInflater: (LayoutInflater) -> FragmentContractBinding
        get() = FragmentContractBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before loadMyInstallments touches installmentViewModel; reversing the two lines
        // would throw UninitializedPropertyAccessException.
        factory = App.appComponentHolder.appComponent.buildViewModelFactories()

        // Started in onCreate, so it runs once per fragment instance and not again when only the
        // view is recreated.
        installmentViewModel.loadMyInstallments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // 16 dp converted with the current display density, for example 32 px at density 2.0.
        val margin_onlyEnd = SpacingItemDecoration(16.dpToPx(resources.displayMetrics))
        binding.rv.addItemDecoration(margin_onlyEnd)
        viewLifecycleOwner.lifecycleScope.launch {
            installmentViewModel.myInstallmentsState.collect { state ->
                when (state) {
                    is Resource.Loading -> {
                        // Loading shows the spinner; Error and Success both hide it.
                        binding.swipeRefresh.isRefreshing = true
                    }
                    is Resource.Error -> {
                        binding.swipeRefresh.isRefreshing = false
                        showErrorDialog(this@ContractFragment, state.message.toString())
                    }
                    is Resource.Success -> {
                        binding.swipeRefresh.isRefreshing = false
                        // The cast assumes Success carries PagingData<Installment>; any other
                        // payload throws ClassCastException.
                        adapter.submitData(state.data as PagingData<Installment>)
                    }
                }
            }
        }
        mainViewModel.logged.observe(viewLifecycleOwner) {
            if (it == 1) {
                // A value of 1 is cleared to null once seen, so the same signal is not handled
                // twice.
                mainViewModel.mutableLogged.value = null
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older load state as soon as a newer one arrives.
            adapter.loadStateFlow.collectLatest { loadStates ->
                val isListEmpty =
                    loadStates.refresh is LoadState.NotLoading &&
                        loadStates.append.endOfPaginationReached &&
                        adapter.itemCount == 0
                binding.emptyOrdersView.isVisible = isListEmpty
            }
        }
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sortDialog = RegionSortDialogBinding.inflate(layoutInflater)
        dialog.setContentView(sortDialog.root)
        // This local shadows the installment adapter field for the rest of the method, which is
        // why the refresh calls below go through adapterInner.
        val adapter = SortAdapter(sortItems)
        sortDialog.itemsList.adapter = adapter
        adapter.listener = object : SortAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, cid: Int) {
                pendingPosition = position
                // The row is marked before the dialog closes, so it shows as selected when the
                // sheet is reopened.
                adapter.setSelected(pendingPosition)
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            adapterInner.refresh()
        }
        val alertDialog = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()
        val dialogBinding = NoInternetDialogBinding.inflate(layoutInflater)
        alertDialog.setView(dialogBinding.root)
        alertDialog.setCancelable(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // The dialog is shown only on a change to offline while it is hidden, and dismissed
            // only on a change back to online while it is showing, so repeated equal statuses do
            // nothing.
            installmentViewModel.networkStatusFlow.collect { status ->
                if (status && alertDialog.isShowing) {
                    alertDialog.dismiss()
                    adapterInner.refresh()
                    // Read from the cached profile, not fetched.
                    val murobahaId = getCachedMe().murobaha_id
                    // A null id or a non-zero id reloads the level; only exactly 0 skips it, for
                    // example 5 reloads and 0 does not.
                    if (murobahaId == null || murobahaId != 0) {
                        installmentViewModel.loadUserInstallmentLevel()
                    }
                } else if (!status && !alertDialog.isShowing) {
                    alertDialog.show()
                }
            }
        }
        AnalyticsProvider.getAnalytics().logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            AnalyticsAdapter(5).apply {
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "order_installment")
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, AnalyticsAdapter::class.simpleName.toString())
            }.bundle,
        )
    }

    private fun setupRecyclerView() {
        with(binding) {
            rv.adapter = adapter
            rvManager = LinearLayoutManager(requireContext())
            rv.layoutManager = rvManager
        }
        // Navigation uses the order_id of the tapped installment, passed under "id", with has_card
        // set to false.
        adapter.clickListener = object : OnInstallmentClickListener {
            override fun onInstallmentClick(installment: Installment) {
                findNavController().navigate(
                    R.id.singleOrderInstallmentPlanFragment,
                    Bundle().apply {
                        putInt("id", installment.order_id)
                        putBoolean("has_card", false)
                    },
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
