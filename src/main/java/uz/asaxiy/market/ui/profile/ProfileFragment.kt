/*
 * Builds the profile tab from the kept token and the user the view model loads, and runs its
 * avatar, logout, contact and top-up dialogs. onViewCreated wires the tracking list, the version
 * text and the no-internet dialog, sets the clicks, and starts the observers before
 * refreshAuthState and fetchTracking send their requests. Being signed in is decided each time by
 * a non-empty "token" in sharedPreferences. A successful logout empties it, resets the state and
 * redraws the guest view. A top-up goes from the merchant sheet to the amount sheet to
 * fillBalance, whose result is observed only while the amount sheet is open.
 */
package uz.asaxiy.market.ui.profile

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.AvatarDialogBinding
import app.ui.binding.DialogContactUsBinding
import app.ui.binding.FillBalanceBinding
import app.ui.binding.NoInternetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import databinding.FragmentProfileBinding
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.domain.profile.dto.payment.MerchantPaymentStatus
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.plus.main.PlusFragmentBottomSheet
import uz.asaxiy.market.ui.start.phone.login.LoginBottomSheet
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatAmount
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.sharedPreferences
import uz.asaxiy.utill.show

/**
 * The profile tab: the signed-in user's card, balance and orders in progress with the account's
 * menu, or the login and register prompt for a guest; the menu items that need no account show in
 * both.
 */
class ProfileFragment : BindingFragment<FragmentProfileBinding>() {

    /**
     * This is set in onCreate before super.onCreate, so it already exists when the
     * activityViewModels delegate first runs its factory lambda.
     */
    lateinit var factory: ViewModelProvider.Factory
    /**
     * It is scoped to the activity, so fragments asking activityViewModels for this type share one
     * instance and its states.
     */
    val profileViewModel: ProfileViewModel by activityViewModels { factory }
    val mainViewModel: MainViewModel by activityViewModels()

    /** The user the server last answered; null until the first answer. */
    var me: Me? = null
    /**
     * This is built from trackingAdapterFactory on first use, which is in onViewCreated.
     */
    val trackingAdapter by lazy(trackingAdapterFactory)

    /** The chosen top-up pays from the app's own payment page rather than a merchant's. */
    var inAppPayment = false
    var isProcessing = false

    override val bindingInflater: (android.view.LayoutInflater) -> FragmentProfileBinding
        get() = ProfileFragmentBindingInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned first, so any later access to profileViewModel finds the factory set.
        factory = App.appComponent.viewModelFactory()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTrackingOrders.adapter = trackingAdapter
        trackingAdapter.onOrderClick = TrackingOrderClickListener(this)
        // This is the versionName of the app's own package, read with flags 0.
        binding.appVersion.text = requireContext().packageManager
            .getPackageInfo(requireContext().packageName, 0).versionName

        val noInternet = AlertDialog.Builder(requireContext()).create()
        noInternet.setView(NoInternetDialogBinding.inflate(layoutInflater).root)
        // The dialog can't be cancelled by back or an outside tap; it is built once here and
        // handed to listenNetworkConnection.
        noInternet.setCancelable(false)
        listenNetworkConnection(noInternet)

