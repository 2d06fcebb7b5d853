/*
 * Runs the standard checkout screen. onCreate loads the products to order (a basket selection or
 * one one-click product), the regions and a first shipping price. onViewCreated wires the buttons
 * and starts collecting the view models' flows. Collected results go into mutable fields such as
 * cityId, deliveryTypeId, paymentTypeId, quantity, deliveryPrice and couponDiscount.
 * requestShippingPrice, applyCoupon and updatePrices read those fields back, so a change of city,
 * point or payer can lead to a new shipping request and a recomputed total. The helper classes in
 * this package reach the same state through the public fields and the alias properties near the
 * end. The location code stores coordinates in latitude and longitude.
 */
package uz.asaxiy.market.ui.basket.standard.order

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import uz.asaxiy.market.ui.ClickHandler
import app.ui.binding.RegionSortDialogBinding
import uz.asaxiy.utill.getTrimmedText
import model.CouponPriceResponse
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import address.adapter.AddressAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import databinding.BottomSheetListBinding
import databinding.FragmentCreateStandardPurchaseNewBinding
import decoration.SpaceItemDecoration
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionAdapter
import shipping.ShippingPayerAdapter
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.coupon.CouponPriceRequest
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.discount.DiscountItem
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ActivityViewModel
import uz.asaxiy.market.ui.basket.address.BasketAddressViewModel
import uz.asaxiy.market.ui.basket.address.ChooseMyAddressFragment
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.market.utils.getDiscountsInfo
import uz.asaxiy.utill.Prefs
import uz.asaxiy.utill.Resource

class CreateStandardPurchaseFragmentNew : BindingFragment<FragmentCreateStandardPurchaseNewBinding>() {
    /**
     * Each factory lambda runs on the first access of its view model, so factory (lateinit, set in
     * onCreate) must be assigned before any of them is read; an earlier read throws
     * UninitializedPropertyAccessException. deliveryPointViewModel, myAddressViewModel and
     * activityViewModel are scoped to the activity and share state with other screens of it, while
     * viewModel belongs to this fragment.
     */
    val viewModel: CreateStandardPurchaseViewModel by viewModels { factory }
    val deliveryPointViewModel: DeliveryPointViewModel by activityViewModels { factory }
    val myAddressViewModel: BasketAddressViewModel by activityViewModels { factory }
    private val activityViewModel: ActivityViewModel by activityViewModels { factory }

    /**
     * The adapters are created on first use and then kept for the fragment's lifetime, so the same
     * instance is reattached when the view is created again.
     */
    val adapter: BasketProductAdapter by lazy { BasketProductAdapter() }
    val regionAdapter by lazy { RegionAdapterHolder() }
    val cityAdapter: AddressAdapter by lazy { AddressAdapter() }
    val deliveryTypeAdapter by lazy { DeliveryTypeAdapterHolder() }
    val deliveryPointAdapter by lazy { DeliveryPointAdapterHolder() }
    val paymentTypeAdapter: ShippingPayerAdapter by lazy { ShippingPayerAdapter() }

    /**
     * Written by the one-click cost result, through the regionId setter, and by
     * DeliveryPointCollector with a region id. requestShippingPrice sends whichever value was
     * stored last, or 1 when it is null.
     */
    var quantity: Int? = null
    /**
     * Set by the city sheet, RegionBottomSheetCallback and DeliveryPointCollector. Together with
     * deliveryTypeId it decides whether requestShippingPrice sends anything.
     */
    var cityId: Int? = null
    var deliveryTypeId: Int? = null
    var paymentTypeId: Int? = null
    /**
     * priceSumm from the last successful shipping result. It stays 0 until one arrives and keeps
     * its previous value when later results fail.
     */
    var deliveryPrice: Int = 0
    /**
     * couponPriceSumm from the last successful coupon result; updatePrices subtracts it from the
     * total.
     */
    var couponDiscount: Int = 0
    /**
     * Sent by applyCoupon. An empty code makes applyCoupon hide the coupon rows instead of asking
     * for a price.
     */
    var couponCode: String = ""

