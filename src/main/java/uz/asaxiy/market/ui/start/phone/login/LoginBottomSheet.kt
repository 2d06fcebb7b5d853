/*
 * Shows a bottom sheet where the user signs in with a phone number, with a Google account or by
 * switching to the e-mail sheet, then opens the verification or registration sheet or closes,
 * depending on what LoginViewModel reports. onCreateDialog creates the view model factory,
 * onCreateView binds the views by hand, and onViewCreated wires the clicks and collects two result
 * flows from the view model. onContinueClick stores the entered number in the phone and
 * maskedPhone fields, and showVerificationSheet later reads them. Google sign-in starts with
 * startActivityForResult under request code 1, and onActivityResult handles the reply.
 */
package uz.asaxiy.market.ui.start.phone.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.santalu.maskara.widget.MaskEditText
import kotlinx.coroutines.flow.collectLatest
import logging.AppLogger
import app.ui.binding.FragmentLoginBinding
import app.ui.binding.LoadingBinding
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.ui.start.email.register.BottomSheetShowListener
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet
import uz.asaxiy.market.utils.showDefaultErrorDialog
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class LoginBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and set back to null in onDestroyView; every binding!! access assumes
     * the view exists between those two calls.
     */
    private var binding: FragmentLoginBinding? = null

    /**
     * Built in onViewCreated and used only to create googleSignInClient.
     */
    private lateinit var gso: GoogleSignInOptions

    internal var googleSignInClient: GoogleSignInClient? = null

    /**
     * Assigned in onCreateDialog. Both view model delegates are lazy, so they must not be read
     * before the dialog is created. DialogFragment creates the dialog before it inflates the view.
     */
    private lateinit var factory: ViewModelProvider.Factory
    private val viewModel: LoginViewModel by viewModels { factory }
    private val mainViewModel: MainViewModel by activityViewModels { factory }

    /**
     * Filled by onContinueClick with the full number, such as "+998" plus the unmasked digits;
     * maskedPhone holds the display form. Both are passed to the verification sheet.
     */
    private var phone = ""
    private var maskedPhone = ""

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        dialog.setOnShowListener(BottomSheetShowListener(this, 1))
        factory = App.appComponent.buildViewModelFactories()
        return dialog
    }

    /**
     * Only request code 1 is handled, the code the Google button uses. getResult throws
     * ApiException when sign-in failed; that is only logged and loginGoogle is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            try {
                val signInResult = GoogleSignIn.getSignedInAccountFromIntent(data)
                val account = signInResult.getResult(ApiException::class.java)
                viewModel.loginGoogle(account.idToken.toString())
            } catch (e: ApiException) {
                AppLogger.e(e)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without a parent. The cast to FrameLayout near the end of this
        // method requires the layout's root to be a FrameLayout.
        val view = layoutInflater.inflate(R.layout.fragment_login, null, false)
        // id of the view that is looked up last, reported when it is missing
        var missingId = R.id.container_number
        // Each view is looked up in turn, and the first null ends the chain. The code then falls
        // through to the throw, with missingId still holding the id that failed.
        val container_number = view.findViewById<LinearLayout>(missingId)
        if (container_number != null) {
            missingId = R.id.facebook
            val facebook = view.findViewById<ImageView>(missingId)
            if (facebook != null) {
                missingId = R.id.forgot_password
                val forgot_password = view.findViewById<TextView>(missingId)
                if (forgot_password != null) {
                    missingId = R.id.google
                    val google = view.findViewById<ImageView>(missingId)
                    if (google != null) {
                        missingId = R.id.loader
                        val loader = view.findViewById<View>(missingId)
                        if (loader != null) {
                            // The loader is an included layout, so it is wrapped in its own
                            // LoadingBinding; layoutLoading is toggled through it.
                            val loaderBinding = LoadingBinding.bind(loader)
                            missingId = R.id.login
                            val login = view.findViewById<AppCompatButton>(missingId)
                            if (login != null) {
                                missingId = R.id.login_via_email
                                val login_via_email = view.findViewById<FrameLayout>(missingId)
                                if (login_via_email != null) {
                                    missingId = R.id.phone_number
                                    val phone_number = view.findViewById<MaskEditText>(missingId)
                                    if (phone_number != null) {
                                        missingId = R.id.sign_up
                                        val sign_up = view.findViewById<TextView>(missingId)
                                        if (sign_up != null) {
                                            missingId = R.id.toolbar
                                            val toolbar = view.findViewById<LinearLayout>(missingId)
                                            if (toolbar != null) {
                                                // Throws ClassCastException if the root is not a
                                                // FrameLayout.
                                                val fFrameLayout: FrameLayout = view as FrameLayout
                                                binding = FragmentLoginBinding(
                                                    fFrameLayout,
                                                    container_number,
                                                    facebook,
                                                    forgot_password,
                                                    google,
                                                    loaderBinding,
                                                    login,
                                                    login_via_email,
                                                    phone_number,
                                                    sign_up,
                                                    toolbar
                                                )
                                                return fFrameLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if forgot_password is absent, the
        // chain stops there and the message names R.id.forgot_password.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An ID token is requested with the web client id, so that the account returned in
        // onActivityResult carries the idToken sent to loginGoogle.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // The continue button starts the phone flow; see onContinueClick.
        binding!!.login.setOnClickListener { onContinueClick() }
        binding!!.signUp.setOnClickListener {
            RegistrationBottomSheet().show(
                parentFragmentManager,
                RegistrationBottomSheet::class.java.simpleName
            )
        }
        // The e-mail login sheet takes this one's place.
        binding!!.loginViaEmail.setOnClickListener {
            LoginEmailBottomSheet().show(parentFragmentManager, LoginEmailBottomSheet::class.java.simpleName)
            dismiss()
        }
        val phoneNumber: MaskEditText = binding!!.phoneNumber
        // The watcher receives the number's container so an edit clears its error mark.
        phoneNumber.addTextChangedListener(LoginSheetTextWatcher(binding!!.containerNumber))
        // Request code 1 must match the check in onActivityResult, or the result is ignored.
        binding!!.google.setOnClickListener {
            val signInIntent = googleSignInClient!!.signInIntent
            startActivityForResult(signInIntent, 1)
        }
        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view is destroyed, so binding is non-null whenever a result is handled.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels the handling of one result if a newer result arrives first;
            // every branch below completes without suspending.
            viewModel.phoneResults.collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {
                        binding!!.loader.layoutLoading.visibility = View.VISIBLE
                    }

                    is Resource.Error -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        showErrorDialog(result.message.toString())
                    }

                    is Resource.Success -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        // The success payload is cast to Int, and a non-Int payload throws
                        // ClassCastException. 0 shows the default error dialog, 1 opens
                        // verification, 2 opens registration and any other value does nothing.
                        when (result.data as Int) {
                            0 -> {
                                showDefaultErrorDialog()
                            }

                            1 -> {
                                // showVerificationSheet reads phone and maskedPhone, which
                                // onContinueClick set before it called checkPhone.
                                showVerificationSheet()
                                dismiss()
                            }

                            2 -> {
                                RegistrationBottomSheet().show(
                                    parentFragmentManager,
                                    RegistrationBottomSheet::class.java.simpleName
                                )
                                dismiss()
                            }

                            else -> {}
                        }
                    }

                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Uses plain collect, so each Google result is handled in full, in order.
            viewModel.googleResults.collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        binding!!.loader.layoutLoading.visibility = View.VISIBLE
                    }

                    is Resource.Error -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        showErrorDialog(result.message.toString())
                    }

                    is Resource.Success -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        // Passes loggedEvent's current value to setLogged before this sheet
                        // closes.
                        mainViewModel.setLogged(mainViewModel.loggedEvent.value)
                        dismiss()
                    }

                    else -> {}
                }
            }
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogStyle

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; any binding!! after this throws.
        binding = null
    }

    private fun showVerificationSheet() {
        // The verification sheet receives a callback that dismisses this login sheet.
        val dialog = VerificationBottomSheet {
            dismiss()
        }
        val bundle = Bundle()
        // The number goes under the key "phone" and its display form under "masked".
        bundle.putString("phone", phone)
        bundle.putString("masked", maskedPhone)
        dialog.arguments = bundle
        dialog.show(
            parentFragmentManager,
            VerificationBottomSheet::class.java.simpleName
        )
    }

    /**
     * The mask's prefix is rebuilt in front of the digits. For example, unMasked "123456789" gives
     * "+998123456789", which is 13 characters and passes. Eight digits give 12 characters and take
     * the error branch.
     */
    fun onContinueClick() {
        phone = "+998${binding!!.phoneNumber.unMasked}"
        maskedPhone = "+998 ${binding!!.phoneNumber.masked}"
        if (phone.length == 13) {
            // A stored expiry for the same number reopens verification without a new checkPhone
            // request. A stored expiry for a different number is cleared first, and then a check
            // is requested.
            val expire = ExpireTimerStore.loadExpiry(requireContext())
            if (expire != null) {
                if (expire.phone == phone) {
                    showVerificationSheet()
                } else {
                    ExpireTimerStore.clearExpiry(requireContext())
                    viewModel.checkPhone(phone)
                }
            } else {
                viewModel.checkPhone(phone)
            }
        } else {
            AppLogger.e("Number length not 13")
            // The field is only marked, and no request is made; editing the text clears the mark
            // through the watcher.
            binding!!.containerNumber.setBackgroundResource(R.drawable.bg_edit_text_error)
        }
    }
}
