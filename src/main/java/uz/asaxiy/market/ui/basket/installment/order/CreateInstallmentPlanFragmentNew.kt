/*
 * Runs the checkout screen for an installment-plan order. It reads the plan arguments and passes
 * them to CreateInstallmentOrderViewModel, then has it load either the basket products or the
 * selected products, along with the region list. Once the view exists, coroutines bound to the
 * view lifecycle collect parts of the view model's stateFlow and push them into adapters and text
 * views. Click listeners open bottom sheets for choosing a region and a city. Each region or city
 * choice, and each new product list, goes through calculateShippingPrice, which reads the product
 * list and location ids kept as fields here; passport input and location-permission results feed
 * the view model and the coordinate fields.
 */
package uz.asaxiy.market.ui.basket.installment.order

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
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
import databinding.BottomSheetListBinding
import databinding.FragmentCreateInstallmentPlanBinding
import decoration.SpaceItemDecoration as ItemDecoration
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import address.adapter.AddressAdapter as RegionAdapter
import delivery.DeliveryPointAdapter
import delivery.DeliveryTypeAdapter
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.basket.dto.delivery_point.Point
import uz.asaxiy.domain.basket.dto.shipping_price.Cart
import uz.asaxiy.domain.basket.dto.shipping_price.ShippingPriceRequest
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.domain.profile.dto.me.UserPassport
import uz.asaxiy.domain.single.dto.Company
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.address.BasketAddressViewModel as AddressViewModel
import uz.asaxiy.market.ui.basket.standard.order.InstallmentCheckoutAdapter
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener2
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.getUserInstallment

