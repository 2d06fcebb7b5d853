/*
 * Runs a two-step card-adding bottom sheet. The card number and an MMYY expiry are checked, then
 * sent through the view model's addCard. A success reply switches the sheet to SMS-code entry and
 * starts a countdown, after which the save button confirms the kept reply with the typed code. Two
 * collectors, on addCardState and confirmCardState, run while the view is at least STARTED and
 * drive the loading indicator, error dialogs and view changes. When the countdown ends, a resend
 * tap calls addCard again, and a confirmed card runs the callback and closes the sheet.
 */
package uz.asaxiy.market.ui.profile.plus.add_card

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Calendar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import app.ui.binding.AddCardBinding

import uz.asaxiy.domain.profile.dto.my_cards.AddCardResponse
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardViewModel
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.showToast

/**
 * onSuccess is called only after confirmCardState reports success, just before the sheet dismisses
 * itself.
 */
class AddCardBottomSheetDialog(private val onSuccess: () -> Unit = {}) : BottomSheetDialogFragment() {
    // Set in onCreateView and cleared in onDestroyView; every binding!! access assumes the view
    // currently exists.
    var binding: AddCardBinding? = null
    private lateinit var factory: ViewModelProvider.Factory
    // The delegate is lazy and reads factory on first access in onViewCreated, which comes after
    // onCreateDialog has assigned it; any earlier access would throw
    // UninitializedPropertyAccessException.
    val viewModel: ProfileCardViewModel by viewModels {
        factory
    }
    // Null while the sheet is in the card step; once set, a save tap goes to confirmCard instead
    // of addCard.
    var addCardResponse: AddCardResponse? = null
    // Sixty seconds, lowered by 1000 on each startTimer tick.
    var remainingMillis: Long = 60000
    // Becomes true only when startTimer finishes with a view present.
    var resendAvailable: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(AddCardExpandListener())
            // Must run before viewModel is first read, because the delegate above depends on it.
            factory = App.appComponent.buildViewModelFactories()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddCardBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            txtSave.setOnClickListener {
                // Once the code is sent, the card of the kept reply is confirmed with the code typed.
                addCardResponse?.let { return@setOnClickListener viewModel.confirmCard(it, smsEditText.unMasked) }
                if (validateInput()) {
                    if (cardNumberEditText.unMasked.isNotBlank() && validityPeriodEditText.unMasked.isNotBlank()) {
                        // For an unmasked expiry "0527", year is "27" and month is "05".
                        val year = validityPeriodEditText.unMasked.takeLast(2)
                        val month = validityPeriodEditText.unMasked.take(2)
                        // The button label, compared without case against the save string, decides
                        // whether newCard is true.
                        if (txtSave.text.toString()
                                .contentEquals(getString(R.string.save), true)
                        ) {
                            viewModel.addCard(cardNumberEditText.unMasked, month, year, newCard = true)
                        } else viewModel.addCard(
                            cardNumberEditText.unMasked, month, year, newCard = false,
                        )
                    }
                }
            }
            textTime.setOnClickListener {
                if (resendAvailable) {
                    // Cleared once the entry is valid, so repeated taps cannot send a second
                    // request. Only the finished timer sets it back to true.
                    if (validateInput()) {
                        resendAvailable = false
                        // A resend passes empty month and year, with newCard false.
                        viewModel.addCard(cardNumberEditText.unMasked, "", "", false)
                    }
                }
            }

