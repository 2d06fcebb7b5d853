/*
 * A bottom sheet that signs a user in with e-mail and password and, if the server reports an
 * unverified address, offers to resend a verification mail. The login button checks the two
 * trimmed fields and passes them to LoginEmailViewModel. Two coroutines tied to the view lifecycle
 * collect its login and verification-request results, and these drive the loader overlay and the
 * dialogs. A successful login dismisses the sheet and reports to the activity-scoped
 * MainViewModel. The binding exists only between onCreateView and onDestroyView, and factory must
 * be assigned in onCreateDialog before either view model is first read.
 */
package uz.asaxiy.market.ui.start.email.login

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.DialogBinding
import app.ui.binding.DialogDeleteAccountBinding
import databinding.FragmentLoginEmailBinding
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ClickDispatcher
import uz.asaxiy.market.ui.ClickDispatcher2
import uz.asaxiy.market.ui.DispatchClickListener
import uz.asaxiy.market.ui.basket.delivery_point.DialogClickListener2
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.ui.profile.DialogDismissListener
import uz.asaxiy.market.ui.profile.el_yurt.BottomSheetShowListener
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText

class LoginEmailBottomSheet : BottomSheetDialogFragment() {

    private var binding: FragmentLoginEmailBinding? = null
    /**
     * The factory lambda runs only when the view model is first read, in onViewCreated, by which
     * time onCreateDialog has set factory.
     */
    private val loginEmailViewModel: LoginEmailViewModel by viewModels { factory }
    /**
     * Scoped to the hosting activity, so the logged state set on success outlives this sheet.
     */
    private val mainViewModel: MainViewModel by activityViewModels { factory }

    /**
     * Reading either view model before onCreateDialog assigns this throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ViewModelProvider.Factory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style comes from the getTheme override below.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetShowListener(this, 1))
        factory = App.appComponent.buildViewModelFactories()
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog framework attaches the view, so the container passed in is not used.
        binding = FragmentLoginEmailBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.login.setOnClickListener { attemptLogin() }
        binding!!.helperText.setOnClickListener(ClickDispatcher(this, 25))
        binding!!.loginViaPhone.setOnClickListener(ClickDispatcher2(this, 20))
        binding!!.label.setOnClickListener(DispatchClickListener(this, 25))
        // Both collectors start here, on the view lifecycle scope, so they are cancelled before
        // onDestroyView clears the binding.
        consumeLoginResults()
        consumeRequestEmailVerificationResults()
    }

    // Tells the user the e-mail is not verified yet and offers to resend the verification mail
    private fun showSignUpDialog(message: String) {
        val builder = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
        val view = DialogDeleteAccountBinding.inflate(layoutInflater)
        // The dialog is shown before its text and listeners are set, and these still take effect
        // because the same view object is updated.
        val dialog = builder.create().apply {
            setView(view.root)
            // The prompt cannot be dismissed by back or outside taps, so the user has to choose
            // resend or cancel.
            setCancelable(false)
            show()
        }
        view.title.text = message
        (view.delete as TextView).text = getString(R.string.resend)
        view.cancel.setOnClickListener(DialogDismissListener(dialog, 2))
        view.delete.setOnClickListener { requestEmailVerification(dialog) }
    }

    private fun requestEmailVerification(alertDialog: AlertDialog) {
        // The address is read from the field again at click time, not carried over from the failed
        // login.
        val email = binding!!.email.getTrimmedText()
        loginEmailViewModel.requestEmail(email)
        // The prompt closes at once, and the outcome of the request arrives later through
        // requestEmailResults.
        alertDialog.cancel()
    }

    private fun attemptLogin() {
        val email = binding!!.email.getTrimmedText()
        val password = binding!!.password.getTrimmedText()
        // Nothing reaches the view model unless both fields are non-empty after trimming.
        when {
            email.isEmpty() || password.isEmpty() -> {
                Toast.makeText(requireContext(), getString(R.string.empty_string), Toast.LENGTH_SHORT)
                    .show()
            }
            else -> loginEmailViewModel.loginEmail(email, password)
        }
    }

    private fun consumeLoginResults() {
        viewLifecycleOwner.lifecycleScope.launch {
            loginEmailViewModel.loginResults.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding!!.loader.layoutLoading.visibility = View.VISIBLE
                    }
                    is Resource.Error -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        // A null message becomes the text "null", which leads to the generic error
                        // dialog.
                        val error = it.message.toString()
                        val notVerified = getString(R.string.email_not_verified)
                        // This is a substring match against the string in the current locale, so
                        // the server message must contain that exact text for the resend prompt to
                        // appear.
                        if (error.contains(notVerified)) {
                            showSignUpDialog(error)
                        } else {
                            showErrorDialog(error)
                        }
                    }
                    is Resource.Success -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        // The sheet closes first, and the logged state is then reported to the
                        // shared view model.
                        dismiss()
                        mainViewModel.setLogged(mainViewModel.loggedEvent.getNonEmittedValue())
                    }
                }
            }
        }
    }

    private fun consumeRequestEmailVerificationResults() {
        viewLifecycleOwner.lifecycleScope.launch {
            loginEmailViewModel.requestEmailResults.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding!!.loader.layoutLoading.visibility = View.VISIBLE
                    }
                    is Resource.Error -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        val error = it.message.toString()
                        showErrorDialog(error)
                    }
                    is Resource.Success -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        // A successful request only shows a dialog that tells the user to check
                        // their mail, and the sheet stays open.
                        val builder = AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
                        val view = DialogBinding.inflateError(layoutInflater, null)
                        val dialog = builder.create().apply {
                            setView(view.root)
                            show()
                        }
                        val message = getString(R.string.verify_email)
                        view.primaryView.text = message
                        view.secondaryView.setOnClickListener(
                            DialogClickListener2(10, dialog, this@LoginEmailBottomSheet)
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is cleared, any later binding!! access throws, which is why the collectors are
        // tied to the view lifecycle.
        binding = null
    }

    /**
     * These public wrappers let code outside the class reach the private login and resend methods.
     */
    companion object {
        /** The prompt's resend button: a verification mail goes to the address in the field. */
        fun requestEmailVerification(dialog: AlertDialog, sheet: LoginEmailBottomSheet) = sheet.requestEmailVerification(dialog)

        /**
         * This follows the same validation path as the login button.
         */
        fun attemptLogin(sheet: LoginEmailBottomSheet) = sheet.attemptLogin()
    }
}
