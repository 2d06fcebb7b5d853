/*
 * Shows a single order and lets the user pay what remains on it. onCreate builds the view model
 * factory and requests the order by its "id" argument. onViewCreated then collects four view model
 * flows: the order, its tracking history, the shipping-price reply and the payment events.
 * Pressing pay calls requestShippingPrice, and a successful reply opens a bottom sheet listing
 * payers. Picking a row sets selectedPayer, and continue calls makePayment, whose result goes
 * either to the success screen or to card payment with a URL. The loaded order is kept in
 * singleOrder, which the pay path reads later.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import analytics.AnalyticsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.FragmentSingleOrderStandardPurchaseBinding
import app.ui.binding.PaymentDialogBinding
import decoration.SpacingItemDecoration
import params.AnalyticsAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import orderitems.OrderItemsAdapter
import shipping.ShippingPayerAdapter
import uz.asaxiy.domain.basket.dto.payment.MakePaymentWithPayerRequest
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceWithPayer
import uz.asaxiy.domain.orders.dto.order.Order
import uz.asaxiy.domain.orders.dto.track.Track
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.orders.adapters.TrackAdapter
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.formatPrice
import uz.asaxiy.utill.invisible
import uz.asaxiy.utill.show

@Suppress("MagicNumber")
class SingleOrderStandardPurchaseFragment : BindingFragment<FragmentSingleOrderStandardPurchaseBinding>() {
    /**
     * The factory lambda runs only on the first access of viewModel, so factory must be assigned
     * before that happens, as onCreate does.
     */
    private val viewModel by viewModels<SingleOrderStandardPurchaseViewModel> { factory }

    private val adapter by lazy { OrderItemsAdapter() }
    private lateinit var factory: ViewModelProvider.Factory
    private val trackAdapter by lazy { TrackAdapter() }
    /**
     * Stays null only when there are no arguments. Bundle.getInt returns 0 when arguments exist
     * but hold no "id" key.
     */
    private var id: Int? = null

    /**
     * Assigned by the order collector on each success. requestShippingPrice, the payment dialog
     * and makePayment all read it afterwards.
     */
    private lateinit var singleOrder: Order
    /**
     * Written only by the payer dialog's click listener and read by makePayment. It is not cleared
     * when a new dialog opens.
     */
    private var selectedPayer: String = ""
    /**
     * Holds the eventChannel collector that belongs to the most recently opened payment dialog.
     */
    private var paymentEventJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            id = it.getInt("id")
        }
        // Must come before the viewModel access on the next line, because that access creates the
        // view model through this factory.
        factory = App.appComponent.buildViewModelFactories()
        viewModel.singleOrder(id ?: 121542)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        adapter.listener = SingleStandardProductClickListener(this)
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(
            SpacingItemDecoration(16.dpToPx(resources.displayMetrics)),
        )
        binding.layoutStatus.secondView.adapter = trackAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orderState.collect {
                // The loader shown here is hidden only by the trackState collector. So the content
                // stays hidden until the tracking result arrives, not the order result.
                if (it is Resource.Loading) {
                    binding.loader.layoutLoading.visibility = View.VISIBLE
                    binding.nested.visibility = View.INVISIBLE
                } else if (it is Resource.Error) {
                    showErrorDialog(it.message.toString())
                } else if (it is Resource.Success) {
                    // The cast is unchecked, so the flow is expected to carry an Order on success.
                    val order = it.data as Order
                    singleOrder = order
                    binding.title.text =
                        String.format(resources.getString(R.string.order_details_title, "#${order.id}"))
                    val orderItems = order.items
                    // A status id of 2 counts as completed, and the adapter receives that flag
                    // together with the items.
                    val isCompleted = order.statusId == 2
                    adapter.setList(orderItems, isCompleted)
                    binding.address.text = order.fullAddress
                    binding.productPrice.text = order.total.formatAmount() + getString(R.string.som)
                    binding.shippingPrice.text = order.shipping.formatPrice() + getString(R.string.som)
                    // The grand total adds shipping to the item total. For example, 100000 plus
                    // 15000 is shown as 115000 followed by the currency string.
                    binding.totalPrice.text =
                        (order.total + order.shipping).formatAmount() + getString(R.string.som)
                    binding.paidPrice.text = order.paidAmount.formatAmount() + getString(R.string.som)
                    binding.remainingPrice.text = order.remainedAmount.formatAmount() + getString(R.string.som)
                    // The pay button is only ever made visible here, never hidden. Without a
                    // payable order it keeps its layout visibility, while its click listener is
                    // still attached.
                    if (order.isPayable) binding.pay.visibility = View.VISIBLE
                    binding.pay.setOnClickListener {
                        requestShippingPrice()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.trackState.collect {
                // Loading is left empty because the order collector already shows the loader. Both
                // Error and Success restore the content.
                if (it is Resource.Loading) {
                } else if (it is Resource.Error) {
                    binding.loader.layoutLoading.visibility = View.INVISIBLE
                    binding.nested.visibility = View.VISIBLE
                    showErrorDialog(it.message.toString())
                } else if (it is Resource.Success) {
                    binding.loader.layoutLoading.visibility = View.INVISIBLE
                    binding.nested.visibility = View.VISIBLE
                    val list = it.data as List<Track>
                    trackAdapter.setList(list)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deliveryState.collect {
                // Only Success is handled. Loading and Error replies to the shipping-price request
                // produce no UI here.
                if (it is Resource.Success) {
                    // The dialog lists the ways to pay and shows the order's remaining amount
                    val shippingPrice = it.data as ShippingPriceWithPayer
                    // A new bottom sheet is built for every successful reply, so pressing pay
                    // twice gives two separate dialogs.
                    val payDialog =
                        BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
                    val payDialogView = PaymentDialogBinding.inflate(layoutInflater)
                    payDialog.setContentView(payDialogView.root)
                    payDialog.show()
                    payDialogView.totalPriceText.text =
                        singleOrder.remainedAmount.formatAmount() + getString(R.string.som)
                    // This local adapter shadows the fragment's order items adapter inside the
                    // dialog code.
                    val adapter = OrderPayerAdapter()
                    payDialogView.itemsList.adapter = adapter
                    adapter.updatePayers(shippingPrice.validPayers)
                    payDialogView.itemsList.addItemDecoration(
                        SpacingItemDecoration(16.dpToPx(resources.displayMetrics), -1)
                    )
                    // The tap has three cases. A tap on the selected row deselects it. A tap with
                    // nothing selected (-1) selects the tapped row. A tap on another row moves the
                    // check mark. For example, with row 1 selected, tapping row 3 checks row 3,
                    // stores its key, clears row 1's background and sets selectedPosition to 3.
                    adapter.listener = listener@{ view, position ->
                        val selectedPosition = adapter.selectedPosition
                        if (selectedPosition == position) {
                            view.setBackgroundResource(0)
                            // Deselecting clears both the position and selectedPayer, so
                            // makePayment asks for a choice again.
                            selectedPayer = ""
                            adapter.selectedPosition = -1
                        } else if (selectedPosition == -1) {
                            view.setBackgroundResource(R.drawable.ic_checked_small)
                            selectedPayer = adapter.list[position].key
                            adapter.selectedPosition = position
                        } else {
                            view.setBackgroundResource(R.drawable.ic_checked_small)
                            selectedPayer = adapter.list[position].key
                            // The old row is reached through its view holder, because only the
                            // tapped view is passed to the listener.
                            val viewHolder =
                                payDialogView.itemsList.findViewHolderForAdapterPosition(selectedPosition)
                            val itemView = viewHolder?.itemView ?: return@listener
                            itemView.background = null
                            adapter.selectedPosition = position
                        }
                    }
                    payDialogView.continueButton.setOnClickListener {
                        makePayment()
                    }
                    // A new collector on eventChannel is launched every time a shipping-price
                    // success arrives, replacing the previous one, so only the latest payment
                    // dialog handles events.
                    paymentEventJob?.cancel()
                    paymentEventJob = viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.eventChannel.collect { event ->
                            if (event is Resource.Loading) {
                                payDialogView.continueButton.invisible()
                                payDialogView.progressBar.show()
                            } else if (event is Resource.Error) {
                                payDialogView.continueButton.show()
                                payDialogView.progressBar.invisible()
                                showErrorDialog(event.message.toString())
                                // On error the dialog is closed after the error dialog is shown.
                                // The user has to press pay again to reopen it.
                                payDialog.cancel()
                            } else if (event is Resource.Success<*>) {
                                payDialogView.continueButton.show()
                                payDialogView.progressBar.invisible()
                                // The success payload is a String. An empty string means no
                                // further step is needed, and any other value is handed to the
                                // card payment screen as its "url" argument.
                                val url = event.data as String

                                when {
                                    url.isEmpty() -> findNavController().navigate(R.id.successFragment)

                                    else -> {
                                        val bundle = Bundle().apply {
                                            putString("url", url)
                                        }
                                        findNavController().navigate(R.id.payWithCardFragment, bundle)
                                    }
                                }
                                // The dialog is closed after navigating, on both success branches.
                                payDialog.cancel()
                            }
                        }
                    }
                }
            }
        }
        // A screen_view event is logged every time the view is created, so returning to this
        // fragment logs it again.
        val firebaseAnalytics = AnalyticsProvider.getAnalytics()
        val params = AnalyticsAdapter(5)
        params.bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "order_single_standard")
        params.bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, AnalyticsAdapter::class.simpleName.toString())
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)
    }

    /**
     * Supplies the generated inflate function, which BindingFragment uses to create binding.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentSingleOrderStandardPurchaseBinding
        get() = FragmentSingleOrderStandardPurchaseBinding::inflate

    internal fun requestShippingPrice() {
        // Does nothing until the order has loaded, because before that singleOrder is not
        // initialized and reading it would throw.
        if (this::singleOrder.isInitialized) {
            // Each order item becomes a cart line with only its product id and quantity, keeping
            // the item order.
            val carts = singleOrder.items.map {
                Cart(productId = it.productId, quantity = it.quantity)
            }
            // The recipient and location fields are copied from the loaded order. The last
            // constructor argument is passed positionally as null.
            val shippingPriceRequest = ShippingPriceRequest(
                address = singleOrder.address,
                cart = carts,
                cityId = singleOrder.cityId,
                fullName = singleOrder.fullName,
                phone = singleOrder.phone,
                regionId = singleOrder.regionId,
                null,
            )
            // The reply arrives through deliveryState, where the collector in onViewCreated opens
            // the payer dialog.
            viewModel.shippingPriceWithPayer(shippingPriceRequest)
        }
    }

    private fun makePayment() {
        // An empty selectedPayer means no payer row is currently picked; the request is not sent
        // and a hint is shown instead.
        if (selectedPayer.isNotEmpty()) {
            // The amount is the order's remaining amount converted with toInt. This is the same
            // figure the dialog shows, not the total plus shipping.
            val makePaymentWithPayerRequest = MakePaymentWithPayerRequest(
                amount = singleOrder.remainedAmount.toInt(),
                id = singleOrder.id,
                paymentType = selectedPayer
            )
            // Progress, errors and the resulting URL come back through eventChannel to the
            // collector started for the open dialog.
            viewModel.makePaymentWithPayer(makePaymentWithPayerRequest)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.choose_payment),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
