/*
 * Collects a bank card's number, expiry and holder name, sends them to MurobahaViewModel, then
 * confirms the card with a code the user types in. The verification button runs submitCard, which
 * checks the fields and calls addCard. When bindEvents reports success, the returned cardId goes
 * into pendingCardId, the card fields are locked and the code field appears. The continue button
 * then sends pendingCardId and the code to bindCard, and success on bindCardEvents closes the
 * screen. The companion's private helpers switch each button between its progress bar and its
 * normal state.
 */
package uz.asaxiy.market.ui.home.personal_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import java.util.Calendar
import uz.asaxiy.domain.murobaha.dto.cards.AddCardRequest
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.domain.murobaha.dto.document.Documents
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentCardDataBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.showFragmentToast

class CardDataFragment : BindingFragment<FragmentCardDataBinding>() {
    /**
     * Holds -1 until a successful bindEvents result gives a card id, and again if that result has
     * no cardId; the continue button refuses to bind while it is -1.
     */
    var pendingCardId: Int = -1
    lateinit var factory: ViewModelProvider.Factory
    /**
     * The lazy delegate reads factory on first access, so factory must be assigned before anything
     * touches viewModel.
     */
    val viewModel by viewModels<MurobahaViewModel> { factory }
    private val cardToken = ""

    override val bindingInflater: (LayoutInflater) -> FragmentCardDataBinding
        get() = FragmentCardDataBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before loadDocuments on the next line, because that call is the first access to
        // viewModel; swapping them would read the lateinit factory unset and throw.
        factory = App.appComponent.buildViewModelFactories()
        viewModel.loadDocuments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
        // Each watcher gets the fragment itself, which lets it reach the binding through the
        // companion's getBinding.
        binding.cardNumber.addTextChangedListener(CardNumberWatcher(this))
        binding.month.addTextChangedListener(FirstTwoDigitWatcher(this))
        binding.year.addTextChangedListener(SecondTwoDigitWatcher(this))
        binding.getVerificationBtn.setOnClickListener {
            submitCard()
        }
        binding.continueBtn.setOnClickListener {
            // A missing card id is reported before an empty code, so the user sees only the first
            // problem.
            val verificationCode = binding.verificationCode.getTrimmedText().trim()
            when {
                pendingCardId == -1 -> {
                    showErrorDialog(getString(R.string.verify_card_first))
                }

                verificationCode.isEmpty() -> {
                    showErrorDialog(getString(R.string.error_verification_code))
                }

                else -> viewModel.bindCard(pendingCardId, verificationCode)
            }
        }


        // Each collector runs in the view's lifecycle scope, so it stops when the view is
        // destroyed and starts again when the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindEvents.collect { status ->
                when (status) {
                    is Resource.Loading -> {
                        setVerificationState(true)
                    }

                    is Resource.Error -> {
                        showErrorDialog(status.message.toString())
                        setVerificationState(false)
                    }

                    is Resource.Success<*> -> {
                        // Collapses the verification button area for good, because the card has
                        // been accepted and only the code step is left.
                        setVerificationState(false, hideLayout = true)
                        binding.message.isVisible = true
                        binding.verificationCode.isVisible = true
                        binding.verificationCodeTitle.isVisible = true
                        setContinueLoading(loading = false)
                        // Locks the card fields so the number the code was sent for can't be
                        // edited before binding.
                        binding.cardNumber.isEnabled = false
                        binding.month.isEnabled = false
                        binding.year.isEnabled = false
                        // The cast throws an exception if the success payload is not an
                        // AddCardResponse.
                        val response = status.data as AddCardResponse
                        // A null cardId becomes -1, so a success without an id behaves as if
                        // nothing was verified yet.
                        pendingCardId = response.cardId ?: -1
                        binding.message.text = response.message
                    }

                    else -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindCardEvents.collect { status ->
                when (status) {
                    is Resource.Loading -> setContinueLoading(true)

                    is Resource.Error -> {
                        showErrorDialog(status.message.toString())
                        setContinueLoading(false)
                    }

                    is Resource.Success<*> -> {
                        setContinueLoading(false)
                        Snackbar.make(
                            requireView(),
                            getString(R.string.bind_card_success),
                            Snackbar.LENGTH_LONG
                        ).show()
                        // Returns to the previous screen only after binding succeeds; errors keep
                        // the user here to retry.
                        findNavController().popBackStack()
                    }

                    else -> Unit
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.documentsEvents.collect { status ->
                when (status) {
                    is Resource.Loading -> Unit
                    is Resource.Error -> Unit
                    is Resource.Success<*> -> {
                        val result = status.data as Documents
                    }

                    else -> Unit
                }
            }
        }
        // Log Screen View
        val mFirebaseAnalytics: FirebaseAnalytics = Firebase.analytics
        // Records a screen view with a fixed screen name and this class's simple name.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            // Set the screen name
            param(FirebaseAnalytics.Param.SCREEN_NAME, "card_data")
            // Set the screen class
            param(FirebaseAnalytics.Param.SCREEN_CLASS, CardDataFragment::class.simpleName.toString())
        }
    }