            cardNumberEditText.addTextChangedListener(CardNumberWatcher(this@AddCardBottomSheetDialog))
            validityPeriodEditText.addTextChangedListener(ValidityPeriodWatcher(this@AddCardBottomSheetDialog))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return;
            // collectLatest cancels handling of an older state when a new one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.addCardState.collectLatest { resource ->
                        when (resource) {
                            is Resource.Loading -> setLoading(true)
                            is Resource.Error -> {
                                showErrorDialog(resource.message.toString())
                                setLoading(false)
                            }
                            is Resource.Success -> {
                                setLoading(false)
                                // The cast assumes the success data of addCardState is an
                                // AddCardResponse.
                                addCardResponse = resource.data as AddCardResponse
                                binding!!.validityPeriodEditText.visibility = View.GONE
                                binding!!.smsEditText.visibility = View.VISIBLE
                                binding!!.textTime.visibility = View.VISIBLE
                                binding!!.txtSms.text = getString(R.string.sms_code)
                                // The number field stops taking focus, so the number sent on a
                                // later resend is the one already shown.
                                binding!!.cardNumberEditText.apply {
                                    isFocusable = false
                                    isFocusableInTouchMode = false
                                    isClickable = false
                                }
                                startTimer()
                            }
                        }
                    }
                }
                launch {
                    viewModel.confirmCardState.collectLatest { resource ->
                        when (resource) {
                            is Resource.Loading -> setLoading(true)
                            is Resource.Error -> {
                                showErrorDialog(resource.message.toString())
                                setLoading(false)
                            }
                            is Resource.Success -> {
                                setLoading(false)
                                // The callback runs before dismiss, while the fragment is still
                                // attached.
                                onSuccess()
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

    // The expiry date is entered as MMYY; the year is compared with the last two digits of the current year.
    fun validateInput(): Boolean {
        val formattedExpirationDate = binding!!.validityPeriodEditText.unMasked
        val cardNumber = binding!!.cardNumberEditText.unMasked

        // In 2025 this gives 25, which is compared with the YY part of the entry.
        val currentYearLastTwoDigits =
            Calendar.getInstance().get(Calendar.YEAR) - 2000

        return if (cardNumber.length != 16) {
            showToast(getString(R.string.empty_card))
            false
        } else if (formattedExpirationDate.isNotBlank() && formattedExpirationDate.length == 4) {
            val month = formattedExpirationDate.take(2).toIntOrNull()
            val year = formattedExpirationDate.takeLast(2).toIntOrNull()

            // "1327" fails on month 13; "0523" fails because 23 is below 25 in 2025.
            if (month == null || month !in 1..12 || year!! < currentYearLastTwoDigits) {
                showToast(getString(R.string.error_date))
                false
            } else {
                true
            }
        } else {
            // Reached when the expiry is blank or not exactly four characters, and shows the same
            // date error.
            Toast.makeText(
                requireContext(),
                R.string.error_date,
                Toast.LENGTH_SHORT
            ).show()
            false
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Swaps the progress indicator and the save button, and makes the surrounding layout visible
    // in both states.
    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding!!.getVerificationProgress.visibility = View.VISIBLE
            binding!!.txtSave.visibility = View.INVISIBLE
        } else {
            binding!!.getVerificationProgress.visibility = View.INVISIBLE
            binding!!.txtSave.visibility = View.VISIBLE
        }
        binding!!.getVerificationLayout.visibility = View.VISIBLE
    }

    internal fun startTimer() {
        viewLifecycleOwner.lifecycleScope.launch {
            while (remainingMillis > 0) {
                delay(1000L)
                remainingMillis -= 1000L
                // The state is checked after each delay. Breaking here still runs the code after
                // the loop, which shows resend if the binding exists.
                if (!viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) break
                if (binding != null) {
                    // The first tick leaves 59000 ms, so 59 seconds gives minutes 0 and seconds
                    // 59, shown as "00:59".
                    val totalSeconds = remainingMillis / 1000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    val formattedTime = String.format("%02d:%02d", minutes, seconds)
                    val fullString =
                        getString(R.string.time_left, minutes) + formattedTime
                    binding!!.textTime.text = fullString
                }
            }
            if (binding != null) {
                // Only with a live view does the label change and resend become possible;
                // otherwise resendAvailable stays false.
                binding!!.textTime.text = getString(R.string.resend)
                resendAvailable = true
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
