/*
 * Shows a bottom-sheet dialog that collects a full name and a phone number, checks them, and asks
 * RegistrationViewModel to register the phone; it also offers Google sign-in. onCreateDialog reads
 * the "phone" argument and injects dependencies before the view exists, and onViewCreated then
 * builds the clickable terms text, wires the listeners and starts collecting two view-model result
 * streams. A successful registration opens VerificationBottomSheet with the full and masked
 * numbers and then closes this sheet, while a successful Google login navigates to the home
 * destination. The binding is set in onCreateView and cleared in onDestroyView, so every binding!!
 * read is valid only between those calls.
 */
package uz.asaxiy.market.ui.start.phone.registration

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import kotlinx.coroutines.launch

import databinding.RegistrationBinding

import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.el_yurt.BottomSheetShowListener
import uz.asaxiy.market.ui.start.email.register.RulesLinkSpan
import uz.asaxiy.market.ui.start.email.register.TermsCheckListener
import uz.asaxiy.market.ui.start.phone.login.LoginSheetTextWatcher
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText

class RegistrationBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Passes straight to the instance register, so a caller holding a sheet reference runs the
         * same checks as the sign-up button.
         */
        fun register(sheet: RegistrationBottomSheet) = sheet.register()
    }

    private var binding: RegistrationBinding? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * The lazy is resolved on the first getViewModel call, and that call needs factory to be set
     * by then; the injection in onCreateDialog runs before onViewCreated starts the collectors.
     */
    private val viewModelLazy = viewModels<RegistrationViewModel> { factory }

    /**
     * Set by register and read later by the registerResult Success branch, so verification
     * receives the numbers from the most recent attempt.
     */
    private var fullPhone = ""
    private var maskedPhone = ""
    private lateinit var gso: GoogleSignInOptions

    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Filled from the arguments in onCreateDialog and written into phoneNumber at the end of
     * onViewCreated.
     */
    private var phone = ""

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    private fun getViewModel(): RegistrationViewModel = viewModelLazy.value

    fun register() {
        binding!!.apply {
            // For example, unmasked digits "901234567" give "+998901234567", which is 13
            // characters, so the length check below accepts exactly nine digits after the prefix.
            fullPhone = "+998${phoneNumber.unMasked}"
            maskedPhone = "+998${phoneNumber.masked}"

            val name = fullName.getTrimmedText()

            // Both fields are checked before returning, so both can be marked at once. Only a
            // number shorter than 13 marks the phone container; a longer one still blocks
            // submission.
            if (name.length < 3 || fullPhone.length != 13) {

                if (name.length < 3)
                    fullName.setBackgroundResource(R.drawable.bg_edit_text_error)
                if (fullPhone.length < 13)
                    containerNumber.setBackgroundResource(R.drawable.bg_edit_text_error)

                Snackbar.make(
                    requireView(),
                    getString(R.string.fill_blanks),
                    Snackbar.LENGTH_LONG
                ).show()
                return
            }

            // The outcome arrives asynchronously through registerResult, which is collected in
            // onViewCreated.
            getViewModel().registerPhone(fullPhone, name)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // If there are no arguments or no "phone" key, phone keeps the empty string.
        arguments?.let { bundle ->
            phone = bundle.getString("phone", "")
        }

        return BottomSheetDialog(
            requireContext(),
            theme
        ).also {
            it.setOnShowListener(BottomSheetShowListener(this, 0))
            // Injection runs here because onCreateDialog comes before onCreateView and
            // onViewCreated, which use the view-model factory.
            App.appComponent.inject(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the startActivityForResult call in the Google button listener.
        if (requestCode == 1) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account: GoogleSignInAccount = task.getResult(ApiException::class.java)
                // The string template turns a null idToken into the text "null" instead of
                // throwing.
                getViewModel().loginGoogle("${account.idToken}")
            } catch (e: ApiException) {
                // A failed or cancelled sign-in only shows a toast and makes no view-model call.
                Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RegistrationBinding.inflate(layoutInflater)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val iUz = getString(R.string.i_uz)
        val userAgreement = getString(R.string.user_agreement)
        val termsText = getText(R.string.terms_text)

        val cs: SpannableStringBuilder = SpannableStringBuilder(iUz)

        cs.append(userAgreement)

        // The span start is computed after the agreement is appended, so it covers only the
        // agreement. For example, a 5-character iUz and a 10-character agreement give the range 5
        // to 15, and termsText is appended after that range.
        cs.setSpan(
            RulesLinkSpan(this),
            cs.length - userAgreement.length,
            cs.length,
            0
        )

        cs.append(termsText)
        with(binding!!) {
            // Without LinkMovementMethod, clicks on the RulesLinkSpan would not reach the span.
            checkbox.movementMethod = LinkMovementMethod.getInstance()
            checkbox.setText(cs, TextView.BufferType.SPANNABLE)
            checkbox.setOnCheckedChangeListener(
                TermsCheckListener(signUpBtn)
            )

            /**
             * Google Authorization
             */
            gso =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build()

            googleSignInClient =
                GoogleSignIn.getClient(requireContext(), gso)

            signUpBtn.setOnClickListener { register() }

            google.setOnClickListener {

                val signInIntent = googleSignInClient.signInIntent
                startActivityForResult(signInIntent, 1)
            }

            // Each watcher gets the view whose background it affects, so the phone field's watcher
            // gets the container that register marks with the error background.
            fullName.addTextChangedListener(LoginSheetTextWatcher(fullName))
            phoneNumber.addTextChangedListener(LoginSheetTextWatcher(containerNumber))

            login.setOnClickListener { dismiss() }

            // The register collector runs in the view's lifecycleScope and only while started, so
            // its binding!! reads and the sheet transaction never run after onDestroyView or
            // after state is saved.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                getViewModel().registerResult.collect { resource ->
                    val status = binding!!.loader.layoutLoading
                    when (resource) {
                        is Resource.Loading -> status.visibility = View.VISIBLE
                        is Resource.Error -> {
                            status.visibility = View.INVISIBLE
                            showErrorDialog(this@RegistrationBottomSheet, resource.message.toString())
                        }
                        is Resource.Success -> {
                            status.visibility = View.INVISIBLE
                            // The new sheet is shown on the parent fragment manager before this
                            // sheet is dismissed, and it carries the numbers that register stored.
                            VerificationBottomSheet().apply {
                                arguments = Bundle().apply {
                                    putString("phone", fullPhone)
                                    putString("masked", maskedPhone)
                                }
                                show(
                                    this@RegistrationBottomSheet.parentFragmentManager,
                                    VerificationBottomSheet::class.java.simpleName
                                )
                            }
                            dismiss()
                        }
                    }
                }
            }

            // This collector is tied to the fragment lifecycle, not the view lifecycle, and it
            // does not read binding.
            lifecycleScope.launch {
                getViewModel().googleLoginResult.collect { resource ->
                    when (resource) {
                        is Resource.Loading -> Unit
                        is Resource.Success -> {
                            findNavController().navigate(R.id.homeFragment)
                        }
                        is Resource.Error -> showErrorDialog(this@RegistrationBottomSheet, resource.message.toString())
                    }
                }
            }
        }

        // This runs after the watchers are attached, so the prefilled number also passes through
        // the phoneNumber watcher.
        binding!!.phoneNumber.setText(phone)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! read throws until onCreateView inflates the view again.
        binding = null
    }
}