    var selectedMyAddress: MyAddress? = null
    var homeAddress: Address? = null
    var selectedPoint: Point? = null
    var addresses: List<Address> = listOf()
    var validPayers: List<ValidPayer> = listOf()
    /**
     * The second half of the discount info read in onCreate; null when that info is absent.
     */
    var message: String? = null
    /**
     * Quantity tiers read once in onCreate; updatePrices picks the active one from them.
     */
    private var discountItems: List<DiscountItem> = listOf()
    /**
     * DeliveryPointCollector overwrites this with the chosen point's isCashAccepted flag.
     */
    var isFirstLoad = true

    /**
     * Comes from the "fromBasket" argument and defaults to true. It decides between a basket
     * selection and a one-click product.
     */
    var fromBasket = true
    private var selectedProductIds: IntArray = intArrayOf()
    /**
     * The products that shipping and coupon requests are built from. Each product emission clears
     * and refills this list, and args.products exposes it.
     */
    val basketProducts: ArrayList<BasketProduct> = arrayListOf()

    private lateinit var factory: ViewModelProvider.Factory
    /**
     * Created only after the location permission is granted.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    @JvmField
    var note: String = ""
    /**
     * -1.0 stays in place until a location fix is stored; both coordinates are always written
     * together.
     */
    var latitude = -1.0
    var longitude = -1.0
    /**
     * Request code used when asking for location permissions and matched in
     * onRequestPermissionsResult; results with other codes are ignored there.
     */
    private val locationPermissionRequestCode = 44

