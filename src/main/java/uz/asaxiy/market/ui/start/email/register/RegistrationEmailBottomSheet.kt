/*
 * Runs an email sign-up form in a bottom sheet. The checkbox text gets a clickable agreement link.
 * The sign-up button checks the fields and, if they pass, hands them to the view model. The view
 * model's result flow then drives a loading overlay, an error dialog or a success dialog. Because
 * DialogFragment builds its dialog before inflating the view, the factory is set in onCreateDialog
 * before onViewCreated first reads the lazy viewModel. The binding exists only between
 * onCreateView and onDestroyView, so every binding!! access must stay inside that window.
 */
package uz.asaxiy.market.ui.start.email.register

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.DialogBinding
import databinding.RegistrationEmailBinding
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.ClickDispatcher
import uz.asaxiy.market.ui.ClickDispatcher2
import uz.asaxiy.market.ui.basket.standard.BasketActionClickListener
import uz.asaxiy.market.ui.start.email.login.LoginEmailBottomSheet
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText

class RegistrationEmailBottomSheet : BottomSheetDialogFragment() {

    private var binding: RegistrationEmailBinding? = null
    /**
     * The viewModel delegate reads this lateinit field when viewModel is first accessed, so any
     * access before onCreateDialog assigns it throws.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: RegistrationEmailViewModel by viewModels { factory }

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(BottomSheetShowListener(this@RegistrationEmailBottomSheet, 0))
        }
        // The view model factory comes from the application component
        factory = App.appComponent.viewModelFactory()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the root is returned so the fragment attaches
        // it.
        val dialogView = layoutInflater.inflate(R.layout.fragment_registration_email, null, false)
        binding = RegistrationEmailBinding.bind(dialogView)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prefix = getString(R.string.i_uz)
        val agreement = getString(R.string.user_agreement)
        val suffix = getString(R.string.terms_text)

        // Builds the text as prefix, then the linked agreement, then the suffix.
        val spannableString = SpannableStringBuilder(prefix).apply {
            append(agreement)
            // The span starts at the new length minus the appended part. For example, with 3
            // characters in prefix and 10 in agreement, it runs from 3 to 13 and covers only agreement. Text appended
            // afterwards stays outside the link.
            setSpan(
                RulesLinkSpan(this@RegistrationEmailBottomSheet),
                this.length - agreement.length,
                this.length,
                0
            )
            append(suffix)
        }

        // Without LinkMovementMethod, taps on the span are not delivered as link clicks.
        binding!!.checkbox.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString, TextView.BufferType.SPANNABLE)
        }

        binding!!.checkbox.setOnCheckedChangeListener(TermsCheckListener(binding!!.signUpBtn))
        // The sign-up button runs the same validation path that the companion function exposes.
        binding!!.signUpBtn.setOnClickListener { submitRegistration(this) }

        binding!!.login.setOnClickListener(ClickDispatcher(this, 26))

        binding!!.loginViaPhone.setOnClickListener(ClickDispatcher2(this, 21))

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultFlow.collect {
                // Any Resource state other than these three is ignored and leaves the overlay as
                // it is.
                when (it) {
                    is Resource.Loading -> {
                        binding!!.loader.layoutLoading.visibility = View.VISIBLE
                    }
                    is Resource.Error -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        // A null message is shown as the text "null", because of toString.
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding!!.loader.layoutLoading.visibility = View.INVISIBLE
                        // The success dialog reuses the error layout, and its primary text is
                        // replaced with the verify-email string.
                        val dialogBuilder =
                            AlertDialog.Builder(requireContext(), R.style.RoundedCornersDialog)
                        val dialogView = DialogBinding.inflateError(layoutInflater, null)
                        val successDialog = dialogBuilder.create().apply {
                            setView(dialogView.root)
                        }
                        successDialog.show()

                        // The text is set after show(), so the dialog may briefly appear with the
                        // layout's own text.
                        val title = getString(R.string.verify_email)
                        dialogView.primaryView.text = title
                        dialogView.secondaryView.setOnClickListener(
                            BasketActionClickListener(11, successDialog, this@RegistrationEmailBottomSheet)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Checks run in this order: all four fields non-empty, then passwords equal, then length, then
     * checkbox ticked. The first check that fails shows its toast and stops. For example,
     * "abc1234" typed twice passes equality, but at 7 characters it gets the length toast. Two
     * non-matching 3-character passwords get the not-equal toast instead.
     */
    private fun submitRegistration(it: RegistrationEmailBottomSheet) {
        val fullName = it.binding!!.fullName.getTrimmedText()
        val email = it.binding!!.email.getTrimmedText()
        val password = it.binding!!.password.getTrimmedText()
        val passwordRepeat = it.binding!!.passwordRepeat.getTrimmedText()

        if (email.isNotEmpty() && fullName.isNotEmpty() && password.isNotEmpty() && passwordRepeat.isNotEmpty()) {
            if (password == passwordRepeat) {
                // Password must have at least 8 characters
                if (password.length > 7) {
                    if (it.binding!!.checkbox.isChecked) {
                        // Email is passed first and full name second, which is not the order in
                        // which they were read.
                        viewModel.registerEmail(email, fullName, password)
                    } else Toast.makeText(
                        requireContext(),
                        getString(R.string.confirm_privacy),
                        Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    requireContext(),
                    getString(R.string.password_length),
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(
                requireContext(),
                getString(R.string.password_not_equal),
                Toast.LENGTH_SHORT
            ).show()
        } else Toast.makeText(
            requireContext(),
            getString(R.string.empty_string),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Shows the given sheet in the parent manager, tagged with its simple class name. It does this
     * before dismissing, while this fragment is still attached and parentFragmentManager is still
     * reachable.
     */
    private fun showInstead(sheet: BottomSheetDialogFragment) {
        sheet.show(parentFragmentManager, sheet::class.java.simpleName)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view; any later binding!! access throws.
        binding = null
    }

    companion object {
        /**
         * Lets outside code run this sheet's validation and submission for a given instance.
         */
        fun submitRegistration(sheet: RegistrationEmailBottomSheet) = sheet.submitRegistration(sheet)
    }
}
