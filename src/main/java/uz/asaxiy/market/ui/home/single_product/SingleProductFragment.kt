/*
 * Shows one product's detail page and routes the user's actions on it. onCreate builds the
 * view-model factory and starts loading the product from the "id" argument. onViewCreated then
 * wires the click listeners, starts flow collectors in the view lifecycle scope and logs a screen
 * view. Listeners, collectors and the helper listener classes, which get this fragment, share its
 * mutable fields: product, inBasket, isFlagged, brand and the three 0/1 layout states. The chat
 * timer starts in onResume and is reset in onPause.
 */
package uz.asaxiy.market.ui.home.single_product

import android.animation.LayoutTransition
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.installment.adapters.FeatureAdapter
import app.installment.adapters.InstallmentCompanyAdapter
import app.ui.binding.NoInternetDialogBinding
import app.ui.binding.ProductDetailBinding
import uz.asaxiy.domain.single.dto.Brand
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.ui.home.single_product.comment.CommentDialog
import uz.asaxiy.market.ui.home.single_product.image.ShowProductImageFragment
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.TimeOutCounter
import uz.asaxiy.market.utils.checkAuthorization
import uz.asaxiy.market.utils.showConfirmDialog
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show2
import uz.asaxiy.utill.sharedPreferences

class SingleProductFragment : BindingFragment<ProductDetailBinding>() {
    private lateinit var factory: ViewModelProvider.Factory
    /**
     * The factory lambda runs on the first access to viewModel, so factory must be assigned first;
     * onCreate assigns it just before loadSingleProduct, and an earlier access would fail on the
     * uninitialized lateinit.
     */
    val viewModel: SingleProductViewModel by viewModels { factory }
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * rather than cleared with this fragment.
     */
    private val installmentTypesVM: InstallmentViewModel by activityViewModels { factory }

    val featureAdapter by lazy {
        FeatureAdapter()
    }

    /**
     * Null only when the fragment has no arguments; with arguments but no "discountTill" key,
     * Bundle.getLong yields 0.
     */
    val discountTill: Long? by lazy {
        arguments?.getLong("discountTill")
    }

    val installmentCompanyAdapter by lazy {
        InstallmentCompanyAdapter(true).apply {
            // A tapped company asks for the installment price and then opens the plan screen;
            // its info button shows the company's description.
            onPositionClick = InstallmentCompanySelectAction(this@SingleProductFragment)
            onCompanyClick = InstallmentInfoAction(this@SingleProductFragment)
        }

    }

    /**
     * Its remainingTime is observed in startChatTimer, and a value at or below zero while not
     * stopped shows the chat prompt.
     */
    private val chatTimer = TimeOutCounter(60)

    /**
     * Mirrors whether the view model's basketProduct flow currently holds a non-null value.
     */
    var inBasket = false
    /**
     * Set outside this code; the share, chat, like and comment listeners read it, so they rely on
     * it being assigned before they run.
     */
    lateinit var product: SingleProduct
    lateinit var imageUrls: List<String>
    /**
     * Stays null without arguments; with arguments but no "id" key, Bundle.getInt gives 0.
     */
    var productId: Int? = null
    /**
     * Holds the favourite state. The like listener flips it and the icon before asking the view
     * model to store the change.
     */
    var isFlagged = false
    /** The favourite flag under the name the shared click dispatcher reads. */
    var isFavourite by this::isFlagged
    /**
     * expandState, priceState and basketState take 0 or 1 and together decide txtAll in
     * updateTxtAllVisibility; NO_VALUE is also 0, so an unset state acts like 0.
     */
    var expandState = NO_VALUE
    var priceState = NO_VALUE
    var basketState = NO_VALUE
    /**
     * Once the txtAll listener sets this false, txtAll stays hidden whatever the three states are.
     */
    var isTxtAllVisible = true
    var brand : Brand?= null
    fun isBrandInitialized() = brand != null