        // The observers are started before refreshAuthState and fetchTracking, so the answers
        // those requests bring are already being collected.
        setClicks()
        observeMe()
        observeProfileStatus()
        observeMerchantPayment()
        observeOrderTracking()
        observeConfirmation()
        observeLogOut()
        refreshAuthState()
        fetchTracking()
    }

    private fun setClicks() {
        // Both the plain and the Plus card get the same listener with code 0, so either card
        // behaves the same.
        binding.layoutEditProfile.rootView.setOnClickListener(ProfileFragmentClickListener(this, 0))
        binding.layoutEditProfilePlus.rootView.setOnClickListener(ProfileFragmentClickListener(this, 0))
        binding.layoutEditProfile.profileImage.setOnClickListener { showAvatar() }
        // On the Plus card the avatar view is named guideline; bindUserInfo loads the avatar into
        // this same view.
        binding.layoutEditProfilePlus.guideline.setOnClickListener { showAvatar() }
        binding.layoutVerification.setOnClickListener(ProfileFragmentClickListener(this, 1))
        binding.myAddresses.setOnClickListener(ProfileFragmentClickListener(this, 2))
        binding.login.setOnClickListener { openLogin() }
        binding.register.setOnClickListener {
            // Registration sets loggedEvent to 1 just as openLogin does before showing its sheet.
            mainViewModel.loggedEvent.value = 1
            RegistrationBottomSheet().show(parentFragmentManager, "register")
        }
        // A top-up starts with a merchant status request rather than a dialog, because the
        // merchant sheet needs that status.
        binding.layoutBalance.fillBalance.setOnClickListener { profileViewModel.merchantPaymentStatus() }
        binding.layoutLogOut.setOnClickListener { confirmLogOut() }
        binding.contactUs.setOnClickListener { openContactUs() }

        val destinations = mapOf(
            binding.orders to R.id.ordersFragment,
            binding.orderStatus to R.id.orderStatusSearchFragment,
            binding.myCards to R.id.profileCardListFragment,
            binding.favourite to R.id.myFavouritesFragment,
            binding.compareButton to R.id.compareCategoriesFragment,
            binding.compareButton2 to R.id.compareCategoriesFragment,
            binding.myReviews to R.id.myReviewsFragment,
            binding.coupons to R.id.couponFragment,
            binding.notification to R.id.notificationFragment,
            binding.faq to R.id.faqFragment,
            binding.about to R.id.aboutAsaxiyFragment,
            binding.trust to R.id.elYurtNewFragment,
            binding.levels to R.id.installmentLevelsFragment,
            binding.deliveryPoint to R.id.deliveryPointMapFragment,
            binding.unAuthDeliveryPoint to R.id.deliveryPointMapFragment,
        )
        // Several views lead to the same destination, such as both compare buttons and both
        // delivery point entries, and each is registered separately.
        destinations.forEach { (item, destination) ->
            item.setOnClickListener { findNavController().navigate(destination) }
        }
        // Plus: its page for a member, its intro sheet for anyone else
        binding.plus.setOnClickListener {
            // This is also false while me is still null, so before the server's first answer the
            // intro sheet is shown.
            if (me?.asaxiyPlus == true) findNavController().navigate(R.id.plusFragment)
            else PlusFragmentBottomSheet().show(childFragmentManager, "plus")
        }
        binding.layoutEditProfile.elYurt.setOnClickListener { findNavController().navigate(R.id.elYurtNewFragment) }
    }

    private fun openLogin() {
        // The profile asks for login under 1; the login sheet hands it back through the
        // confirmation state when the user is in.
        mainViewModel.loggedEvent.value = 1
        LoginBottomSheet().show(parentFragmentManager, "login")
    }

    /** Shows the account's parts when a token is kept, the guest's otherwise, and loads the user. */
    fun refreshAuthState() {
        // Both null and the empty string that logout writes count as signed out.
        val loggedIn = !sharedPreferences.getString("token", "").isNullOrEmpty()
        listOf(binding.layoutDependsToken, binding.layoutLogOut).forEach { if (loggedIn) it.show() else it.hide() }
        listOf(binding.layoutUnauthHeader, binding.layoutLogin).forEach { if (loggedIn) it.hide() else it.show() }
        if (loggedIn) {
            // The last known user is drawn at once, and me() asks the server for a fresh one.
            me?.let { bindUserInfo() }
            profileViewModel.me()
        }
    }

    fun fetchTracking() {
        // This uses the same token test as refreshAuthState, so a guest sends no tracking request.
        if (!sharedPreferences.getString("token", "").isNullOrEmpty()) profileViewModel.orderTracking()
    }

    /** Puts the user on the card. */
    fun bindUserInfo() {
        // With no user yet, nothing on the card changes.
        val user = me ?: return
        val card = binding.layoutEditProfile
        val plusCard = binding.layoutEditProfilePlus
        // Exactly one of the two cards is visible, but every field below is written on both, so
        // switching cards needs no second bind.
        if (user.asaxiyPlus) { card.rootView.hide(); plusCard.rootView.show() } else { card.rootView.show(); plusCard.rootView.hide() }
        card.profileName.text = user.fullName
        // On the Plus card the name goes into line and the phone into replyMessage.
        plusCard.line.let { (it as android.widget.TextView).text = user.fullName }
        card.profilePhoneNumber.text = user.phone
        plusCard.replyMessage.text = user.phone
        card.profileImage.loadImage(user.avatar)
        (plusCard.guideline as ShapeableImageView).loadImage(user.avatar)
        // A verified session shows the confirmed badge and hides the verification prompt; the Plus
        // card toggles fileName and fileSize the same way.
        if (user.isVerifiedSession) {
            card.confirmed.show(); card.notConfirmed.hide(); binding.layoutVerification.hide()
            plusCard.fileName.show(); plusCard.fileSize.hide()
        } else {
            card.confirmed.hide(); card.notConfirmed.show(); binding.layoutVerification.show()
            plusCard.fileName.hide(); plusCard.fileSize.show()
        }
        // The el yurt entry shows only for students; on the Plus card it is found by the id
        // R.id.el_yurt.
        listOf(card.elYurt, plusCard.rootView.findViewById<View>(R.id.el_yurt)).forEach { if (user.isStudent) it.show() else it.hide() }
        binding.layoutBalance.accountNumber.text = getString(R.string.profile_account, user.account)
        binding.layoutBalance.balance.text = getString(R.string.profile_sum, formatAmount(user.balance))
        binding.layoutBalance.ball.text = user.ball.toString()
    }

    fun showError(message: String) {
        showErrorDialog(message)
    }

    fun openEditProfile() {
        // With no user this does nothing; otherwise the user goes to the edit screen as a
        // Serializable under "me".
        val user = me ?: return
        findNavController().navigate(R.id.editProfileFragment, Bundle().apply { putSerializable("me", user) })
    }

    private fun showAvatar() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        val avatar = AvatarDialogBinding.inflate(layoutInflater)
        dialog.setView(avatar.rootView)
        dialog.show()
        // The image is loaded after the dialog is shown; if me is null, the avatar passed is null.
        avatar.avatar.loadImage(getCachedAvatar())
    }

    private fun getCachedAvatar() = me?.avatar

    private fun confirmLogOut() {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.profile_log_out_confirm)
            .setNegativeButton(R.string.no, null)
            .create()
        // The positive button is set after create so that its lambda can cancel the dialog; the
        // logout outcome is handled in observeLogOut.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes)) { _, _ ->
            profileViewModel.logout()
            dialog.cancel()
        }
        dialog.show()
    }

    /** After the server's logout the kept token and user go, and the tab shows the guest's parts. */
    private fun observeLogOut() {
        viewLifecycleOwner.lifecycleScope.launch {
            // balanceState is watched here as the outcome of logout.
            profileViewModel.balanceState.collect {
                when (it) {
                    is Resource.Success -> {
                        // Empty strings are written rather than keys removed, and refreshAuthState
                        // treats an empty token as signed out.
                        sharedPreferences.edit { putString("token", ""); putString("me", "") }
                        // Without this reset, the kept Success would clear the session again the
                        // next time this state is collected.
                        profileViewModel.balanceState.value = Resource.Loading
                        me = null
                        trackingAdapter.submitList(emptyList())
                        // With the token gone, this hides the account's parts and sends no me()
                        // request.
                        refreshAuthState()
                    }
                    is Resource.Error -> showError(it.message.toString())
                    else -> {}
                }
            }
        }
    }

    private fun openContactUs() {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = DialogContactUsBinding.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        sheet.telegramButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.profile_telegram_link))))
            dialog.dismiss()
        }
        sheet.chatButton.setOnClickListener {
            // A guest gets the login sheet and a signed-in user gets the help center; the dialog
            // closes either way.
            if (sharedPreferences.getString("token", "")!!.isEmpty())
                LoginBottomSheet().show(parentFragmentManager, "login")
            else findNavController().navigate(R.id.helpCenterFragment)
            dialog.dismiss()
        }
        sheet.callButton.setOnClickListener(ProfileDialogClickListener(this, dialog, 1))
        dialog.show()
    }

    /** The merchants the server says take payments now, each opening the amount sheet. */
    fun openChooseMerchantPaymentDialog(status: MerchantPaymentStatus) {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = layoutInflater.inflate(R.layout.dialog_choose_merchant, null)
        dialog.setContentView(sheet)
        // The in-app option goes through ProfileDialogClickListener with code 0, and the call
        // button uses code 1.
        sheet.findViewById<View>(R.id.in_app).setOnClickListener(ProfileDialogClickListener(this, dialog, 0))
        sheet.findViewById<View>(R.id.visa).setOnClickListener {
            // Visa opens the amount sheet with isVisa true and an empty merchant id.
            showAmountDialog(dialog, true, "")
            inAppPayment = false
        }
        sheet.findViewById<View>(R.id.uzumbank).setOnClickListener(PaymentOptionClickListener(status, this, dialog))
        sheet.findViewById<View>(R.id.payme).setOnClickListener {
            // Payme and Click open the amount sheet only when the status allows them; otherwise a
            // toast shows. inAppPayment is reset to false in both cases.
            if (status.payme) showAmountDialog(dialog, false, "payme")
            else android.widget.Toast.makeText(requireContext(), getString(R.string.merchant_unavailable), android.widget.Toast.LENGTH_SHORT).show()
            inAppPayment = false
        }
        sheet.findViewById<View>(R.id.click).setOnClickListener {
            if (status.click) showAmountDialog(dialog, false, "click")
            else android.widget.Toast.makeText(requireContext(), getString(R.string.merchant_unavailable), android.widget.Toast.LENGTH_SHORT).show()
            inAppPayment = false
        }
        dialog.show()
    }

    /** The amount sheet over the merchant sheet; continuing asks the server for the payment page. */
    fun showAmountDialog(chooseMerchantDialog: BottomSheetDialog, isVisa: Boolean, merchantId: String) {
        val dialog = BottomSheetDialog(requireContext())
        val sheet = FillBalanceBinding.inflate(layoutInflater)
        dialog.setContentView(sheet.root)
        sheet.continueBtn.setOnClickListener {
            // Only digits are kept, so "150 000" gives 150000. Empty input, or a number too long
            // for Int, becomes null and then 0, which is rejected.
            val amount = sheet.amount.text.toString().filter { it.isDigit() }.toIntOrNull() ?: 0
            if (amount <= 0) sheet.amount.error = getString(R.string.profile_amount_empty)
            else profileViewModel.fillBalance(amount, isVisa, merchantId)
        }
        // The fillBalance observer lives only with this sheet and is cancelled on dismiss, so
        // reopening the sheet doesn't leave two collectors.
        val job = viewLifecycleOwner.lifecycleScope.launch {
            observeFillBalance(sheet, chooseMerchantDialog, dialog)
        }
        dialog.setOnDismissListener { job.cancel() }
        dialog.show()
    }

    /** Opens the payment page the server gave for the top-up. */
    fun handleUrl(url: String) {
        // The payment page gets the URL under the key "url".
        findNavController().navigate(R.id.payWithCardFragment, Bundle().apply { putString("url", url) })
    }
}
