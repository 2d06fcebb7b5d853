/*
 * Lists the Plus plans. The price list is requested once in onCreate, and on success it replaces
 * the adapter's items wholesale. Tapping a plan opens PlusPaymentBottomSheet in this fragment's
 * child fragment manager.
 */
package uz.asaxiy.market.ui.profile.plus.subscription

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentSubscriptionBinding
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.plus.PlusPriceModel
import uz.asaxiy.market.App
import uz.asaxiy.market.ui.profile.plus.AsaxiyPlusViewModel
import uz.asaxiy.market.ui.profile.plus.payment.PlusPaymentBottomSheet
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

/** The Plus plans: choosing one opens its payment. */
class SubscriptionFragment : BindingFragment<FragmentSubscriptionBinding>() {

    /**
     * Assigned in onCreate before viewModel is first read.
     */
    lateinit var factory: ViewModelProvider.Factory

    val viewModel: AsaxiyPlusViewModel by viewModels { factory }

    private val adapter = SubscriptionAdapter()

    override val bindingInflater: (LayoutInflater) -> FragmentSubscriptionBinding
        get() = FragmentSubscriptionBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
        // Requested once per fragment instance, so coming back to this screen while the fragment
        // is kept does not ask again.
        viewModel.getPlusPriceList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared dispatcher's branch 24
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.rvSubscriptions.adapter = adapter
        // The sheet is shown in the child manager, so this fragment is the sheet's parent
        // fragment. That is the fragment whose navigation controller the sheet pops to the profile
        // after a successful payment.
        adapter.onItemClick = { plan, _ -> PlusPaymentBottomSheet(plan).show(childFragmentManager, "plus_payment") }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, stopping with the view.
            viewModel.priceListFlow.collect {
                when (it) {
                    Resource.Loading -> binding.progress.show()
                    is Resource.Error -> {
                        binding.progress.hide()
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.progress.hide()
                        @Suppress("UNCHECKED_CAST")
                        adapter.items = it.data as List<PlusPriceModel>
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
