/*
 * Shows a paged list of installment transactions and opens a bottom sheet with one transaction's
 * details when an item is tapped. onCreate sets the view model factory and starts the transaction
 * load. onViewCreated feeds the view model's flow into a paging adapter and drives the progress
 * and empty views from the adapter's load states while the view is at least STARTED. The sheet's
 * share button and dismiss listener are given one shared file reference, and shareFile sends a
 * file to a chooser through a FileProvider URI.
 */
package uz.asaxiy.market.ui.nasiya.transaction

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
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
import kotlin.jvm.internal.Ref
import java.io.File
import uz.asaxiy.domain.murobaha.dto.transaction.Transaction
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentTransactionBinding
import uz.asaxiy.market.databinding.MonitoringInnerSheetBinding
import uz.asaxiy.market.ui.basket.standard.order.ActionClickListener
import uz.asaxiy.market.ui.profile.orders.installment.OrderInstallmentPlanViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource

class TransactionFragment : BindingFragment<FragmentTransactionBinding>() {

    companion object {
        const val DEFAULT_ARG = 0
    }

    /**
     * The viewModels delegate below is lazy and reads this factory on first access, so it must be
     * assigned before viewModel is first used, as onCreate does.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: OrderInstallmentPlanViewModel by viewModels { factory }
    override val bindingInflater: (LayoutInflater) -> FragmentTransactionBinding
        get() = FragmentTransactionBinding::inflate
    private val adapter: TransactionAdapter = TransactionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, whose first viewModel access builds the view model with
        // this factory.
        factory = App.appComponent.viewModelFactory()
        viewModel.launchTransactions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so the flows are collected again from the start each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.transactionsFlow.collect {
                        // Only Success reaches the adapter; loading and errors produce no UI here,
                        // and the progress bar follows the adapter's own load state instead.
                        when (it) {
                            is Resource.Loading -> {}
                            is Resource.Error -> {}
                            is Resource.Success -> {
                                // The Success payload is cast to PagingData of Transaction before
                                // the adapter receives it.
                                adapter.submitData(it.data as PagingData<Transaction>)
                            }
                        }
                    }
                }

                launch {
                    adapter.loadStateFlow
                        .collectLatest { loadState ->
                            binding.progressBar.isVisible = loadState.refresh is LoadState.Loading
                            // Shown only after a finished refresh that reached the end of
                            // pagination with no items, so an empty first page displays it, while
                            // a refresh in progress hides it.
                            binding.containerEmpty.isVisible = loadState.refresh is LoadState.NotLoading &&
                                    loadState.append.endOfPaginationReached &&
                                    adapter.itemCount == 0
                        }
                }
            }
        }

        with(binding.recyclerView) {
            adapter = this@TransactionFragment.adapter
        }

        adapter.onItemClick = { transaction ->
            if (transaction != null) {
                val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
                val sheet = MonitoringInnerSheetBinding.inflate(layoutInflater)
                // Starts empty and is handed to both the dismiss listener and the share listener,
                // so both work on the same File slot.
                val fileRef = Ref.ObjectRef<File?>()
                dialog.setOnDismissListener(
                    FileDeleteOnDismissListener(fileRef)
                )
                // action id 3: share this transaction sheet
                sheet.shareButton.setOnClickListener(
                    ActionClickListener(sheet, 3, fileRef, this)
                )
                dialog.setContentView(sheet.root)
                sheet.userName.text = transaction.name
                sheet.phoneView.text = transaction.phone
                sheet.contract.text = transaction.orderId.toString()
                sheet.time.text = transaction.createdAt
                sheet.card.text = transaction.paymentName
                // The amount is followed directly by the localized currency string with no
                // separator between them.
                sheet.summ.text = "${transaction.amount}${requireContext().resources.getString(R.string.som)}"
                sheet.transacId.text = transaction.transactionId
                dialog.show()
            }
        }
    }

    /**
     * Builds an ACTION_SEND intent carrying a content URI for the file; the authority is the
     * package name plus ".provider", which has to match a FileProvider the app declares.
     */
    fun shareFile(myFile: File) {
        try {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                val photoURI = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().packageName + ".provider",
                    myFile
                )
                putExtra(Intent.EXTRA_STREAM, photoURI)
                // Lets the receiving app read the content URI; the assignment replaces any flags
                // already set on the intent.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "image/text/plain"
            }
            // Any exception from building the URI or starting the chooser is caught below and
            // ignored, so a failed share leaves no trace on screen.
            startActivity(Intent.createChooser(shareIntent, "Share with"))
        } catch (exception: Exception) {
        }
    }
}
