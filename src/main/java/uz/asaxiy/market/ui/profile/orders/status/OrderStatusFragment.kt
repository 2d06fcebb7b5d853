/*
 * Shows one order's tracking timeline and, unless it was opened from a status search, the order's
 * items, address and payment amounts. onCreate reads the arguments, builds the factory and asks
 * the shared view model for the status and, outside search mode, for the order. onViewCreated sets
 * up both lists and collects two state flows: statusState fills the timeline and switches between
 * the progress bar and the scroll view, while orderState fills the details section. In search mode
 * no order is requested, so the info section is hidden and the title comes from the argument id.
 */
package uz.asaxiy.market.ui.profile.orders.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import decoration.SpacingItemDecoration
import app.di.DaggerAppComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import orderitems.OrderItemsAdapter
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.domain.orders.dto.track.OrderStatus
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.OrderStatusFragmentBinding
import uz.asaxiy.market.ui.DispatchClickListener
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.orders.standard.single.SingleOrderStandardPurchaseViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.formatPrice
import uz.asaxiy.utill.getCachedMe

class OrderStatusFragment : BindingFragment<OrderStatusFragmentBinding>() {

    lateinit var factory: ViewModelProvider.Factory
    /**
     * The delegate reads factory on first access, so factory must be assigned before viewModel is
     * first used.
     */
    private val viewModel: SingleOrderStandardPurchaseViewModel by viewModels { factory }
    private val orderStatusAdapter by lazy { OrderStatusAdapter() }
    private val adapter by lazy { OrderItemsAdapter() }

    private var orderId: Int? = null
    private var orderNumber: String? = null
    /**
     * Stays null when there are no arguments; every check compares it with true, so null acts as
     * false.
     */
    private var fromStatusSearch: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt gives 0 for a missing key, so orderId is null, and the fallback id is
            // used, only when there are no arguments at all.
            orderId = it.getInt("id")
            fromStatusSearch = it.getBoolean("isFromStatusSearchFragment")
            orderNumber = it.getString("number")
        }

        // Must run before the first viewModel access below, or the lazy delegate would read an
        // uninitialised lateinit factory.
        factory = (App.appComponent as DaggerAppComponent).buildViewModelFactories()
        val defaultOrderId = 121542
        // In search mode only the status is fetched, so orderState never delivers the details
        // shown in onViewCreated.
        if (fromStatusSearch != true) {
            viewModel.singleOrder(orderId ?: defaultOrderId)
        }

        // A status search supplies the number itself; otherwise the cached user's phone is used
        val phone = if (fromStatusSearch == true) orderNumber else getCachedMe().phone

        viewModel.getStatus(orderId ?: defaultOrderId, phone ?: "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (fromStatusSearch == true) {
            binding.infoSection.isGone = true
            // No order is loaded in search mode, so the title is built from the id passed in the
            // arguments.
            binding.title.text = formatTitle(orderId)
        }

        with(binding) {

            backBtn.setOnClickListener(DispatchClickListener(this@OrderStatusFragment, 22))
            statusRecuclerView.adapter = orderStatusAdapter
            statusRecuclerView.itemAnimator = DefaultItemAnimator()
            statusRecuclerView.layoutManager = LinearLayoutManager(requireContext())

            adapter.listener = OrderStatusClickListener(this@OrderStatusFragment)

            rv.adapter = adapter
            val itemDecoration = SpacingItemDecoration(space = dpToPx(16, resources.displayMetrics))
            // An index of -1 appends the decoration after any already added.
            rv.addItemDecoration(itemDecoration, -1)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives.
            viewModel.statusState.collectLatest { state ->
                when (state) {
                    is Resource.Loading -> {
                        binding.progressBar.isVisible = true
                        binding.nestedScrollView.isGone = true
                    }

                    is Resource.Success -> {
                        binding.progressBar.isGone = true
                        binding.nestedScrollView.isVisible = true
                        (state.data as? List<OrderStatus>)?.let {
                            orderStatusAdapter.submitList(it)
                        }
                    }

                    is Resource.Error -> {
                        showErrorDialog(message = state.message.toString())
                        if (fromStatusSearch == true) {
                            // Invisible rather than gone, so the card keeps its space in the
                            // layout.
                            binding.cardStatus.isInvisible = true
                        }
                        binding.progressBar.visibility = View.GONE
                        // Even on error the scroll view is shown, so the rest of the screen stays
                        // reachable.
                        binding.nestedScrollView.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orderState.collect { resourceState ->
                when {
                    resourceState is Resource.Loading -> {}

                    resourceState is Resource.Error -> {
                        showErrorDialog(message = resourceState.message.toString())
                    }

                    resourceState is Resource.Success -> {
                        val order = resourceState.data as Order
                        with(binding) {
                            // The comment block appears only when the order has a note.
                            if (order.note == null) {
                                commentLayout.isGone = true
                            } else {
                                commentLayout.isVisible = true
                            }
                            title.text = formatTitle(order.id)
                            // Rating controls on the items are enabled only when statusId equals
                            // 2.
                            adapter.submitItems(order.items, rateVisible = order.statusId == 2)
                            address.text = order.fullAddress
                            deliveryType.text = order.deliveryType
                            orderComment.text = order.note
                            productPrice.text = formatAmount(order.total) + getString(R.string.som)
                            shippingPrice.text = formatPrice(order.shipping) + getString(R.string.som)
                            // Totals add goods and shipping before formatting, e.g. total 100000
                            // and shipping 20000 show as the formatted 120000 followed by the
                            // currency string.
                            totalPrice.text = formatAmount(order.total + order.shipping) + getString(R.string.som)
                            paidPrice.text = formatAmount(order.paidAmount) + getString(R.string.som)
                            remainingPrice.text =
                                formatAmount(order.remainedAmount) + getString(R.string.som)
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(): (LayoutInflater) -> ViewBinding = OrderStatusFragmentBinding::inflate

    /**
     * The id is prefixed with "#" and put into the title template, e.g. 42 gives "#42"; a null id
     * leaves only "#".
     */
    private fun formatTitle(orderId: Int?) = String.format(
        getString(R.string.order_details_title),
        "#" + (orderId ?: "")
    )
}