    companion object {

        /** The screen's binding, as its card field watchers reach it. */
        @JvmStatic
        fun getBinding(fragment: CardDataFragment) = fragment.binding

        /**
         * These are private extensions in the companion, so they can read the fragment's binding
         * and viewModel as if they were members.
         */
        @JvmStatic
        private fun CardDataFragment.submitCard() {
            val month = binding.month.getTrimmedText()
            val year = binding.year.getTrimmedText()
            val cardNumber = binding.cardNumber.unMasked
            val cardName = binding.editTextCardName.getTrimmedText()
            val monthInt = month.toIntOrNull()
            val yearInt = year.toIntOrNull()
            val unMaskedCard = binding.cardNumber.unMasked
            var dataValid = true
            val cardHolderName = binding.editTextCardName.getTrimmedText()

            val currentCalendar = Calendar.getInstance()
            // Subtracting 2000 from a four-digit year leaves its last two digits, which is the
            // form typed in the year field.
            val yearPart = currentCalendar.get(Calendar.YEAR) - 2000
            val monthPart = currentCalendar.get(Calendar.MONTH)

            when {
                // unMasked is the number without its mask, so a complete card gives exactly 16
                // digits; 15 or 17 are rejected.
                unMaskedCard.length != 16 -> {
                    dataValid = false
                    showFragmentToast(getString(R.string.empty_card))
                }

                // This null check comes before the range check, so the next branch can compare
                // monthInt and yearInt as plain Ints.
                monthInt == null || yearInt == null -> {
                    dataValid = false
                    showFragmentToast(getString(R.string.empty_date))
                }

                // Rejects "00" and "13". The year passes if it equals or is later than the current
                // two-digit year, and the month is not compared with the current one.
                monthInt !in 1..12 || yearInt < yearPart -> {
                    dataValid = false
                    showFragmentToast(getString(R.string.error_date))
                }

                cardHolderName.isEmpty() -> {
                    dataValid = false
                    showFragmentToast(getString(R.string.empty_card_name))
                }
            }

            // Only the first failing check in the when shows a toast, and any failure stops the
            // request from being sent.
            if (dataValid) {
                val request = AddCardRequest(
                    cardToken.toString(),
                    cardNumber,
                    month.toInt(),
                    year.toInt(),
                    cardName
                )
                viewModel.addCard(request)
            }
        }

        @JvmStatic
        private fun CardDataFragment.setContinueLoading(loading: Boolean) {
            if (loading) {
                // isInvisible keeps the button's space in the layout, so swapping it with the
                // progress bar doesn't move the content around it.
                binding.continueBtn.isInvisible = true
                binding.continueProgress.isVisible = true
            } else {
                binding.continueBtn.isVisible = true
                binding.continueProgress.isInvisible = true
            }
            // The surrounding layout is shown in both states.
            binding.continueLayout.isVisible = true
        }

        @JvmStatic
        private fun CardDataFragment.setVerificationState(
            loading: Boolean,
            hideLayout: Boolean = false
        ) {
            if (loading) {
                binding.getVerificationProgress.isVisible = true
                binding.getVerificationBtn.isInvisible = true
            } else {
                binding.getVerificationProgress.isInvisible = true
                binding.getVerificationBtn.isVisible = true
            }
            // isGone removes the layout's space entirely, while the else branch shows it again.
            // That way a later call without hideLayout brings the area back.
            if (hideLayout) binding.getVerificationLayout.isGone = true
            else binding.getVerificationLayout.isVisible = true
        }
    }

}
