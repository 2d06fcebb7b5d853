/*
 * Shows the basket products that can be bought in installments, lets the user pick which ones to
 * include, and shows the monthly plans and companies offered for their combined price. Products
 * arrive from basketViewModel.installmentPlanState. Each load restores the selection, then
 * updateTotals sends the summed price and product ids to installmentViewModel. Its reply on
 * installmentState fills the month adapter and the company adapter. Both adapters and the
 * collectors share the mutable isSelected flags inside installmentCompanies, so the selection
 * lives in those objects rather than in the adapters. checkToken requests the allowed price range,
 * and the errorEvents collector checks totalPrice against it before navigating to order creation
 * with the chosen company.
 */
package uz.asaxiy.market.ui.basket.installment

import app.installment.adapters.BasketCompanyAdapter
import app.installment.adapters.InstallmentMonthAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import logging.AppLogger
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.CalculateAmountRequest
import uz.asaxiy.domain.single.dto.InstallmentByCompany
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ClickHandler
import uz.asaxiy.market.ui.basket.delivery_point.FragmentClickListener
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener2
import uz.asaxiy.market.databinding.FragmentBasketInstallmentPlanBinding
import uz.asaxiy.market.ui.basket.BasketViewModel
import uz.asaxiy.market.ui.basket.address.AddressClickListener
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentOrderViewModel
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.single_product.showDescriptionBalloon
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.getProductCountText
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.market.utils.showLoginDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.sharedPreferences

class BasketInstallmentPlanFragment : BindingFragment<FragmentBasketInstallmentPlanBinding>() {
    /**
     * Must be assigned before either view model below is first read; onCreate sets it before
     * touching basketViewModel.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val basketViewModel: BasketViewModel by viewModels { viewModelFactory }
    private val installmentViewModel: CreateInstallmentOrderViewModel by viewModels { viewModelFactory }

    /**
     * Sum of actualPrice times count over the selected products, recomputed in updateTotals and
     * compared with the min and max of the price range before navigation.
     */
    private var totalPrice = 0L
    /**
     * companyId of the currently selected active company, or DEFAULT_POSITION (0) when no company
     * is selected.
     */
    private var selectedCompanyId = DEFAULT_POSITION
    private var selectedProductIds = listOf<Int>()
    private var installmentCompanies = listOf<InstallmentByCompany>()
    /**
     * type of the selected month tab, or -1 when no active month is selected; sent as
     * "installmentId" on navigation.
     */
    private var installmentType = -1
    /**
     * Selection snapshot taken on the first load; later reloads copy isSelected from it by product
     * id, and its ids become "selectedItems" in the navigation bundle.
     */
    var selectedProducts = ArrayList<BasketProduct>()
    private val handler = Handler(Looper.getMainLooper())

    val productAdapter: InstallmentBasketAdapter by lazy { InstallmentBasketAdapter() }
    /**
     * On a month click, every company in every month is deselected, then the first active company
     * of the selected active month is marked. For example, companies [inactive A, active B, active
     * C] end with B selected and only B and C listed. The total comes from that company, or 0 if
     * nothing matches.
     */
    private val monthAdapter by lazy {
        InstallmentMonthAdapter().apply {
            onMonthClick = {
                installmentCompanies.forEach { item -> item.companies.forEach { company -> company.isSelected = false } }

                // clicked month
                val clickedMonth = installmentCompanies.find { it.isSelected && it.isActive }
                clickedMonth?.companies?.find { it.isActive }?.isSelected = true

                companyAdapter.companies = clickedMonth?.companies?.filter { it.isActive } ?: ArrayList()
                companyAdapter.notifyDataSetChanged()

                installmentType = clickedMonth?.type ?: -1
                selectedCompanyId =
                    clickedMonth?.companies?.find { it.isSelected && it.isActive }?.companyId ?: DEFAULT_POSITION

                val selectedTotal =
                    installmentCompanies.find { it.isSelected && it.isActive }?.companies?.find { it.isSelected && it.isActive }?.total?.toLong()
                        ?: 0L

                binding.totalPrice.text = formatPrice(selectedTotal, requireContext())
            }
        }
    }