class CreateInstallmentPlanFragmentNew :
    BindingFragment<FragmentCreateInstallmentPlanBinding>() {

    /**
     * Set by App.appComponent.inject(this) in onCreate. All three view-model delegates read it
     * lazily, so none of them may be touched before that call.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, so its order state goes with the fragment. The two below are
     * activity-scoped and shared with other fragments of the same activity.
     */
    val viewModel by viewModels<CreateInstallmentOrderViewModel> { factory }
    val deliveryPointViewModel by activityViewModels<DeliveryPointViewModel> { factory }
    private val myAddressViewModel by activityViewModels<AddressViewModel> { factory }

    /**
     * Location ids read by calculateShippingPrice. districtId and streetId are only read in this
     * class and stay null.
     */
    var regionId: Int? = null
    private var cityId: Int? = null
    private var districtId: Int? = null
    private var streetId: Int? = null
    private var myAddress: MyAddress? = null


    var selectedAddress: Address? = null
    private var selectedDeliveryPoint: Point? = null
    private var locationClient: FusedLocationProviderClient? = null
    private var company: Company? = null
    /**
     * The last intent handed to activityLauncher. It is compared by identity, so a state emission
     * that carries the same intent object does not launch the screen again.
     */
    private var lastSignatureIntent: Intent? = null

    private val adapter by lazy {
        InstallmentCheckoutAdapter()
    }

    /**
     * Decides in onCreate whether to load the basket, or the selectedItems products plus
     * installment info. It stays true when the argument is absent.
     */
    var fromBasket = true

    private val regionAdapter by lazy { RegionAdapter() }
    /**
     * A single adapter serves both city sheets. Each sheet replaces its item-click listener when
     * it opens, so only the most recently opened sheet's handler runs.
     */
    val cityAdapter by lazy { RegionAdapter() }
    private val deliveryTypeAdapter by lazy { DeliveryTypeAdapter() }
    private val deliveryPointAdapter by lazy { DeliveryPointAdapter() }

    /**
     * Set to -1.0 until a location arrives. The last-known-location path writes 0.0 for a null
     * location, while the callback path leaves the fields unchanged.
     */
    private var latitude: Double = -1.0
    private var longitude: Double = -1.0
    /**
     * Holds a copy of the latest product list from stateFlow, and calculateShippingPrice builds
     * its carts from it. A price requested before the first emission therefore carries an empty
     * cart list.
     */
    private val basketProducts = ArrayList<BasketProduct>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This must run before viewModel is first read below, because the viewModels delegate
        // needs factory.
        App.appComponent.inject(this)
        // With no arguments bundle, fromBasket stays true, installmentId stays -1, selectedItems
        // stays empty and company stays null.
        arguments?.apply {
            fromBasket = getBoolean("fromBasket", true)
            installmentId = getInt("installmentId", -1)
            selectedItems = getIntArray("selectedItems")?.toList() ?: emptyList()
                // The typed getSerializable overload exists only from API 33. Older releases use
                // the untyped call with a nullable cast.
                company = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                    getSerializable("company", Company::class.java)
                else
                    getSerializable("company") as Company?
        }
        viewModel.setOrderArgs(company, installmentId, selectedItems)
        if (fromBasket) {
            viewModel.loadBasketProducts()
        } else {
            viewModel.loadSelectedProducts()
            viewModel.loadInstallmentInfo()
        }
        // Regions are requested on both paths. The result reaches regionAdapter through the
        // regions collector in onViewCreated.
        viewModel.loadRegions()
    }

    /**
     * A value of -1 means no installmentId argument was passed.
     */
    var installmentId: Int = -1
    /**
     * onRequestPermissionsResult matches this code and ignores results that carry any other code.
     */
    private val locationPermissionRequestCode = 44
    private var selectedItems: List<Int> = emptyList()
    private var addresses: List<Address> = emptyList()

    override val bindingInflater: (LayoutInflater) -> FragmentCreateInstallmentPlanBinding
        get() = FragmentCreateInstallmentPlanBinding::inflate

    override fun onViewCreated(view: android.view.View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val me = getCachedMe()
        val installment = getUserInstallment()
        binding.userName.text = me.full_name
        binding.rvProducts.addItemDecoration(
            ItemDecoration(
                dpToPx(8, resources.displayMetrics),
                -1
            ), -1
        )
        binding.rvProducts.adapter = adapter
        binding.userPhone.setText(me.phone)
        // A known phone number is shown but locked. With an empty number, the phone layout is made
        // visible for entry.
        if (me.phone.isNotEmpty()) {
            binding.userPhone.isEnabled = false
        } else {
            binding.layoutPhoneNumber.visibility = android.view.View.VISIBLE
        }
        // The passport block is hidden only when the stored installment has passport data and the
        // cached session is verified. A null installment shows the block.
        if (installment?.hasPassportData == true && me.isVerifiedSession) {
            binding.consLayoutPassport.visibility = android.view.View.GONE
        } else {
            binding.consLayoutPassport.visibility = android.view.View.VISIBLE
        }
        // Prices start from the company argument, and shipping starts at 0. The installment_amount
        // collector later replaces the monthly figure.
        binding.installmentMonthly.text = company?.monthly.formatPrice(requireContext())
        binding.shippingPrice.text = 0.formatPrice(requireContext())
        binding.priceTotal.text = company?.total.formatPrice(requireContext())
        binding.total.text = company?.total.formatPrice(requireContext())
        binding.acceptButton.setOnClickListener {
              viewModel.createOrder()
        }
        binding.btnTakeImages.setOnClickListener {
            viewModel.getEventTakeImages()
        }

        // All three fields call one handler, which reads all three current texts. So an edit to
        // any field can trigger the send once the other two are complete.
        binding.passportNumber.addTextChangedListener {
            onPassportChanged(
                binding.passportSeria.text.toString(),
                binding.passportNumber.text.toString(),
                binding.birthday.text.toString()
            )
        }

        binding.passportSeria.addTextChangedListener {
            onPassportChanged(
                binding.passportSeria.text.toString(),
                binding.passportNumber.text.toString(),
                binding.birthday.text.toString()
            )
        }
        binding.birthday.addTextChangedListener {
            onPassportChanged(
                binding.passportSeria.text.toString(),
                binding.passportNumber.text.toString(),
                binding.birthday.text.toString()
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each new non-null signature intent is launched once; the result is not read.
            viewModel.stateFlow.map { it.signatureEvents }.collect { intent ->
                intent?.takeIf { it !== lastSignatureIntent }?.let {
                    // Stored before launching, so any later emission that carries the same object
                    // is skipped.
                    lastSignatureIntent = it
                    activityLauncher.launch(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.map { it.basketProductList }.collect { products ->
                basketProducts.clear()
                basketProducts.addAll(products)
                adapter.submitList(products)
                calculateShippingPrice()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected without a handler; each value is dropped.
            viewModel.stateFlow.map { it.personState }.collect()
        }
        viewLifecycleOwner.lifecycleScope.launch { observeCheckoutState() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.basketProductsState.collect(SessionAlertCollector(this@CreateInstallmentPlanFragmentNew))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged stops an unchanged message from showing another toast when
            // other state fields change. A null message shows nothing.
            viewModel.stateFlow.map { it.sessionAlerts }.distinctUntilChanged().collect { message ->
                message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.map { it.verifySMS }.collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // filterNotNull skips states without an amount, so the company's monthly figure stays
            // on screen until the view model provides one.
            viewModel.stateFlow.map { it.installmentAmount?.installment_amount }.filterNotNull().collect { amount ->
                binding.installmentMonthly.text = amount.formatPrice(requireContext())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.map { it.filter }.collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.map { it.regions }.collect { regions ->
                regionAdapter.submitList(regions)
            }
        }
        // The chosen region's cities fill the city sheet.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.regionsState.collect(AddressListCollector(this@CreateInstallmentPlanFragmentNew))
        }
        binding.region.setOnClickListener {
            // A fresh dialog is built on every tap. Replacing the adapter's listener on each
            // opening lets it close over the current dialog.
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
            val sheetBinding = BottomSheetListBinding.inflate(layoutInflater)
            dialog.setContentView(sheetBinding.root)
            dialog.show()
            sheetBinding.recyclerView.adapter = regionAdapter
            regionAdapter.setOnItemClickListener { region ->
                regionId = region.id
                // Cleared so that a city from the previous region is not sent. With cityId and
                // districtId both null, the calculateShippingPrice call below sends no request.
                cityId = null
                binding.region.text = region.name
                viewModel.getCities(region.id)
                calculateShippingPrice()
                dialog.dismiss()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.map { it.deliveryTypes }.collect { types ->
                deliveryTypeAdapter.submitList(types)
            }
        }
        binding.deliveryCity.setOnClickListener {
            createRegionBottomSheet(binding.layoutAddressHome.city)
        }
        myAddressViewModel.addressLiveData.observe(viewLifecycleOwner) { addresses ->
            myAddress = addresses
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission reinstalls the home-address click listener; the emitted value itself
            // is not read.
            viewModel.stateFlow.map { it.addressAndDelivery }.collect {
                loadAddressYandex()
            }
        }

        // The text is built as i_uz + user_agreement + terms_text. Only the middle part is
        // clickable and drawn bold, as set by the span range on the current end of the builder.
        val addressText = getString(R.string.i_uz)
        val termsConditions = getString(R.string.user_agreement)
        val secondTermsText = getText(R.string.terms_text)
        val spannableString = android.text.SpannableStringBuilder(addressText)
        spannableString.append(termsConditions)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(p0: View) {
                    // A failure to open the link, such as no activity handling ACTION_VIEW, is
                    // caught and ignored, so the tap does nothing.
                    try {
                        val url = getString(uz.asaxiy.market.R.string.user_agreement_link)
                        val i = Intent(Intent.ACTION_VIEW)
                        i.data = android.net.Uri.parse(url)
                        startActivity(i)
                    } catch (e: Exception) {
                        // Ignored
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isFakeBoldText = true
                }
            },
            spannableString.length - termsConditions.length,
            spannableString.length,
            0
        )
        spannableString.append(secondTermsText)
        // Without LinkMovementMethod, the ClickableSpan would not react to taps in the TextView.
        binding.checkboxTerms.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        binding.checkboxTerms.setText(spannableString, android.widget.TextView.BufferType.SPANNABLE)

        // Logs a screen view named order_installment, with this class's simple name as the screen
        // class.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "order_installment")
            param(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                this@CreateInstallmentPlanFragmentNew::class.simpleName.toString()
            )
        }
    }

    private val locationCallback = object : LocationCallback() {
        // Each result overwrites both coordinates with its last location. A result without a
        // location leaves them as they were.
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionRequestCode) {
            // Only the first grant result is checked. Both location permissions are then checked
            // again; if either is missing, the request is repeated with the same code.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // When neither the GPS nor the network provider is enabled, a toast is shown,
                    // the location settings screen opens, and no location is read.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                            LocationManager.NETWORK_PROVIDER
                        )
                    ) {
                        // The last known location may be null. In that case both coordinates
                        // become 0.0 rather than keeping the -1.0 default.
                        locationClient!!.lastLocation
                            .addOnSuccessListener { location: Location? ->
                                longitude = location?.longitude ?: 0.0
                                latitude = location?.latitude ?: 0.0
                            }
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.turn_on_location), Toast.LENGTH_LONG).show()
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                    }
                } else {
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        locationPermissionRequestCode
                    )
                }
            }
        }
    }

    private fun loadAddressYandex() {
        // Opens the city sheet from the home-address block. Picking a city sets cityId and
        // reprices, but unlike createRegionBottomSheet it changes no label.
        binding.layoutAddressHome.root.setOnClickListener {
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
            val sheetBinding = BottomSheetListBinding.inflate(layoutInflater)
            dialog.setContentView(sheetBinding.root)
            dialog.show()
            sheetBinding.recyclerView.adapter = cityAdapter
            cityAdapter.setOnItemClickListener { city ->
                cityId = city.id
                calculateShippingPrice()
                dialog.dismiss()
            }
        }
    }

    /** The pickup points of the chosen region, in their sheet. */
    fun showDeliveryPointSheet() = SwitchClickListener2(this, 3).onClick(requireView())

    /**
     * Shows cityAdapter's current list in a bottom sheet and writes the chosen city's name into
     * the given text view. It then stores the id and reprices.
     */
    fun createRegionBottomSheet(textView: TextView) {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sheetBinding = BottomSheetListBinding.inflate(layoutInflater)
        dialog.setContentView(sheetBinding.root)
        dialog.show()
        sheetBinding.recyclerView.adapter = cityAdapter
        cityAdapter.setOnItemClickListener { city ->
            textView.text = city.name
            cityId = city.id
            calculateShippingPrice()
            dialog.dismiss()
        }
    }

    // Requests the shipping price once a city or district is known; the region defaults to 1
    private fun calculateShippingPrice() {
        val carts = ArrayList<Cart>()
        for (product in basketProducts) {
            carts.add(Cart(product.id, product.count))
        }
        // For example, after a region is picked but no city, both ids are null and nothing is
        // sent. After a city with id 5 is picked, the request carries cityId 5 and the chosen
        // regionId.
        if (districtId != null || cityId != null) {
            val request = ShippingPriceRequest("", carts, cityId, "", "", regionId ?: 1, districtId, streetId)
            viewModel.shippingPrice(request)
        }
    }

    // Sends the passport data once the series (2), number (7) and birthday (10) are complete
    private fun onPassportChanged(seria: String, number: String, birthday: String) {
        if (seria.length == 2 && number.length == 7 && birthday.length == 10) {
            // An unverified session saves the series and number joined into one string, so "AB"
            // and "1234567" become "AB1234567". A verified session sends the three parts
            // separately for verification.
            val verifiedSession = getCachedMe().isVerifiedSession
            if (!verifiedSession) {
                viewModel.savePassport(UserPassport(seria + number, birthday))
            } else {
                viewModel.verifyPassport(seria, number, birthday)
            }
        }
    }

    /**
     * Registered during construction because the Activity Result API needs registration before the
     * fragment is started. The result callback is empty.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    companion object {
        fun onBackPressed(fragment: CreateInstallmentPlanFragmentNew) {
            // Pops the back stack of the NavController that hosts the given fragment.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
        }

        /**
         * Same action as onBackPressed.
         */
        fun handleClick(fragment: CreateInstallmentPlanFragmentNew) = onBackPressed(fragment)

        /** The home address's "choose": the city sheet, as the delivery city button opens it. */
        fun onViewClick(fragment: CreateInstallmentPlanFragmentNew) =
            fragment.createRegionBottomSheet(fragment.binding.layoutAddressHome.city)
    }
}
