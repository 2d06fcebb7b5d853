/*
 * Lets the user enter a six-digit code sent to a new phone number and submits it together with
 * that number to change the account phone. The phone number is read from the fragment arguments in
 * onCreate. In onViewCreated, each EditText child of the code layout gets this fragment as its
 * text watcher, so typing a digit moves focus to the next field. verifyCode joins the six fields
 * and passes a request to the view model. The view model's verifyResults flow then drives the
 * progress indicator, the error dialog, the success toast and navigation to the profile screen,
 * while a resend countdown timer runs for the lifetime of the view.
 */
package uz.asaxiy.market.ui.profile.edit.change_phone

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import uz.asaxiy.domain.login.dto.verify.VerifyLoginRequest
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentVerifyNewPhoneBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show
import uz.asaxiy.utill.showFragmentToast

class VerifyNewPhoneFragment : BindingFragment<FragmentVerifyNewPhoneBinding>(), TextWatcher {
    companion object {
        private const val INITIAL_INDEX = 0

        /**
         * Lets code that holds a fragment reference trigger the same submission as the continue
         * button.
         */
        fun verifyCode(fragment: VerifyNewPhoneFragment) = fragment.verifyCode()
    }

    private var phone: String? = null
    lateinit var timer: ResendCountDownTimer

    /**
     * Filled in child order of the code layout, so index i is the i-th field; afterTextChanged and
     * the backspace listener rely on this order.
     */
    val codeFields = ArrayList<EditText>(6)
    /**
     * Content a field had before its latest edit, captured in beforeTextChanged so
     * afterTextChanged can tell which character is new.
     */
    private var previousText = ""

    @javax.inject.Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: ChangePhoneViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            phone = it.getString("phone")
        }
        // Injection runs before the view exists, so factory is set by the time viewModel is first
        // read in onViewCreated.
        App.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewPhone.text = String.format(getString(R.string.verification_code_text), phone)
        binding.backBtn.setOnClickListener { findNavController().navigateUp() }
        binding.continueBtn.setOnClickListener { verifyCode() }

        // Collecting in the view lifecycle scope stops with the view, so binding is only touched
        // while it exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.verifyResults.collect {
                if (it is Resource.Loading) {
                    binding.progress.show()
                    binding.continueBtn.makeInvisible()
                } else if (it is Resource.Error) {
                    binding.progress.makeInvisible()
                    binding.continueBtn.show()
                    showErrorDialog(
                        it.message.toString()
                    )
                } else if (it is Resource.Success) {
                    binding.progress.makeInvisible()
                    binding.continueBtn.show()
                    showFragmentToast(
                        getString(R.string.phone_changed_success)
                    )
                    findNavController().navigate(ActionOnlyNavDirections(R.id.action_verifyNewPhoneFragment_to_profileFragment))
                }
            }
        }

        val codeLayout = binding.codeLayout
        for (i in 0 until codeLayout.childCount) {
            // The cast assumes every child of codeLayout is an EditText; any other child throws
            // ClassCastException.
            val editText: EditText = codeLayout.getChildAt(i) as EditText
            codeFields.add(i, editText)
            codeFields[i].addTextChangedListener(this)
            codeFields[i].setOnKeyListener(OtpBackspaceListener(i, this))
            codeFields[i].onFocusChangeListener = PinViewFocusListener()
        }
        codeFields[INITIAL_INDEX].requestFocus()
        binding.edit1.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.edit1, InputMethodManager.SHOW_IMPLICIT)

        timer = ResendCountDownTimer(this)
        timer.start()
    }

    fun verifyCode() {
        val digit1 = binding.edit1.getTrimmedText()
        val digit2 = binding.edit2.getTrimmedText()
        val digit3 = binding.edit3.getTrimmedText()
        val digit4 = binding.edit4.getTrimmedText()
        val digit5 = binding.edit5.getTrimmedText()
        val digit6 = binding.edit6.getTrimmedText()
        val code = digit1.plus(digit2).plus(digit3).plus(digit4).plus(digit5).plus(digit6)
        // Only a full six-character code with a known phone is sent; fields "1","2","3","","5","6"
        // join to "12356", length 5, so the snackbar shows instead.
        if (code.length == 6 && phone != null) {
            val verifyReq = VerifyLoginRequest(phone!!, code)
            viewModel.verifyChangePhone(verifyReq)
        } else {
            Snackbar.make(binding.root, getString(R.string.input_verification), Snackbar.LENGTH_LONG).show()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // The one watcher is shared by all fields, so this records the previous text of whichever
        // field is changing.
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    // Keeps one character per code field and moves the focus on to the next field.
    override fun afterTextChanged(s: Editable) {
        for (i in codeFields.indices) {
            // Identity comparison picks out the field that fired, since the callback does not say
            // which field it came from.
            if (s === codeFields[i].editableText) {
                if (s.isBlank()) {
                    return
                } else if (s.length >= 2) {
                    val temp = s.toString().substring(s.length - 1, s.length)
                    codeFields[i].setText(if (temp == previousText) s.toString().substring(0, s.length - 1) else temp)
                } else {
                    // A single character moves focus to the next field with the cursor at its end;
                    // on the last field nothing moves.
                    if (i != codeFields.size - 1) {
                        codeFields[i + 1].requestFocus()
                        codeFields[i + 1].setSelection(codeFields[i + 1].length())
                        return
                    } else {
                        Log.d("AAAA", "afterTextChanged: ")
                        return
                    }
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentVerifyNewPhoneBinding
        get() = FragmentVerifyNewPhoneBinding::inflate

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the timer started in onViewCreated, so it does not outlive the view.
        timer.cancel()
    }
}
