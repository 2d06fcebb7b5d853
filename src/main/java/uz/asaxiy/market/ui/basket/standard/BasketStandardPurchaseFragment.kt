/*
 * Shows the basket as a selectable list, keeps a local list of selected products matched to the
 * adapter's selection flags, and recomputes the tiered discount and order total whenever the list
 * or the selection changes. The view model's product flow drives the screen: the first success
 * selects every product, and later ones restore selections by id. Adapter callbacks send
 * navigation, quantity and delete requests to the view model, whose next emission redraws the
 * list. Ordering needs a stored token and passes the selected product ids to the next screen.
 */
package uz.asaxiy.market.ui.basket.standard

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import logging.AppLogger
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.discount.DiscountItem
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.DialogDiscountBinding
import app.ui.binding.FragmentBasketStandardPurchaseBinding
import uz.asaxiy.market.ui.ActivityViewModel
import uz.asaxiy.market.ui.basket.BasketViewModel
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.single_product.showDescriptionPopup
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.getDiscountsInfo
import uz.asaxiy.market.utils.getProductCountText
import uz.asaxiy.market.utils.showActionDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.sharedPreferences

class BasketStandardPurchaseFragment : BindingFragment<FragmentBasketStandardPurchaseBinding>() {

    /**
     * Assigned in onCreate before either view model is first read, because both delegates call
     * this factory on first access; reading a view model earlier throws for an uninitialized
     * lateinit property.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val basketViewModel: BasketViewModel by viewModels { factory }
    private val activityViewModel: ActivityViewModel by activityViewModels { factory }
    val adapter by lazy { BasketAdapter() }
    /**
     * Selection kept apart from the adapter so it can be restored by id when a new list arrives;
     * delete and order also read it.
     */
    val selectedProducts = ArrayList<BasketProduct>()
    /**
     * Tiers and description are read once in onCreate from the activity's discount flow and are
     * not refreshed afterwards.
     */
    private var discountItems: List<DiscountItem> = listOf()
    private var discountDescription: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
        // Comes after the factory assignment above, since this is the first access to
        // basketViewModel.
        basketViewModel.loadAllProducts()
        // The returned pair may be null, in which case there are no tiers and no description.
        val discountInfo = getDiscountsInfo(
            this, activityViewModel.productDiscountsFlow.value as Resource<*>
        )
        discountItems = discountInfo?.first ?: listOf()
        discountDescription = discountInfo?.second
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.order.setOnClickListener {
            onOrderClick(this)
        }


        binding.deleteAll.setOnClickListener {
            deleteSelectedProducts()
        }


        binding.selectAll.setOnClickListener {
            // The new selection is the opposite of the checkbox state read inside the handler;
            // selectedProducts is then rebuilt from the adapter so both agree.
            val shouldSelect = !binding.selectAll.isChecked
            adapter.setAllSelected(shouldSelect)
            selectedProducts.clear()
            if (shouldSelect) selectedProducts.addAll(adapter.getSelectedProducts())
            updateSelectionState()
            recalculatePrices(null)
        }


        binding.homePageBtn.setOnClickListener {
            findNavController().navigate(R.id.homeFragment)
        }


        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(SpacingItemDecoration(16.dpToPx(resources.displayMetrics)))

        viewLifecycleOwner.lifecycleScope.launch {
            basketViewModel.productsState.collect { result ->
                when (result) {
                    is Resource.Loading -> Unit
                    is Resource.Error -> Unit
                    is Resource.Success -> {
                        val list = result.data as List<BasketProduct>
                        // The flag is kept in the view model, so only its first successful load
                        // selects every product; later emissions keep the user's choices.
                        if (basketViewModel.isFirstCostLoad) {
                            adapter.products.clear()
                            adapter.products += list
                            adapter.notifyDataSetChanged()
                            adapter.products.forEach { it.isSelected = true }
                            adapter.notifyDataSetChanged()
                            selectedProducts.clear()
                            selectedProducts.addAll(adapter.getSelectedProducts())
                            basketViewModel.isFirstCostLoad = false
                        } else {
                            // Each new list has its flags set from selectedProducts by id, so a
                            // product not selected before stays unselected.
                            list.forEach { product ->
                                product.isSelected = selectedProducts.find { it.id == product.id } != null
                            }
                            adapter.products.clear()
                            adapter.products += list
                            adapter.notifyDataSetChanged()
                        }
                        updateSelectionState()
                        // An empty list hides the list and the bottom bar and shows the
                        // empty-basket view instead.
                        binding.frameLayout2.isVisible = list.isNotEmpty()
                        if (list.isEmpty()) {
                            binding.rv.isVisible = false
                            binding.bottomLayout.isVisible = false
                            binding.emptyBasketView.isVisible = true

                        } else {
                            binding.rv.isVisible = true
                            binding.bottomLayout.isVisible = true
                            binding.emptyBasketView.isVisible = false
                        }

                        // Runs after the adapter holds the new list, because the discount and
                        // total read the adapter's products.
                        recalculatePrices(null)
                    }
                }
            }
        }

