/*
 * Shows a paged list of Bonus items, with a progress bar during refresh and an empty placeholder,
 * and opens a bottom sheet of details when a row is tapped. onCreate prepares the view model and
 * starts loading. onViewCreated feeds the view model's flow into the adapter and turns the
 * adapter's load states into view visibility. The adapter outlives each view and is attached to
 * the new RecyclerView every time.
 */
package uz.asaxiy.market.ui.nasiya.cashback

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.murobaha.dto.bonus.Bonus
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.BonusSheetBinding
import uz.asaxiy.market.databinding.FragmentCashbackBinding
import uz.asaxiy.market.ui.profile.orders.installment.OrderInstallmentPlanViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource

class CashbackFragment : BindingFragment<FragmentCashbackBinding>() {
    override val createBinding: (LayoutInflater) -> FragmentCashbackBinding
        get() = FragmentCashbackBinding::inflate
    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate calls this
     * lambda lazily; onCreate sets it just before touching viewModel.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: OrderInstallmentPlanViewModel by viewModels { factory }
    /**
     * The click callback can deliver null, and only non-null items open the sheet.
     */
    private val adapter = CashbackAdapter {
        if (it != null) {
            showBonusSheet(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
        // Runs once per fragment instance, so recreating the view does not restart the load.
        viewModel.loadCashbackTransactions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view stops and relaunched when it starts
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.cashbackTransactionsFlow.collect { resource ->
                        if (resource is Resource.Success) {
                            // Only Success results reach the adapter, and every other Resource
                            // state is ignored.
                            adapter.submitData(resource.data as PagingData<Bonus>)
                        }
                    }
                }

                launch {
                    // collectLatest drops handling of an older load state as soon as a newer one
                    // arrives.
                    adapter.loadStateFlow.collectLatest { loadStates ->
                        binding.progressBar.visibility = when (loadStates.refresh) {
                            is LoadState.Loading -> View.VISIBLE
                            else -> View.GONE
                        }

                        val isNotLoadingView = loadStates.refresh is LoadState.NotLoading
                        val isEndOfPaginationReached =
                            loadStates.append.endOfPaginationReached
                        val isAdapterEmpty = adapter.itemCount == 0

                        // The placeholder appears only when refresh has finished, append reached
                        // the end and the list holds nothing; a single item hides it.
                        binding.containerEmpty.visibility =
                            if (isNotLoadingView && isEndOfPaginationReached && isAdapterEmpty) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }
                }
            }
        }

        binding.rvCashback.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    private fun showBonusSheet(item: Bonus) {
        val sheetDialog =
            BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        with(BonusSheetBinding.inflate(layoutInflater)) {
            sheetDialog.setContentView(root)
            idView.text = item.id.toString()
            nameView.text = item.fullName
            numberView.text = item.phone
            dateView.text = item.createdAt
            typeView.text = item.typeName
            // For example, an amount of 5000 is shown as 5000 followed by a space and the
            // R.string.sum text.
            costView.text = "${item.amount} ${getString(R.string.sum)}"
            commentView.text = item.info
        }
        sheetDialog.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