    /**
     * Registered in a property initializer, that is, while the fragment is being constructed,
     * which is before creation as the Activity Result API requires. Only RESULT_OK leads to a new
     * shipping request.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                requestShippingPrice()
            }
        }

    private val locationCallback =
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result without a last location leaves the previous coordinates unchanged.
                val location = locationResult.lastLocation
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                }
            }
        }

    override val bindingInflater: (LayoutInflater) -> FragmentCreateStandardPurchaseNewBinding
        get() = FragmentCreateStandardPurchaseNewBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before every view model access below, because the view model delegates read
        // factory.
        factory = App.appComponent.viewModelFactory()
        // This is the first read of activityViewModel, made after factory is set. The pair's first
        // element is the discount tier list and its second the message; a null pair gives an empty
        // list and a null message.
        val discountPair = getDiscountsInfo(activityViewModel.productDiscounts.value)
        this.discountItems = discountPair?.first.orEmpty()
        this.message = discountPair?.second

        arguments?.let {
            // Without arguments both keep their defaults: fromBasket stays true and there are no
            // selected ids.
            fromBasket = it.getBoolean("fromBasket", true)
            selectedProductIds = it.getIntArray("selected") ?: intArrayOf()
        }

        if (fromBasket) {
            // A basket order with no selected ids returns here, so neither the regions nor the
            // first shipping price are requested.
            if (selectedProductIds.isEmpty()) return
            viewModel.getSelectedProducts(selectedProductIds.toList())
        } else {
            // A one-click order loads its product and its cost; the cost's quantity ends up in
            // quantity.
            viewModel.oneClickProduct()
            viewModel.oneClickProductCost()
        }
        viewModel.getRegions()
        // First request with no carts, city, type or payer and a quantity of 1. It goes straight
        // to the view model, so requestShippingPrice's guard does not apply to it.
        viewModel.calculateShippingPrice(
            ShippingPriceRequest(
                cartId = "",
                carts = arrayListOf<Cart>(),
                cityId = null,
                fullName = "",
                phone = "",
                quantity = 1,
                shippingTypeId = null,
                validPayerId = null,
            ),
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            // The first result decides whether to go on; the checks below then require both coarse
            // and fine location.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val manager =
                        requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // Either the GPS or the network provider is enough. The last known location is
                    // read once, and a null location leaves the coordinates at their previous
                    // values.
                    if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ) {
                        fusedLocationClient!!.lastLocation.addOnSuccessListener { location: Location? ->
                            if (location != null) {
                                latitude = location.latitude
                                longitude = location.longitude
                            }
                        }
                    } else {
                        // With location turned off, the user is told and then sent to the system
                        // location settings through startActivity. Coming back from there
                        // therefore does not reach locationSettingsLauncher.
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.turn_on_location),
                            Toast.LENGTH_LONG,
                        ).show()
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).also {
                            startActivity(it)
                        }
                    }
                } else {
                    // If the two permissions are not both held, they are asked for again with the
                    // same request code, so the answer comes back to this method.
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                        ),
                        requestCode,
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A user whose stored phone is blank sees the phone input; otherwise its visibility stays
        // as the layout sets it.
        if (Prefs.getUser().phone.isBlank()) {
            binding.layoutPhoneNumber.visibility = View.VISIBLE
        }

        binding.btnSubmit.setOnClickListener {
            showHomeAddressChooser()
        }
        binding.btnRegionSelect.setOnClickListener {
            createRegionBottomSheet(binding.layoutAddressHome.city)
        }
        binding.btnDeliverySubmit.setOnClickListener {
            requestShippingPrice()
        }
        binding.etCoupon.setOnClickListener {
            applyCoupon()
        }
        binding.fragCheckoutPaymentList.adapter = paymentTypeAdapter
        binding.fragCheckoutPaymentList.addItemDecoration(
            SpaceItemDecoration(dpToPx(16, resources.displayMetrics), Color.WHITE),
            -1,
        )
        // The payer's id is stored as paymentTypeId, which requestShippingPrice sends as
        // validPayerId.
        paymentTypeAdapter.listener = { payer ->
            paymentTypeId = payer.id
        }

        // observe() uses viewLifecycleOwner, which exists only once the view is created, so the
        // call must stay in onViewCreated or later.
        observe()

        binding.fragmentCheckoutProductList.addItemDecoration(
            SpaceItemDecoration(dpToPx(8, resources.displayMetrics), Color.WHITE),
            -1,
        )
        binding.fragmentCheckoutProductList.adapter = adapter
        // Every callback from the product adapter recomputes the totals.
        adapter.listener = {
            updatePrices()
        }
        binding.fragCheckoutDeliveryRegionSubtitle.setOnClickListener {
            createRegionBottomSheet(binding.layoutAddressHome.city)
        }
        binding.btnAddAddress.setOnClickListener {
            showHomeAddressChooser()
        }
        // The region and delivery type sheets, the coupon dialog, the payment type's key and the
        // order, each by the listener the checkout names for it.
        binding.region.setOnClickListener { showRegionBottomSheet(this) }
        binding.captionView.setOnClickListener(CreateStandardPurchaseClickListener(this, 1))
        binding.couponInput.setOnClickListener(ClickHandler(this, 7))
        // The listener set above is captured and chained, so the payer's id is stored before
        // ShippingPayerListener handles the same payer. Assigning the new listener without the
        // capture would stop paymentTypeId from being updated.
        val onPayerChosen = paymentTypeAdapter.listener
        paymentTypeAdapter.listener = { payer ->
            onPayerChosen?.invoke(payer)
            ShippingPayerListener(this).onPayerSelected(payer)
        }
        binding.continueBtn.setOnClickListener(CreateOrderClickListener(this, 0))
        binding.receiver.setOnClickListener(ReceiverSheetClickListener(this, 0))
        observeReceiverPerson(this)
        // Logs a screen view each time a view is created for this fragment.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "order_standard")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this::class.simpleName.toString())
        }
    }

    /**
     * Each flow gets its own coroutine because collect suspends for as long as the flow runs. All
     * of them are cancelled with the view's lifecycle scope when the view is destroyed; they are
     * not paused while the view is only stopped.
     */
    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch { observePaymentResult() }
        viewLifecycleOwner.lifecycleScope.launch { observeShippingPrice() }
        viewLifecycleOwner.lifecycleScope.launch { observeCouponPrice() }
        viewLifecycleOwner.lifecycleScope.launch { observeAddressList() }
        viewLifecycleOwner.lifecycleScope.launch { observeAddressSelection() }
        viewLifecycleOwner.lifecycleScope.launch { observeDeliveryTypes() }
        viewLifecycleOwner.lifecycleScope.launch { observeMainAddress() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only successes that carry data change deliveryPrice; other states keep the last
            // price.
            viewModel.shippingPrice.collect { state ->
                if (state is Resource.Success) {
                    state.data?.let { result ->
                        deliveryPrice = result.priceSumm
                        updatePrices()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Products replace both basketProducts and the adapter items, then the totals are
            // recomputed and a shipping request follows. That request is dropped by its guard
            // until a city or delivery type is set.
            viewModel.selectedProducts.collect { products ->
                basketProducts.clear()
                basketProducts.addAll(products)
                adapter.items.clear()
                adapter.items.addAll(products)
                updatePrices()
                requestShippingPrice()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null product leaves the lists untouched. Unlike the basket path, no shipping
            // request is sent here.
            viewModel.oneClickProduct.collect { product ->
                if (product != null) {
                    basketProducts.clear()
                    basketProducts.add(product)
                    adapter.items.clear()
                    adapter.items.add(product)
                    updatePrices()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneClickProductCost.collect { state ->
                if (state is Resource.Success) {
                    state.data?.let { cost ->
                        quantity = cost.quantity
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.regions.collect { state ->
                if (state is Resource.Success) {
                    state.data?.let { regions ->
                        regionAdapter.submitList(regions)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A successful coupon shows the coupon rows and takes couponPriceSumm off the total.
            viewModel.couponResult.collect { state ->
                if (state is Resource.Success) {
                    state.data?.let { result ->
                        couponDiscount = result.couponPriceSumm
                        binding.couponPrice.visibility = View.VISIBLE
                        binding.couponPriceTitle.visibility = View.VISIBLE
                        updatePrices()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deliveryTypes.collect { types ->
                deliveryTypeAdapter.submitList(types)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.message.collect {
                Toast
                    .makeText(requireContext(), it, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        // The LiveData is observed with the view's owner, so its updates stop when the view is
        // destroyed.
        myAddressViewModel.selectedAddress.observe(viewLifecycleOwner) { address ->
            selectedMyAddress = address
        }
        viewLifecycleOwner.lifecycleScope.launch {
            deliveryPointViewModel.points.collect { points ->
                deliveryPointAdapter.submitList(points)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only stores the point; nothing in this collector updates the UI.
            deliveryPointViewModel.selectedPoint.collect { point ->
                selectedPoint = point
            }
        }
    }

    fun showHomeAddressChooser() {
        // The chooser is shown in childFragmentManager under the tag "choose_address", and its
        // callback receives the chosen MyAddress.
        ChooseMyAddressFragment { address ->
            selectedMyAddress = address
            // The chosen address is shown and gives the order its region, city and delivery price,
            // as the main address does.
            viewLifecycleOwner.lifecycleScope.launch {
                // emit is a suspend call, so it runs in a coroutine of the view's lifecycle scope.
                ObserveAddressFlowCollector(this@CreateStandardPurchaseFragmentNew).emit(Resource.Success(address))
            }
        }.show(childFragmentManager, "choose_address")
    }

    /**
     * Shows cityAdapter in a new sheet. Each call replaces cityAdapter.onItemClick, so only the
     * latest sheet and TextView receive a pick. A pick sets the text and cityId but sends no
     * shipping request.
     */
    private fun createRegionBottomSheet(textView: TextView) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sheetBinding = BottomSheetListBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        dialog.show()
        sheetBinding.recyclerView.adapter = cityAdapter
        cityAdapter.onItemClick = { city ->
            textView.text = city.name
            cityId = city.id
            dialog.dismiss()
        }
    }

    // Applies the best matching quantity discount to special-discount products and refreshes the totals
    fun updatePrices() {
        // A value of 0 means no tier applies.
        var discountPercent = 0
        if (discountItems.isNotEmpty()) {
            // Only special-discount products count toward a tier, by their summed count: two such
            // products with counts 2 and 3 give 5.
            val specialCount =
                adapter.items
                    .filter { it.isSpecialDiscount }
                    .sumOf { it.count }
            // The tier with the largest quantity not above that count wins. With tiers at 2 (5%)
            // and 5 (10%), a count of 3 gives 5%, and a count of 1 matches no tier.
            val item =
                discountItems
                    .filter { it.quantity <= specialCount }
                    .maxByOrNull { it.quantity }
            if (item != null) {
                discountPercent = item.discountPercent
            }
        }
        val products = adapter.items
        if (discountPercent != 0) {
            for (product in products) {
                if (product.isSpecialDiscount) {
                    val price =
                        (
                            if (product.trustPrice != 0L && product.trustPrice != product.actualPrice) {
                                product.trustPrice
                            } else {
                                product.actualPrice
                            }
                        ).toDouble()
                    // The percent is applied in double arithmetic: a base of 100000 at 10% gives
                    // 90000.0.
                    val discounted = price - discountPercent / 100.0 * price
                    // Takes the lower of trustPrice and the discounted price, truncated to Long.
                    // With trustPrice 120000 and 90000.0 discounted, the result is 90000. With
                    // trustPrice 0 the result is 0, which the sum below treats as no discount
                    // price.
                    product.discountPrice =
                        if (product.trustPrice > discounted) discounted.toLong() else product.trustPrice
                }
            }
        } else {
            // With no discount, discountPrice values from an earlier pass are cleared.
            products.filter { it.isSpecialDiscount }.forEach { it.discountPrice = 0L }
        }
        // null rather than 0 tells the adapter that no tier is active.
        adapter.discountPercent = if (discountPercent != 0) discountPercent else null
        // Any row's price may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged()

        var productsPrice = 0L
        // Special-discount products with a positive discountPrice use it; all others use
        // trustPrice, or actualPrice where there is no trust price, multiplied by count.
        for (product in adapter.items) {
            productsPrice +=
                (
                    if (product.isSpecialDiscount && product.discountPrice > 0L) {
                        product.discountPrice
                    } else {
                        product.standardPrice
                    }
                ) * product.count
        }
        binding.productsPrice.text = productsPrice.formatPrice(requireContext())
        // Delivery is added and the coupon taken off: 150000 + 20000 − 10000 = 160000. The Int
        // fields are widened to Long in this sum.
        binding.totalPrice.text =
            (productsPrice + deliveryPrice - couponDiscount).formatPrice(requireContext())
        binding.couponPrice.text = couponDiscount.formatPrice(requireContext())
        binding.deliveryPrice.text = deliveryPrice.formatPrice(requireContext())
    }

    fun requestShippingPrice() {
        val carts =
            basketProducts.map { product ->
                Cart(
                    productId = product.id,
                    quantity = product.count,
                )
            }
        // The request is skipped only when both are null; either one being set lets it through.
        if (deliveryTypeId == null && cityId == null) {
            return
        }
        val requestModel =
            ShippingPriceRequest(
                cartId = "",
                carts = carts,
                cityId = cityId,
                fullName = "",
                phone = "",
                quantity = quantity ?: 1,
                shippingTypeId = deliveryTypeId,
                validPayerId = paymentTypeId,
            )
        viewModel.calculateShippingPrice(requestModel)
    }

    fun applyCoupon() {
        // Without a loaded couponPriceState value nothing happens, including the coupon field
        // update below.
        val order = viewModel.couponPriceState.value ?: return

        // ifEmpty falls back to the order's contact only for an empty phone; a phone made of
        // spaces is sent as it is.
        val phone =
            Prefs
                .getUser()
                .phone
                .ifEmpty { order.contact }

        val items =
            basketProducts.map {
                Cart(
                    it.id,
                    it.count,
                )
            }

        val requestModel =
            CouponPriceRequest(
                carts = items,
                couponCode = couponCode,
                phone = phone,
            )
        // The code is written back into the field before the request goes out.
        binding.etCoupon.setText(couponCode)
        // A non-empty code asks for its price; an empty one hides both coupon rows.
        if (couponCode.length > 0) {
            viewModel.couponPrice(requestModel)
        } else {
            binding.couponPrice.visibility = View.GONE
            binding.couponPriceTitle.visibility = View.GONE
        }
    }

    // The screen's state under the names its pieces read it by.
    val purchaseViewModel get() = viewModel
    val addressViewModel get() = myAddressViewModel
    val productAdapter get() = adapter
    val discount get() = couponDiscount
    /** The chosen region, kept in quantity, where the order and the delivery price read it. */
    var regionId: Int?
        get() = quantity
        set(value) {
            quantity = value
        }
    var selectedAddress: MyAddress?
        get() = selectedMyAddress
        set(value) {
            selectedMyAddress = value
        }
    var deliveryPoint: Point?
        get() = selectedPoint
        set(value) {
            selectedPoint = value
        }

    /** The arguments as the order's balance check reads them: the products ordered. */
    val args = Args()

    inner class Args {
        // A getter over basketProducts, not a copy: readers see the list's current contents,
        // including later refills.
        val products: List<BasketProduct> get() = basketProducts
    }

    /**
     * Alias of updatePrices for callers outside this class.
     */
    fun recalculatePrices() = updatePrices()

    /** The city sheet of the courier section: a city chosen there prices the delivery. */
    fun loadAddressYandex(dialog: BottomSheetDialog): (Address) -> Unit = LoadAddressYandexCallback(this, dialog)

    /** Checks the order and sends it, as the continue button does. */
    fun submitOrder() = CreateOrderClickListener(this, 0).onClick(null)

    /** The order passed its checks and is sent. */
    fun onOrderValidated() {
        // Logged with the screen name only, without items or a value.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "order_standard")
        }
    }

    /** A receiver added in the receiver sheet becomes the order's receiver. */
    fun onReceiverAdded(receiver: CouponPriceResponse, updateUi: () -> Unit, dialog: BottomSheetDialog) =
        ReceiverSelectionHandler(this, updateUi, dialog).invoke(receiver)

    companion object {
        fun handleClick(fragment: CreateStandardPurchaseFragmentNew) {
            // Pops the navigation back stack of the controller that hosts this fragment.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
        }

        fun showHomeAddressChooser(fragment: CreateStandardPurchaseFragmentNew) = fragment.showHomeAddressChooser()

        /** The region list sheet: a region chosen there loads its cities and delivery types. */
        fun showRegionBottomSheet(fragment: CreateStandardPurchaseFragmentNew) {
            // Each call builds a new sheet and binding.
            val bottomSheet = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialogStyle)
            val sheetBinding = RegionSortDialogBinding.inflateRegion(fragment.layoutInflater)
            bottomSheet.setContentView(sheetBinding.rootLayout)
            bottomSheet.show()
            // The regionAdapter instance is shared by every sheet, so its list carries over. Its
            // onItemClick is replaced on each call, so picks go to the latest sheet.
            sheetBinding.itemsList.adapter = fragment.regionAdapter.value
            fragment.regionAdapter.value.onItemClick = RegionSelectListener(fragment, bottomSheet)
        }
    }

    // Observer backed by a function; equal to any observer adapter wrapping the same function.
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun equals(other: Any?): Boolean {
            // Both interfaces are required, so an Observer that is not a FunctionAdapter never
            // counts as equal, even if it wraps the same function.
            if (other !is Observer<*> || other !is FunctionAdapter) return false
            return function == other.functionDelegate
        }

        /**
         * The hash comes from the function alone, which matches equals comparing only functions.
         */
        override fun hashCode(): Int = function.hashCode()

        override fun onChanged(value: T) {
            // Forwards each LiveData value to the wrapped function unchanged.
            function.invoke(value)
        }
    }
}
