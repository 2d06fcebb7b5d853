/*
 * Shows the installment plan of one order and lets the user pay it in full or pay one schedule
 * row. The order id and the card flag come from the fragment arguments. The view model is asked
 * for the plan, and its state flow fills the header, the totals and the schedule list. Both
 * payment paths go through the view model's pay, and a successful payment reloads the plan. Both
 * collectors share setLoading, which switches between the loader and the content.
 */
package uz.asaxiy.market.ui.profile.orders.installment.single

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import paymentschedule.PaymentScheduleAdapter
import uz.asaxiy.domain.murobaha.dto.order.Payer
import uz.asaxiy.domain.murobaha.dto.order.SingleInstallment
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.DialogDeleteAccountBinding
import app.ui.binding.FragmentSingleOrderInstallmentPlanBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class SingleOrderInstallmentPlanFragment :
    BindingFragment<FragmentSingleOrderInstallmentPlanBinding>() {

    /**
     * Set in onCreate; the viewModels delegate reads it lazily, so viewModel must not be touched
     * before onCreate runs.
     */
    lateinit var factory: ViewModelProvider.Factory

    internal val viewModel: SingleInstallmentPlanViewModel by viewModels { factory }

    /**
     * Stays null only when there are no arguments; every call site then falls back to 0.
     */
    private var orderId: Int? = null
    private lateinit var adapter: PaymentScheduleAdapter
    /**
     * Amount of the first schedule item, reset on each successful load so an empty list leaves 0.
     */
    var firstItemAmount: Long = 0
    /**
     * Assigned on every successful load; reading it before the first success throws
     * UninitializedPropertyAccessException.
     */
    lateinit var payer: List<Payer>
    private var hasCard: Boolean = false

    override val bindingInflater: (LayoutInflater) -> FragmentSingleOrderInstallmentPlanBinding =
        FragmentSingleOrderInstallmentPlanBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, so with a bundle present the id is 0 rather than
        // null.
        arguments?.let { bundle ->
            orderId = bundle.getInt("id")
            hasCard = bundle.getBoolean("has_card")
        }

        factory = App.appComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs on every view creation, so coming back from the back stack reloads the plan.
        viewModel.singleInstallment(orderId = orderId ?: 0)

        // Only hides here; the pay layout is shown later on success, and only when there are
        // payers and no card.
        if (hasCard) binding.payLayout.isVisible = false

        binding.backBtn.setOnClickListener { findNavController().popBackStack() }

        binding.pay.setOnClickListener {
            viewModel.pay(orderId = orderId ?: 0)
        }

        // Tied to the view lifecycle, so collection stops in onDestroyView before the binding is
        // released.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.singleInstallmentState.collect {
                when (it) {
                    is Resource.Loading -> {
                        setLoading(true)
                    }
                    is Resource.Error -> {
                        setLoading(false)
                        showErrorDialog(message = it.message.toString())
                    }
                    is Resource.Success -> {
                        // Assumes Success carries a SingleInstallment; any other payload throws
                        // ClassCastException.
                        val result = it.data as SingleInstallment
                        binding.orderTitle.text = String.format(
                            resources.getString(R.string.installment_order_details_title),
                            result.order_id.toString()
                        )

                        // Only statuses 5 and 10 restyle the badge; any other value keeps the
                        // badge text and tint it had.
                        when (result.status) {
                            5 -> {
                                binding.status.backgroundTintList =
                                    ContextCompat.getColorStateList(requireContext(), R.color.yellow)
                                binding.status.text = result.status_name
                            }

                            10 -> {
                                binding.status.backgroundTintList =
                                    ContextCompat.getColorStateList(requireContext(), R.color.green)
                                binding.status.text = result.status_name
                            }
                        }
                        binding.createdAt.text = result.created_at
                        binding.firstPayment.text = result.starts_in
                        binding.nextPayment.text = result.next_pay_date
                        binding.address.text = result.full_address
                        binding.total.text = "${result.amount}${getString(R.string.som)}"

                        // With no items the installment field is cleared to an empty string rather
                        // than left stale.
                        var amount = ""
                        if (result.items.isNotEmpty()) amount =
                            formatPrice(result.items[0].amount, requireContext())
                        binding.installment.text = amount

                        binding.paid.text = "${result.paid_amount}${getString(R.string.som)}"
                        binding.generalIndebtedness.text =
                            "${result.saldo_coming}${getString(R.string.som)}"
                        binding.cashback.text = formatPrice(result.cashback, requireContext())

                        adapter.submitList(result.items)

                        firstItemAmount = 0
                        if (result.items.isNotEmpty()) firstItemAmount = result.items[0].amount

                        payer = result.payer
                        if (payer.isNotEmpty() && hasCard.not()) {
                            binding.payLayout.show()
                        }
                        // Called last, so the content becomes visible only after every field is
                        // filled.
                        setLoading(false)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.payState.collect {
                when (it) {
                    is Resource.Loading -> {
                        setLoading(true)
                    }
                    is Resource.Error -> {
                        setLoading(false)
                        showErrorDialog(message = it.message.toString())
                    }
                    is Resource.Success -> {
                        // Reloading refreshes the schedule and balances; that reload's Success is
                        // what finally hides the loader.
                        viewModel.singleInstallment(orderId = orderId ?: 0)

                        // The success message reuses the error dialog helper.
                        showErrorDialog(message = getString(R.string.paid))
                    }
                }
            }
        }

        // A row click opens a confirmation dialog built on the delete-account layout, with its
        // title and button relabeled for payment.
        adapter = PaymentScheduleAdapter { item ->
            val dialog = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()
            val dialogLayoutBinding = DialogDeleteAccountBinding.inflate(layoutInflater)
            dialog.setView(dialogLayoutBinding.root)
            dialog.show()
            dialogLayoutBinding.title.text =
                String.format(getString(R.string.pay_installment_alert), "${item.saldo.formatAmount()}${getString(R.string.som)}")

            dialogLayoutBinding.deleteButton.text = getString(R.string.pay)
            dialogLayoutBinding.deleteButton.setOnClickListener {
                // Throws NullPointerException if the row has no schedule_id.
                viewModel.pay(orderId = orderId ?: 0, schedule_id = item.schedule_id!!)
                dialog.dismiss()
            }
            dialogLayoutBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        }

        binding.rv.adapter = adapter
        // Converts 8 dp into pixels for the spacing between schedule rows.
        binding.rv.addItemDecoration(SpacingItemDecoration(dpToPx(8, resources.displayMetrics)))

        // Logs a screen_view event each time the view is created.
        val analythic = Firebase.analytics
        val eventBundle = Bundle()
        eventBundle.putString("screen_name", "order_single_installment")
        eventBundle.putString("screen_class", SingleOrderInstallmentPlanFragment::class.java.simpleName.toString())
        analythic.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventBundle)
    }

    // Swaps the content for the loader while a request is running, and back when it ends
    private fun setLoading(isLoading: Boolean) {
        // The visibility checks make repeated calls harmless; a second Loading while the loader is
        // already showing changes nothing.
        if (isLoading && binding.nested.isVisible) {
            binding.loader.layoutLoading.show()
            binding.nested.makeInvisible()
        } else if (!isLoading && binding.nested.isVisible.not()) {
            binding.loader.layoutLoading.makeInvisible()
            binding.nested.show()
        }
    }
}