    /**
     * Company rows show an info balloon on click, and onOrderClick re-reads the selection flags to
     * refresh selectedCompanyId and the displayed total.
     */
    private val companyAdapter by lazy {
        BasketCompanyAdapter().apply {
            onCompanyClick = { _, info, view ->
                showDescriptionBalloon(info, view)
            }

            // Reads the selected month and company from the flags rather than from a parameter, so
            // it relies on the adapter having updated isSelected first.
            onOrderClick = {
                val clickedMonth = installmentCompanies.find { it.isSelected && it.isActive }
                val clickedCompany = clickedMonth?.companies?.find { it.isSelected && it.isActive }

                selectedCompanyId = clickedCompany?.companyId ?: DEFAULT_POSITION
                val selectedTotal = clickedCompany?.total?.toLong() ?: 0L

                binding.totalPrice.text = "${formatAmount(selectedTotal)}${getString(R.string.som)}"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory is assigned first because the viewModels delegate creates basketViewModel on
        // first access on the next line.
        viewModelFactory = App.appComponent.viewModelFactory()
        basketViewModel.loadInstallmentPlanProducts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 16 dp gap between product cards, converted with the device's display metrics.
        val spacingPx = dpToPx(16, resources.displayMetrics)
        binding.rvProducts.adapter = productAdapter
        binding.rvProducts.addItemDecoration(SpacingItemDecoration(spacingPx))

        // Collected on the view lifecycle, so updates stop when the view is destroyed and restart
        // with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            basketViewModel.installmentPlanState.collect { state ->
                when (state) {
                    is Resource.Error -> {}
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        // Unchecked cast; Success data on this flow is expected to be a list of
                        // BasketProduct.
                        val productList = state.data as List<BasketProduct>

                        productAdapter.items.clear()
                        productAdapter.items.addAll(productList)
                        productAdapter.notifyDataSetChanged()


                        // isFirstLoad lives in the view model, so selecting every product happens
                        // once per view model, not on each view recreation.
                        if (basketViewModel.isFirstLoad) {
                            productAdapter.items.forEach { it.isSelected = true }
                            productAdapter.notifyDataSetChanged()
                            selectedProducts = productAdapter.getSelectedProducts()
                            basketViewModel.isFirstLoad = false
                        } else {
                            // Restores earlier choices by id: with selected ids {3, 5} and a new
                            // list {3, 5, 7}, products 3 and 5 are selected and 7 is not.
                            for (newItem in productList) {
                                newItem.isSelected = selectedProducts.any { it.id == newItem.id }
                            }
                            productAdapter.items.clear()
                            productAdapter.items.addAll(productList)
                            productAdapter.notifyDataSetChanged()
                        }

                        // updateSelection refreshes the buttons, and updateTotals then starts the
                        // installment request that drives installmentState.
                        updateSelection()
                        updateTotals()

                        // An empty product list swaps the list, header and bottom bar for the
                        // empty-basket view.
                        if (productList.isEmpty()) {
                            binding.frameLayout2.visibility = View.GONE
                            binding.rvProducts.visibility = View.GONE
                            binding.bottomLayout.visibility = View.GONE
                            binding.emptyBasketView.visibility = View.VISIBLE
                        } else {
                            binding.frameLayout2.visibility = View.VISIBLE
                            binding.rvProducts.visibility = View.VISIBLE
                            binding.bottomLayout.visibility = View.VISIBLE
                            binding.emptyBasketView.visibility = View.GONE

                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A Success on this flow carries the allowed price range requested by checkToken; the
            // range check below runs on every such emission.
            basketViewModel.errorEvents.collect { state ->
                when (state) {
                    is Resource.Error -> {}
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        val priceRange = state.data as RangeInstallmentPrice
                        // With min 500000 and totalPrice 300000, the minimum-price dialog is shown
                        // and no navigation happens; totalPrice equal to min or max passes.
                        if (totalPrice < priceRange.min) {
                            val minPriceText = String.format(
                                getString(R.string.range_min_installment_price),
                                formatAmount(priceRange.min)
                            )
                            showErrorDialog(this@BasketInstallmentPlanFragment, minPriceText)
                        } else if (totalPrice > priceRange.max) {
                            val maxPriceText = String.format(
                                getString(R.string.range_max_installment_price),
                                formatAmount(priceRange.max)
                            )
                            showErrorDialog(this@BasketInstallmentPlanFragment, maxPriceText)
                        } else {
                            if (productAdapter.getSelectedProducts().isNotEmpty()) {

                                // The ids come from the selectedProducts snapshot, while the guard
                                // above checks the adapter's current selection.
                                val selectedItems = mutableListOf<Int>().apply {
                                    selectedProducts.forEach { add(it.id) }
                                }

                                // Looked up among the companies currently listed for the selected
                                // month; when none matches, company is null and monthlyPayment
                                // falls back to 0.
                                val company =
                                    companyAdapter.companies.find { it.companyId == selectedCompanyId }
                                val bundle = Bundle().apply {
                                    putBoolean("fromBasket", true)
                                    putSerializable("company", company)
                                    putInt("installmentId", installmentType)
                                    putInt("monthlyPayment", company?.monthly ?: DEFAULT_POSITION)
                                    putIntArray("selectedItems", selectedItems.toIntArray())
                                }
                                findNavController().navigate(
                                    R.id.createInstallmentPlanFragmentNew, bundle
                                )

                            } else {
                                Snackbar.make(requireView(), getString(R.string.empty_basket), 0)
                                    .show()
                            }

                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each Success replaces installmentCompanies entirely with fresh objects, so selection
            // flags must be set again below.
            installmentViewModel.installmentState.collect { state ->
                when (state) {
                    is Resource.Error -> {

                    }

                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        //get installment list
                        installmentCompanies = state.data as List<InstallmentByCompany>

                        // Four cases: no offers but products selected shows the no-company
                        // message; no offers and nothing selected keeps only the bottom bar; no
                        // products hides all; otherwise the calculator is shown.
                        if (installmentCompanies.isEmpty() && productAdapter.getSelectedProducts()
                                .isNotEmpty()
                        ) {
                            AppLogger.log("first")
                            binding.layoutInstallmentCalculator.root.visibility = View.GONE
                            binding.emptyInstallmentCompany.visibility = View.VISIBLE
                            binding.bottomLayout.visibility = View.GONE
                        } else if (installmentCompanies.isEmpty() && productAdapter.getSelectedProducts()
                                .isEmpty() && productAdapter.items.isNotEmpty()
                        ) {
                            AppLogger.log("second")
                            binding.layoutInstallmentCalculator.root.visibility = View.GONE
                            binding.emptyInstallmentCompany.visibility = View.GONE
                            binding.bottomLayout.visibility = View.VISIBLE
                        } else if (productAdapter.items.isEmpty()) {
                            AppLogger.log("third")
                            binding.layoutInstallmentCalculator.root.visibility = View.GONE
                            binding.emptyInstallmentCompany.visibility = View.GONE
                            binding.bottomLayout.visibility = View.GONE
                        } else {
                            AppLogger.log("else")
                            binding.layoutInstallmentCalculator.root.visibility = View.VISIBLE
                            binding.emptyInstallmentCompany.visibility = View.GONE
                            binding.bottomLayout.visibility = View.VISIBLE
                        }

                        val clickedMonth = installmentCompanies.find { it.isSelected && it.isActive }
                        val clickedCompany =
                            clickedMonth?.companies?.find { it.isSelected && it.isActive }

                        // With no selected active month in the new data, the last active month and
                        // its first active company become selected; otherwise the month of the
                        // same type and the company with the same id are marked.
                        if (clickedMonth == null) {
                            // Step 1: Select the last active type
                            installmentCompanies.findLast { it.isActive }?.isSelected = true

                            // Step 2: Select its first active company if it exists
                            installmentCompanies.findLast { it.isActive }
                                ?.companies?.find { it.isActive }?.isSelected = true
                        } else {
                            // If tab is already selected, select it again
                            installmentCompanies.find { it.type == clickedMonth.type }
                                ?.isSelected = true

                            // Select the same company if it exists
                            installmentCompanies.find { it.type == clickedMonth.type }
                                ?.companies?.find { it.companyId == clickedCompany?.companyId }
                                ?.isSelected = true
                        }

                        // Recheck clicked month/company after selection adjustments
                        val updatedClickedMonth =
                            installmentCompanies.find { it.isSelected && it.isActive }
                        // Re-read after the adjustments above so the adapters and totals reflect
                        // the final flags.
                        val updatedClickedCompany =
                            updatedClickedMonth?.companies?.find { it.isSelected && it.isActive }

                        // Only active months reach the tab list, matching the isActive checks used
                        // when reading the selection.
                        monthAdapter.installments = installmentCompanies.filter { it.isActive }
                        monthAdapter.notifyDataSetChanged()

                        companyAdapter.companies = updatedClickedMonth?.companies?.filter { it.isActive }
                            ?: ArrayList()
                        companyAdapter.notifyDataSetChanged()

                        installmentType = updatedClickedMonth?.type ?: -1

                        // When no company ended up selected, the first company of the month is
                        // flagged, but selectedCompanyId and the total below still come from the
                        // null value and read 0.
                        if (updatedClickedCompany == null) {
                            updatedClickedMonth?.companies?.first()?.isSelected = true
                        }

                        selectedCompanyId =
                            updatedClickedCompany?.companyId ?: DEFAULT_POSITION

                        // Shows the selected company's total followed by the currency string, or 0
                        // when none is selected.
                        binding.totalPrice.text = "${formatAmount(updatedClickedCompany?.total ?: 0)}${getString(R.string.som)}"

                    }
                }
            }
        }

        // Each listener receives this fragment plus an integer code that tells the listener class
        // which action the view triggers.
        binding.apply {
            order.setOnClickListener(AddressClickListener(this@BasketInstallmentPlanFragment, 1))
            deleteAll.setOnClickListener(ClickHandler(this@BasketInstallmentPlanFragment, 2))
            selectAll.setOnClickListener(SwitchClickListener2(this@BasketInstallmentPlanFragment, 1))
            homePageBtn.setOnClickListener(FragmentClickListener(this@BasketInstallmentPlanFragment, 1))
        }

        // Product row actions go through BasketInstallmentActions, which is given this fragment.
        productAdapter.listener = BasketInstallmentActions(this)
        binding.layoutInstallmentCalculator.rvMonth.adapter = monthAdapter
        binding.layoutInstallmentCalculator.rvCompany.adapter = companyAdapter

        // Logs a screen_view event with a fixed screen name and this class's simple name.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "basket_installment")
            param(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                BasketInstallmentPlanFragment::class.simpleName.toString()
            )
        }
    }

    override fun createBinding(): (LayoutInflater) -> ViewBinding {
        return FragmentBasketInstallmentPlanBinding::inflate
    }

    /**
     * Syncs the select-all switch, the order button and the delete button with the adapter's
     * current selection.
     */
    fun updateSelection() {
        val selected = productAdapter.getSelectedProducts()


        // Also true for an empty list, since 0 selected equals 0 items.
        binding.selectAll.isChecked = selected.size == productAdapter.items.size

        binding.order.isEnabled = selected.isNotEmpty()

        if (selected.isNotEmpty()) {
            binding.deleteAll.isEnabled = true
            binding.deleteAll.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red
                )
            )
        } else {
            binding.deleteAll.isEnabled = false
            // Gray text marks the delete button as disabled when nothing is selected.
            binding.deleteAll.setTextColor(Color.parseColor("#A9A9A9"))
        }
    }

    /**
     * Recomputes the count label and price for the current selection, then asks for installment
     * offers for that amount and those ids.
     */
    fun updateTotals() {
        val selected = productAdapter.getSelectedProducts()
        val count = selected.size
        binding.totalProduct.text = getProductCountText(requireContext(), count)

        selectedProductIds = selected.map { it.id }

        // Two items at 100000 x 2 and 50000 x 1 give 250000; count is widened to Long before
        // multiplying.
        totalPrice = selected.sumOf { it.actualPrice * it.count.toLong() }
        // totalPrice.toInt() keeps only the low 32 bits, so a sum above Int.MAX_VALUE reaches the
        // request wrapped.
        val calculationData = CalculateAmountRequest(
            totalPrice.toInt(),
            selectedProductIds
        )
        // The reply arrives on installmentState and rebuilds the month and company lists.
        installmentViewModel.installmentByCompany(calculationData)
    }

    /**
     * Opens the login prompt when no token is stored, and requests the installment price range
     * only if a token is present when it is read again.
     */
    fun checkToken() {
        val userToken = sharedPreferences.getString("token", "")!!

        if (userToken.isEmpty()) {
            showLoginDialog(this, R.string.login_with_number) {
                LoginBottomSheet().show(
                    parentFragmentManager,
                    LoginBottomSheet::class.java.simpleName
                )
            }
        }


        // Read again after the login prompt; when a token already existed, the range request runs
        // straight away.
        val newToken = sharedPreferences.getString("token", "")!!

        if (newToken.isNotEmpty()) {
            // The result comes back through basketViewModel.errorEvents, whose collector does the
            // range check and navigation.
            basketViewModel.loadInstallmentPriceRange()
        }
    }

    companion object {
        /**
         * Shared fallback of 0 for the selected company id and the monthly payment.
         */
        const val DEFAULT_POSITION = 0

        /**
         * Static entry point that runs checkToken on the given fragment instance.
         */
        fun checkToken(fragment: BasketInstallmentPlanFragment) = fragment.checkToken()
    }
}
