/*
 * Drives the standard checkout screen: it shows the chosen basket items or a one-click product,
 * lets the user pick region, city, delivery type and delivery point, validates the form and sends
 * the order. Local fields such as regionId, cityId, deliveryType, shippingOption and products hold
 * the current selection. Each picker or flow update writes them and then calls updateCouponPrice
 * and requestShippingPrice, so the view model recalculates from the newest values. The view
 * model's flows push prices, products and order results back into the views. submitOrder validates
 * the form, opens a payment sheet and starts collecting order results, and that sheet's button
 * calls createOrder.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import address.adapter.AddressAdapter
import databinding.DialogPayBinding
import databinding.FragmentCreateStandardPurchaseBinding
import app.ui.binding.RegionSortDialogBinding
import decoration.SpacingItemDecoration
import deliverypoint.DeliveryPointAdapter
import shipping.ShippingPayerAdapter

import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.coupon.CouponPriceRequest
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.address.BasketAddressViewModel
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.showFragmentToast

class CreateStandardPurchaseFragment : Fragment() {

    /**
     * Assigned in onCreate before anything touches the view models, because each delegate below
     * reads it the first time its view model is accessed.
     */
    lateinit var factory: ViewModelProvider.Factory

    private var _binding: FragmentCreateStandardPurchaseBinding? = null
    /**
     * Throws if read while _binding is null, so only touch it between onCreateView and the view's
     * destruction.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: StandardCheckoutAdapter

    /**
     * Scoped to this fragment. The two view models below are activity-scoped, so other screens in
     * the same activity share their state.
     */
    val _viewModel: CreateStandardPurchaseViewModel
            by viewModels { factory }

    private val _deliveryPointViewModel: DeliveryPointViewModel
            by activityViewModels { factory }

    private val _myAddressViewModel: BasketAddressViewModel
            by activityViewModels { factory }

    private var fromBasket = true
    /**
     * Product ids from the "selected" argument. An empty array means no basket products are loaded
     * at all.
     */
    private var selectedIds: IntArray = intArrayOf()

    /**
     * Local copy of the view model's products flow, used to build the Cart lists for coupon,
     * shipping and order requests.
     */
    private val products = ArrayList<BasketProduct>()

    /**
     * A null selection means the user has not chosen it yet. submitOrder checks these fields in
     * order before allowing an order.
     */
    private var regionId: Int? = null
    private var cityId: Int? = null
    private var deliveryType: Int? = null
    private var shippingOption: Int? = null

    private var address: Address? = null
    private var savedAddress: MyAddress? = null
    private var deliveryPoint: Point? = null

    private val regionAdapter by lazy { AddressAdapter() }

    val cityAdapter by lazy { AddressAdapter() }

    private val deliveryTypeAdapter by lazy { DeliveryTypeAdapter() }

    private val deliveryPointAdapter by lazy { DeliveryPointAdapter() }

    /**
     * Stays -1 until orderCost emits, and falls back to -1 when paymentCost is null. createOrder
     * sends it as shipping_price.
     */
    private var cost: Long = -1
    /**
     * While this is empty, updateCouponPrice hides the coupon rows and sends no coupon request.
     */
    private var couponCode = ""
    /**
     * -1.0 marks "no fix yet". createOrder sends 0.0 for either coordinate that is still -1.0.
     */
    private var latitude = -1.0
    private var longitude = -1.0
    /**
     * Matched in onRequestPermissionsResult and reused when permissions are requested again, so
     * every retry comes back through the same branch.
     */
    private val requestCode = 44
    /**
     * Cleared and refilled on every orderCost emission, so payers from an older quote never pile
     * up.
     */
    private val validPayers = arrayListOf<ValidPayer>()

    private var note = ""
    private var counter = 0
    private var locationClient: FusedLocationProviderClient? = null

    /**
     * Registered as a property initializer, so registration happens at construction, before the
     * fragment is started. An OK result closes the screen through the activity's back handling.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requireActivity().onBackPressed()
            }
        }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Takes the most recent fix in the batch and ignores a batch without one.
            val location = locationResult.lastLocation
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()

        // Missing arguments leave the defaults: basket mode with no selected ids.
        arguments?.let {
            fromBasket = it.getBoolean("fromBasket", true)
            selectedIds = it.getIntArray("selected") ?: intArrayOf()
        }

        if (fromBasket) {
            // An empty selection returns early, which also skips getRegions, so the region list
            // never loads in that case.
            if (selectedIds.isEmpty()) return
            _viewModel.getSelectedProducts(selectedIds.toList())
        } else {
            // The one-click path loads its product and its cost in place of basket items.
            _viewModel.oneClickProduct()
            _viewModel.oneClickProductCost()
        }
        _viewModel.getRegions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates only when no binding exists yet, so a recreated view reuses the earlier
        // hierarchy and whatever the user typed into it.
        if (_binding == null) {
            _binding = FragmentCreateStandardPurchaseBinding.inflate(layoutInflater)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val template = getString(R.string.i_uz)
        val agreement = getString(R.string.user_agreement)
        val termsText = getText(R.string.terms_text)

        val spannable = SpannableStringBuilder(template).apply {
            append(agreement)
            // The span is set right after appending, so length minus the agreement's length marks
            // exactly the agreement text. For example, a 10-character template and a 5-character
            // agreement give a span from 10 to 15, and the terms text appended next falls outside
            // it.
            setSpan(RulesLinkSpan(), length - agreement.length, length, 0)
            append(termsText)
        }

        binding.checkbox.apply {
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannable, TextView.BufferType.SPANNABLE)
        }

        // Removes the with_plus_998 prefix so the field shows only the local part. submitOrder and
        // createOrder put the prefix back.
        val phone = getCachedMe().phone.replace(getString(R.string.with_plus_998), "")
        binding.phoneNumber.setText(phone)
        binding.fullName.setText(getCachedMe().full_name)

        binding.backBtn.setOnClickListener { onBackPressed() }
        binding.continueBtn.setOnClickListener { submitOrder() }
        binding.coupon.setOnClickListener { onCouponCancelClicked() }

        adapter = StandardCheckoutAdapter(true)
        binding.rv.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.sortedRegions.collectLatest { list ->
                regionId = list.firstOrNull()?.id ?: return@collectLatest
                // Reached only for a non-empty list. An empty list returns early, so both regionId
                // and the adapter keep their earlier values. Otherwise the first region becomes
                // the default regionId before the user picks one.
                regionAdapter.setData(list)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.cities.collectLatest { list ->
                cityAdapter.setData(list)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.getSelectedCity().collectLatest { item ->
                binding.layoutAddressYandex.cityView.text =
                    item?.name ?: getString(R.string.choose)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Automatically picks a city from the view model's best guess. The steps are tried in
            // this order, and the first match sets cityId and the label and refreshes coupon and
            // shipping.
            _viewModel.regionCities.collectLatest { (_, cities) ->
                val bestGuess = _viewModel.getBestCity()

                // With no guessed city, a choice is made only when the region has exactly one
                // city. Otherwise the label keeps its current text.
                if (bestGuess?.cityId == null) {
                    if (cities.size == 1) {
                        cityId = cities.first().id
                        binding.layoutAddressYandex.cityView.text = cities.first().name
                        updateCouponPrice()
                        requestShippingPrice()
                    }
                    return@collectLatest
                }

                // An exact id match wins. Otherwise a child of the guessed city is tried. For
                // example, with guess cityId 7 and cities {id 3} and {id 9, parentId 7}, no id is
                // 7, so city 9 is chosen.
                cities.firstOrNull { it.id == bestGuess.cityId }?.let { city ->
                    cityId = city.id
                    binding.layoutAddressYandex.cityView.text = city.name
                    updateCouponPrice()
                    requestShippingPrice()
                    return@collectLatest
                }

                cities.firstOrNull { it.parentId == bestGuess.cityId }?.let { city ->
                    cityId = city.id
                    binding.layoutAddressYandex.cityView.text = city.name
                    updateCouponPrice()
                    requestShippingPrice()
                    return@collectLatest
                }

                // Last resort is the guess's parent city. If this also fails, cityId keeps its
                // previous value.
                cities.firstOrNull { it.id == bestGuess.parentCityId }?.let { parentCity ->
                    cityId = parentCity.id
                    binding.layoutAddressYandex.cityView.text = parentCity.name
                    updateCouponPrice()
                    requestShippingPrice()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _deliveryPointViewModel.deliveryPoints.collectLatest {
                deliveryPointAdapter.setData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.orderCost.collectLatest {
                validPayers.clear()
                // A missing payment cost falls back to -1, and a missing address list falls back
                // to an empty Address.
                cost = it.paymentCost ?: -1L
                address = it.address?.firstOrNull() ?: Address()
                // The home address label is overwritten with region and city only when the user
                // has a saved default address.
                if (savedAddress != null) {
                    binding.layoutAddressHome.addressViewTv.text = it.address?.firstOrNull()?.regionAndCity
                }
                binding.shippingPrice.text = formatPrice(it.shippingPrice, requireContext())
                binding.productPrice.text = formatPrice(it.itemsSubtotalPrice, requireContext())
                binding.totalPrice.text = formatPrice(it.paymentCost, requireContext())
                adapter.setProducts(it.products)
                // Later read by the payment sheet through its adapter. Cleared at the top of this
                // block before refilling.
                it.validPayers?.let { payers -> validPayers.addAll(payers) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.couponPrice.collectLatest {
                binding.couponPrice.text = getString(R.string.coupon_price, formatPrice(it, requireContext()))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the local list in step so the next coupon, shipping or order request uses the
            // current items and counts.
            _viewModel.products.collectLatest {
                products.clear()
                products.addAll(it)
                adapter.setProducts(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.shippingPriceFlow.collectLatest {
                // Without a chosen city the price is shown as a dash, even if the view model
                // emitted a number.
                if (cityId != null) {
                    binding.shippingPrice.text = formatPrice(it, requireContext())
                } else {
                    binding.shippingPrice.text = "- UZS"
                }
            }
        }

        _myAddressViewModel.addressLiveData.observe(viewLifecycleOwner) { addresses ->
            savedAddress = addresses?.find { it.default_address_by_order }
            if (savedAddress != null) {
                binding.layoutAddressHome.apply {
                    addressViewTv.text = savedAddress?.tagName
                    appCompatImageView2.visibility = View.GONE
                }
            } else {
                binding.layoutAddressHome.apply {
                    addressViewTv.text = getString(R.string.enter_address)
                    appCompatImageView2.visibility = View.VISIBLE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            _viewModel.couponEnabled.collectLatest {
                binding.coupon.isEnabled = it
                binding.couponPrice.isEnabled = it
                binding.couponPriceTitle.isEnabled = it

                // Disabling shows the canceled text and resets the price through
                // setCouponPrice(-1, null). Enabling asks for the coupon price again.
                if (!it) {
                    binding.couponPrice.text = getString(R.string.coupon_canceled)
                    _viewModel.setCouponPrice(-1, null)
                } else {
                    updateCouponPrice()
                }
            }
        }

        // The region field and the delivery point block each open their own picker.
        binding.region.setOnClickListener {
            showRegionDialog()
        }

        binding.layoutAddressDeliveryPoint.root.setOnClickListener {
            showDeliveryPointDialog()
        }

        binding.deliveryType.setOnClickListener {
            showDeliveryTypeDialog()
        }

        // Logs a screen_view with a fixed screen name and this class's simple name.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "order_standard")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this::class.simpleName.toString())
        }
    }

    private fun onBackPressed() {
        requireActivity().onBackPressed()
    }

    private fun onCouponCancelClicked() {
        // Flips the current couponEnabled value. The couponEnabled collector then updates the
        // views and the coupon price.
        if (_viewModel.couponEnabled.value) {
            _viewModel.setCouponEnabled(false)
        } else {
            _viewModel.setCouponEnabled(true)
        }
    }

    private fun showDeliveryPointDialog() {
        // Each call builds a new sheet, but the adapter is shared. The click handler is therefore
        // reassigned every time so that it dismisses the sheet now on screen.
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sheetBinding = RegionSortDialogBinding.inflate(layoutInflater)
        sheet.apply {
            setContentView(sheetBinding.root)
            show()
        }
        sheetBinding.apply {
            itemsList.adapter = deliveryPointAdapter
            deliveryPointAdapter.onPointClick = { item ->
                deliveryPoint = item
                binding.layoutAddressDeliveryPoint.addressViewTv.text = item.address
                _deliveryPointViewModel.setPoint(item)
                sheet.dismiss()
            }
        }
    }

    private fun showRegionDialog() {
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sheetBinding = RegionSortDialogBinding.inflate(layoutInflater)
        sheet.apply {
            setContentView(sheetBinding.root)
            show()
        }
        sheetBinding.itemsList.adapter = regionAdapter
        // Choosing a region loads its cities, which arrive through regionCities and may pick a
        // city automatically. Coupon and shipping are recalculated at once with the new regionId.
        regionAdapter.onItemClick = { item ->
            _viewModel.getCities(item.id)
            regionId = item.id
            binding.region.text = item.name
            updateCouponPrice()
            requestShippingPrice()
            sheet.dismiss()
        }
    }

    private fun showDeliveryTypeDialog() {
        val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sheetBinding = RegionSortDialogBinding.inflate(layoutInflater)
        sheet.apply {
            setContentView(sheetBinding.root)
            show()
        }
        sheetBinding.itemsList.adapter = deliveryTypeAdapter
        deliveryTypeAdapter.onItemClick = { item ->
            deliveryType = item.type
            shippingOption = item.shippingOption
            adapter.selectedDelivery = item.type
            updateCouponPrice()
            requestShippingPrice()
            binding.deliveryType.text = item.name
            when (item.type) {
                // Type 1 needs no address, so all three address blocks are hidden.
                1 -> {
                    binding.layoutAddressHome.root.visibility = View.GONE
                    binding.layoutAddressYandex.root.visibility = View.GONE
                    binding.layoutAddressDeliveryPoint.root.visibility = View.GONE
                }
                // Type 0 reloads the region's cities and shows the home address block.
                0 -> {
                    _viewModel.getCities(regionId)
                    binding.layoutAddressHome.root.visibility = View.VISIBLE
                    binding.layoutAddressYandex.root.visibility = View.GONE
                    binding.layoutAddressDeliveryPoint.root.visibility = View.GONE
                }
                -5 -> {
                    _viewModel.getCities(regionId)
                    binding.layoutAddressHome.root.visibility = View.GONE
                    binding.layoutAddressYandex.root.visibility = View.GONE
                    binding.layoutAddressDeliveryPoint.root.visibility = View.VISIBLE
                    _deliveryPointViewModel.getDeliveryPoints(regionId.toString())
                }
                // Type 12 reloads the cities and shows the layoutAddressYandex block, whose
                // address, city and label submitOrder checks.
                12 -> {
                    _viewModel.getCities(regionId)
                    binding.layoutAddressHome.root.visibility = View.GONE
                    binding.layoutAddressDeliveryPoint.root.visibility = View.GONE
                    binding.layoutAddressYandex.root.visibility = View.VISIBLE
                }
            }
            sheet.dismiss()
        }
    }

    private fun submitOrder() {
        requestShippingPrice()
        val phone = getString(R.string.with_plus_998) + binding.phoneNumber.unMasked
        val name = binding.fullName.getTrimmedText()
        val yandexAddress = binding.layoutAddressYandex.address.getTrimmedText()
        // True once the city label no longer shows the placeholder text.
        val chooseCity = binding.layoutAddressYandex.cityView.text != getString(R.string.choose)
        val address = binding.layoutAddressHome.address.getTrimmedText()
        val isAgreementChecked = binding.checkbox.isChecked

        // Checks run top to bottom, and only the first failure is shown.
        val errorResId = when {
            // The prefix plus the unmasked digits must be exactly 13 characters.
            phone.length != 13 -> R.string.empty_number
            name.isEmpty() -> R.string.empty_name
            regionId == null -> R.string.choose_region
            deliveryType == null -> R.string.empty_delivery_type
            // && binds tighter than ||, so this means (no saved address and empty typed address)
            // or no city. With a saved address but cityId null it still fails.
            deliveryType == 0 && (savedAddress == null && address.isEmpty() || cityId == null) -> {
                R.string.empty_address
            }
            deliveryType == -5 && cityId == null -> R.string.choose_city
            deliveryType == -5 && deliveryPoint == null -> R.string.empty_delivery_point
            // Type 12 needs a typed address, a cityId and a city label that is no longer the
            // placeholder.
            deliveryType == 12 && (yandexAddress.isEmpty() || cityId == null || !chooseCity) -> {
                R.string.empty_address
            }
            !isAgreementChecked -> R.string.confirm_privacy
            else -> null
        }

        if (errorResId != null) {
            showFragmentToast(getString(errorResId))
        } else {
            requestShippingPrice()
            val sheet = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
            val deliveryBinding = DialogPayBinding.inflate(layoutInflater)
            sheet.apply {
                setContentView(deliveryBinding.root)
                show()
            }
            // Starts at the quoted cost. Choosing a payer adds that payer's amount, so a cost of
            // 100000 with a payer amount of 15000 shows 115000.
            deliveryBinding.totalPriceText.text = formatPrice(cost, requireContext())
            val shippingPayersAdapter = ShippingPayerAdapter()
            deliveryBinding.itemsList.apply {
                adapter = shippingPayersAdapter
                // The sheet is inflated fresh each time, so the 16dp spacing is added once per
                // list.
                addItemDecoration(SpacingItemDecoration(16.dpToPx(resources.displayMetrics), -1))
            }
            shippingPayersAdapter.listener = object : ShippingPayerAdapter.PayersListener {
                override fun selectPayer(selected: Int) {
                    val shipping = shippingPayersAdapter.payers[selected].amount.toLong()
                    deliveryBinding.totalPriceText.text = formatPrice(shipping + cost, requireContext())
                }
            }

            deliveryBinding.continueButton.setOnClickListener { createOrder() }

            // Collection is tied to the view lifecycle. Validation results only show a toast and
            // keep the sheet open. Error and Success close it before showing the result dialog.
            viewLifecycleOwner.lifecycleScope.launch {
                _viewModel.order.collectLatest { result ->
                    when (result) {
                        CreateOrderResult.EmptyName -> showFragmentToast(getString(R.string.empty_name))
                        CreateOrderResult.EmptyNumber -> showFragmentToast(getString(R.string.empty_number))
                        CreateOrderResult.EmptyMask -> showFragmentToast(getString(R.string.empty_mask))
                        CreateOrderResult.EmptyDeliveryType -> showFragmentToast(getString(R.string.empty_delivery_type))
                        CreateOrderResult.NoActive -> showFragmentToast(getString(R.string.empty_card_text))
                        is CreateOrderResult.ShowInfo -> showFragmentToast(result.message)
                        CreateOrderResult.Error -> {
                            sheet.dismiss()
                            showFragmentToast(getString(R.string.something_went_wrong))
                            SuccessfulPaymentResultDialog.instance().showErrorDialog(childFragmentManager)
                        }
                        CreateOrderResult.Success -> {
                            sheet.dismiss()
                            SuccessfulPaymentResultDialog
                                .instance()
                                .setOrderId(_viewModel.orderId)
                                .showSuccessDialog(childFragmentManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the coupon request from the current items. The cached profile phone is used, or the
     * typed number with the prefix when the cached one is empty. The coupon label is set even when
     * no request is sent.
     */
    fun updateCouponPrice() {
        val cached = getCachedMe()
        var phone = cached.phone

        if (phone.isEmpty()) {
            phone = getString(R.string.with_plus_998) + binding.phoneNumber.unMasked
        }

        val productList = ArrayList<Cart>()
        for (product in products) {
            val list = Cart(product.id, product.count)
            productList.add(list)
        }

        val data = CouponPriceRequest(productList, couponCode, phone)

        binding.apply {
            coupon.text = couponCode

            if (couponCode.length > 0) {
                _viewModel.couponPrice(data)
            } else {
                couponPrice.visibility = View.GONE
                couponPriceTitle.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the order from the current fields. Address text always comes from the
     * layoutAddressYandex field, whatever the delivery type.
     */
    private fun createOrder() {
        val name = binding.fullName.getTrimmedText()
        val phone = getString(R.string.with_plus_998) + binding.phoneNumber.unMasked
        val request = CreateOrderRequest(
            address = Address(
                addressStr = binding.layoutAddressYandex.address.getTrimmedText(),
                city_id = cityId,
                region_id = regionId,
                latitude = if (latitude != -1.0) latitude else 0.0,
                longitude = if (longitude != -1.0) longitude else 0.0
            ),
            recipientName = name,
            recipientPhone = phone,
            products = products.map { Cart(it.id, it.count) },
            note = binding.noteEt.getTrimmedText(),
            phone = phone,
            couponCode = couponCode,
            shipping_price = cost.toInt(),
            delivery_type = deliveryType,
            delivery_method = if (deliveryType == -5) "delivery_point" else null,
            delivery_point_id = if (deliveryType == -5) deliveryPoint?.id else null,
            shipping_option = shippingOption,
        )

        // Counts calls to createOrder.
        counter += 1
        _viewModel.createOrder(request)
    }

    /**
     * Sends a request only once a delivery type or a city is known. A missing regionId is sent as
     * 1, and the other string fields are sent as empty strings.
     */
    fun requestShippingPrice() {
        val productList = products.map { Cart(it.id, it.count) }
        if (deliveryType != null || cityId != null) {
            _viewModel.calculateShippingPrice(
                ShippingPriceRequest("", productList, cityId, "", "", regionId ?: 1, deliveryType, shippingOption)
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Acts only on this screen's request code, and only when the first result is a grant.
        if (requestCode == this.requestCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
            // Both coarse and fine location must be granted. Otherwise both are requested again
            // with the same code, which returns here.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // A last-known fix is read only when GPS or network location is on. Otherwise the
                // user is sent to the location settings screen.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ) {
                    // One-shot read of the last known fix. A null fix leaves the -1.0 markers in
                    // place.
                    locationClient!!.lastLocation.addOnSuccessListener { location ->
                        if (location != null) {
                            latitude = location.latitude
                            longitude = location.longitude
                        }
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.turn_on_location), Toast.LENGTH_LONG).show()
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    this.requestCode
                )
            }
        }
    }

    /**
     * Opens the user rules page in a child dialog. showNow adds it to the fragment manager right
     * away.
     */
    inner class RulesLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            FragmentUrlPagerDialog
                .instance()
                .setUrl(Config.USER_RULES)
                .showNow(childFragmentManager)
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}