        adapter.listener = object : BasketAdapter.BasketActionListener {
            // Opens the product screen, passing the id under the key "id".
            override fun onQuantityChanged(productId: Int) {
                findNavController().navigate(
                    R.id.singleProductFragment,
                    bundleOf("id" to productId),
                )
            }

            override fun onDetailsClick(product: BasketProduct) {
                // Raises the quantity through the view model; the changed list comes back through
                // productsState.
                basketViewModel.updateBasketProduct(product, isPlus = true)
            }

            override fun onDeleteClick(product: BasketProduct) {
                basketViewModel.updateBasketProduct(product, isPlus = false)
            }

            override fun onDiscountClick(product: BasketProduct) {
                // Removes the product from the basket; the next emission drops it from the list.
                basketViewModel.deleteBasketProduct(product)
            }

            override fun onSelectionChanged(product: BasketProduct) {
                if (product.isSelected) selectedProducts.add(product)
                else selectedProducts.removeIf { product.id == it.id }
                updateSelectionState()
                // A deselected product is passed so recalculatePrices sets its discountPrice to 0.
                recalculatePrices(if (product.isSelected) null else product)
            }

            override fun onDiscountInfoClick(anchor: AppCompatImageButton) {
                discountDescription?.let {
                    this@BasketStandardPurchaseFragment.showDescriptionPopup(it, anchor)
                }
            }

            // Builds the dialog each time; the title fills the format string with count and
            // percent, and percent may be null.
            override fun onDiscountPercentChanged(count: Int, percent: Int?) {
                val dialog =
                    AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
                val dialogBinding = DialogDiscountBinding.inflate(layoutInflater)
                val alertDialog = dialog.create()
                alertDialog.setView(dialogBinding.root)
                alertDialog.show()


                dialogBinding.tvDiscountDescription.text = discountDescription
                dialogBinding.tvDiscountTitle.text =
                    String.format(getString(R.string.discount_count_and_percent), count, percent)

                dialogBinding.btnOk.setOnClickListener { alertDialog.dismiss() }
            }

        }
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("screen_name", "basket_standard")
            param("screen_class", this::class.simpleName.toString())
        }
    }

    private fun getSelectedListForAdapter() = adapter.getSelectedProducts()

    fun updateSelectionState() {
        val selected = getSelectedListForAdapter()
        // With an empty list, 0 equals 0, so select-all is checked.
        binding.selectAll.isChecked = selected.size == adapter.itemCount
        binding.order.isEnabled = selected.isNotEmpty()
        if (selected.isNotEmpty()) {
            binding.deleteAll.isEnabled = true
            binding.deleteAll.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.red
                )
            )
        } else {
            binding.deleteAll.isEnabled = false
            binding.deleteAll.setTextColor(Color.parseColor("#A9A9A9"))
        }
    }

    /**
     * Picks the discount tier, writes discountPrice on special-discount products, pushes the
     * percent to the adapter, then totals the selected products.
     */
    fun recalculatePrices(deletedItem: BasketProduct?) {
        val list = getSelectedListForAdapter()

        // Percent of the largest discount tier reached by the special-discount item count
        val discountPercent =
            if (discountItems.isNotEmpty()) {
                // Sums item counts, not products: two special products with counts 2 and 3 give 5.
                val productSize =
                    adapter.getSpecialDiscountProducts()
                        .sumOf { it.count }
                // Chooses the tier with the largest quantity not above that sum: tiers 3→5% and
                // 5→10% with a sum of 4 give 5%; a sum of 2 reaches no tier and gives 0.
                val selectedDiscountPercent =
                    discountItems.filter { it.quantity <= productSize }
                        .maxByOrNull { it.quantity }
                        ?.discountPercent ?: 0
                selectedDiscountPercent
            } else {
                0
            }

        // When no tier is reached, discountPrice values are left as they were.
        if (discountPercent != 0) {


            val data = adapter.products
            data.forEach {
                if (it.isSpecialDiscount) {
                    // The base is trustPrice when it is set and differs from actualPrice,
                    // otherwise actualPrice.
                    val product =
                        it.let { product ->
                            if (product.trustPrice != 0L && product.trustPrice != product.actualPrice) {
                                product.trustPrice
                            } else {
                                (product.actualPrice)
                            }
                        }.toDouble()

                    // For example, 100000 at 10% gives 90000.0.
                    val discount = product - (discountPercent.div(100.0) * product)

                    it.discountPrice =
                        if (deletedItem?.id == it.id) {
                            0L
                        } else {
                            // Keeps the lower price: trustPrice 100000 against 90000.0 gives
                            // 90000, with any fraction cut off by toLong.
                            if (it.trustPrice > discount) {
                                discount.toLong()
                            } else {
                                it.trustPrice
                            }
                        }
                }
            }
            AppLogger.debug("new data: $data")
        }

        // A zero percent is passed to the adapter as null.
        adapter.discountPercent = discountPercent.takeIf { it != 0 }
        adapter.notifyDataSetChanged()

        var total = 0L

        for (product in list) {
            // discountPrice counts only for special-discount items with a positive value;
            // otherwise trustPrice is used, or actualPrice where there is no trust price. Each price
            // is multiplied by count, so 90000 × 2 adds 180000.
            total +=
                (product.discountPrice.takeIf { product.isSpecialDiscount && it > 0L }
                    ?: product.standardPrice) * product.count
        }
        // Formats the sum of the loop above; with no selected products it is 0.
        binding.totalPrice.text = total.formatPrice(requireContext())
        // Counts selected products, not their quantities.
        binding.totalProduct.text = getProductCountText(
            requireContext(), list.size
        )
    }

    /**
     * The list and the prices are updated later, when the view model emits the shortened basket.
     */
    private fun deleteSelectedProducts() {
        // Each selected product is removed from the basket with deleteBasketProduct.
        selectedProducts.forEach { product -> basketViewModel.deleteBasketProduct(product) }
        selectedProducts.clear()
        updateSelectionState()

    }

    /**
     * Given to the base fragment as the function that inflates this screen's binding.
     */
    override fun createBinding(): (LayoutInflater) -> FragmentBasketStandardPurchaseBinding {
        return FragmentBasketStandardPurchaseBinding::inflate
    }


    companion object {
        /**
         * Runs with the fragment as receiver, so selectedProducts and the helpers come from that
         * fragment.
         */
        fun onOrderClick(fragment: BasketStandardPurchaseFragment) = with(fragment) {
            // Without a stored token, shows a dialog whose action opens the login bottom sheet.
            if (sharedPreferences.getString("token", "")!!.isEmpty()) {
                showActionDialog(R.string.login_guest) {
                    (LoginBottomSheet()).show(
                        parentFragmentManager, LoginBottomSheet::class.java.simpleName
                    )
                }
            }

            if (sharedPreferences.getString("token", "")!!.isNotEmpty()) {
                // Whether to proceed depends on selectedProducts, but the ids sent come from the
                // adapter's current selection.
                if (selectedProducts.isNotEmpty()) findNavController().navigate(
                    R.id.createStandardPurchaseFragmentNew,
                    bundleOf("selected" to getSelectedListForAdapter().map { it.id }.toIntArray()),
                )
                else Snackbar.make(requireView(), getString(R.string.empty_basket), Snackbar.LENGTH_LONG).show()
            }
        }

    }
}