    override val bindingInflater: (LayoutInflater) -> ProductDetailBinding
        get() = ProductDetailBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            productId = it.getInt("id")
        }
        factory = App.appComponent.buildViewModelFactories()
        // The fixed id is loaded only when the fragment has no arguments.
        viewModel.loadSingleProduct(productId ?: 25784)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each new view, because the fragment instance can outlive its view while on the
        // back stack.
        expandState = NO_VALUE

        checkAddBasket()
        setView()
        observe()
        collectLastWatchedProducts()
        listenNetworkConnection()

        val analytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("screen_name", "single_product")
            param("screen_class", this::class.simpleName.toString())
        }

    }

    private fun checkAddBasket() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work for an older value as soon as a newer basket state arrives.
            viewModel.basketProduct.collectLatest { basketProduct ->
                inBasket = basketProduct != null
            }
        }
    }

    private fun setView() {
        binding.txtAll.setOnClickListener {
            // Scrolls to the top and turns transitions off before the states change, so the
            // collapse is not animated.
            binding.nested.scrollTo(0, 0)
            binding.nested.requestDisallowInterceptTouchEvent(false)
            setLayoutTransitionEnabled(false)
            expandState = 0
            basketState = 0
            isTxtAllVisible = false
            updateTxtAllVisibility()
        }

        binding.chatButton.setOnClickListener {
            // A missing "hasNetwork" entry counts as online; taps made while it is false are
            // ignored.
            if (sharedPreferences.getBoolean("hasNetwork", true)) {
                if (checkAuthorization() && activity != null) {
                    (activity as MainActivity).showChatMessage(
                        getString(
                            R.string.single_product_message,
                            product.name
                        )
                    )
                }
            }
        }

        binding.buyButton.setOnClickListener {
            // Only an explicit true allows the purchase; false, which updateDiscountTillHandler
            // sets, or null shows the expired toast.
            if (viewModel.addProducts.value == true) {
                ProductActionListener(this, 1).onClick(it)
            } else Toast.makeText(
                requireContext(),
                getString(R.string.product_has_been_expired),
                Toast.LENGTH_SHORT
            ).show()
        }

        binding.installmentButton.setOnClickListener {
            binding.installmentList.visibility =
                if (binding.installmentList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        binding.like.setOnClickListener {
            // With no stored token this shows the guest login prompt and returns false, so the
            // favourite is left untouched.
            if (checkToken(false)) {
                if (sharedPreferences.getBoolean(
                        "hasNetwork", true
                    )
                ) {
                    if (!isFlagged) {
                        binding.like.setImageResource(R.drawable.ic_like_red)
                        isFlagged = true
                        viewModel.toggleFavourite(product.id, true)
                    } else {
                        binding.like.setImageResource(R.drawable.ic_like_black)
                        isFlagged = false
                        viewModel.toggleFavourite(product.id, false)
                    }
                }
            }
        }

        binding.share.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, product.name)
            // A null title lets the system chooser use its default heading.
            startActivity(Intent.createChooser(intent, null))
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.ratingContainer.setOnClickListener {
            setLayoutTransitionEnabled(true)
            expandState = 1
            updateTxtAllVisibility()
        }

        binding.commentButton.setOnClickListener {
            if (checkAuthorization()) CommentDialog(
                product.name, PostQuestionHandler(this)
            ).show(childFragmentManager, "CommentDialog")
        }

        // The colours are resolved once and captured by the tab listeners below.
        val blueGray = ContextCompat.getColor(requireContext(), R.color.blue_gray_300)
        val mainBlack = ContextCompat.getColor(requireContext(), R.color.main_black_2)

        binding.descriptionTab.setOnClickListener {
            binding.descriptionTab.setTextColor(mainBlack)
            binding.featuresTab.setTextColor(blueGray)
        }

        binding.featuresTab.setOnClickListener {
            binding.descriptionTab.setTextColor(blueGray)
            binding.featuresTab.setTextColor(mainBlack)
        }

        // The tabs switch between the first review and the first question; a tap on the shown one
        // opens its full list.
        binding.footerText4.setOnClickListener(ReviewTabListener(this, mainBlack, blueGray))
        binding.footerText3.setOnClickListener(QuestionTabListener(this, mainBlack, blueGray))
        binding.layoutReview.setOnClickListener(ProductActionListener(this, 0))
        binding.layoutQuestion.setOnClickListener(ProductActionListener(this, 0))
        // The brand opens its products; a buyer's "write a review" opens the rating screen.
        binding.brand.setOnClickListener {
            brand?.let {
                // The brand id is sent as a one-element ArrayList under "brands", with its name
                // for the list screen.
                findNavController().navigate(R.id.productListByCategoryFragment, bundleOf("brands" to arrayListOf(it.id), "name" to it.name))
            }
        }
        binding.txtWriteComment.setOnClickListener {
            findNavController().navigate(R.id.rateProductFragment, bundleOf("productId" to product.id))
        }
    }

    private fun observe() {
        // Each collector runs in its own coroutine of the view's lifecycle: the product state
        // draws the page; the others answer a sent question, the purchase and installment events.
        viewLifecycleOwner.lifecycleScope.launch { observeProductState() }
        viewLifecycleOwner.lifecycleScope.launch { observeProductSent() }
        viewLifecycleOwner.lifecycleScope.launch { observePurchaseNavigation() }
        viewLifecycleOwner.lifecycleScope.launch { collectInstallmentPrices() }
        viewLifecycleOwner.lifecycleScope.launch { collectInstallmentSelection() }
    }

    private fun collectLastWatchedProducts() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs before the collect in the same coroutine, so collection of
            // lastWatchedProductFlow starts only after this call returns.
            viewModel.collectLastWatchedProducts(productId)
            viewModel.lastWatchedProductFlow.collect(lastWatchedProductsCollector())
        }
    }

    private fun listenNetworkConnection() {
        // A single dialog is built per view and handed to the suspending overload. It cannot be
        // cancelled, so the user cannot dismiss it; only code can close it.
        val dialog = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog).create()
        val dialogBinding = NoInternetDialogBinding.inflate(layoutInflater)
        dialog.setView(dialogBinding.root)
        dialog.setCancelable(false)

        viewLifecycleOwner.lifecycleScope.launch {
            listenNetworkConnection(dialog)
        }
    }


    /**
     * Reads the stored token; when it is empty, a confirm dialog offers login, with the message
     * chosen by isWithNumber, and its confirm opens LoginBottomSheet. The result re-reads the
     * preference, so it is true only if a token is stored when the method returns.
     */
    fun checkToken(isWithNumber: Boolean): Boolean {
        val token = sharedPreferences.getString("token", "")!!
        if (token.isEmpty()) {
            showConfirmDialog(if (isWithNumber) R.string.login_with_number else R.string.login_guest) {
                LoginBottomSheet().show(
                    parentFragmentManager, LoginBottomSheet::class.java.simpleName
                )
            }
        }
        return sharedPreferences.getString(
            "token", ""
        )!!.isNotEmpty()
    }

    /**
     * With start true it re-attaches the observer and calls start(); with false it calls reset(),
     * so leaving the screen never lets an old countdown fire.
     */
    private fun startChatTimer(start: Boolean) {
        with(chatTimer) {
            if (start) {
                // The previous observer is replaced on every resume, bounded by the view lifecycle.
                // Once remainingTime reaches zero while not stopped, the chat message is shown
                // through MainActivity.
                remainingTime.removeObservers(viewLifecycleOwner)
                remainingTime.observe(viewLifecycleOwner) {
                    if (stopped) return@observe
                    if (it <= 0) {
                        if (activity != null) {
                            (activity as MainActivity).showChatMessage(
                                getString(
                                    R.string.single_product_message,
                                    this@SingleProductFragment.product.name
                                )
                            )
                        }
                    }
                }

                start()
            } else reset()
        }
    }

    override fun onPause() {
        super.onPause()
        startChatTimer(false)
    }

    override fun onResume() {
        super.onResume()
        startChatTimer(true)
    }

    /**
     * txtAll is hidden when any of the pairs basket+price at 1, expand+basket at 1, or expand 0
     * with price 1 holds. Example: expand 0, price 0, basket 1 shows it; expand 1, basket 1 hides
     * it.
     */
    fun updateTxtAllVisibility() {
        if (isTxtAllVisible &&
            !((basketState == 1 && priceState == 1) || (expandState == 1 && basketState == 1) || (expandState == 0 && priceState == 1))
        ) show2(binding.txtAll)
        else hide(binding.txtAll)
    }

    /**
     * When enabled, a new LayoutTransition animates only the CHANGE_APPEARING type (constant 0).
     * Either way basketText ends up visible.
     */
    fun setLayoutTransitionEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.ratingContainer.layoutTransition = LayoutTransition()
            binding.ratingContainer.layoutTransition.enableTransitionType(0)
        } else {
            binding.ratingContainer.layoutTransition = null
        }
        binding.basketText.visibility = View.VISIBLE
    }

    fun showProductImages(images: ArrayList<String>, position: Int) {
        val fragment = ShowProductImageFragment()
        val argument = Bundle()
        // The list is passed as a Serializable under "images", with the start index under
        // "position".
        argument.putSerializable("images", images)
        argument.putInt("position", position)
        fragment.arguments = argument
        fragment.show(childFragmentManager, "ShowProductImageFragment")
    }

    /**
     * Loading shows the shimmer and makes the content, the bottom bar and the top buttons
     * invisible, so the layout keeps its size. Ending it reverses that.
     */
    fun setLoading(enabled: Boolean) {
        if (enabled) {
            binding.shimmer.startShimmer()
            show2(binding.shimmer)
            makeInvisible(binding.nested)
            makeInvisible(binding.bottomLayout)
            makeInvisible(binding.like)
            makeInvisible(binding.share)
            makeInvisible(binding.compareButton)
        } else {
            binding.shimmer.stopShimmer()
            makeInvisible(binding.shimmer)
            show2(binding.compareButton)
            show2(binding.nested)

            // Shown only if the bottom bar is currently View.INVISIBLE; any other visibility,
            // VISIBLE included, hides it. So two calls to setLoading(false) in a row leave it
            // hidden.
            if (binding.bottomLayout.visibility == View.INVISIBLE) {
                show2(binding.bottomLayout)
            } else hide(binding.bottomLayout)

            show2(binding.like)
            show2(binding.share)
        }
    }

    /** When the discount runs out, the product can no longer be added at its price. */
    fun updateDiscountTillHandler(): () -> Unit = { viewModel.addProducts.value = false }

    companion object {
        /**
         * Initial value of the three layout states, equal to their 0 state.
         */
        private const val NO_VALUE = 0
    }
}
