/*
 * Collects a payment card number and expiry, requests a verification code for that card, then
 * binds the card using the code the user enters. The verification button checks the input and
 * calls the view model's addCard. A collector on addCardFlow then shows progress or errors, and on
 * success it reveals the code field and the continue controls, locks the card fields and keeps the
 * response. The continue button sends bindCard with that response's transaction id, and a second
 * collector on bindCardFlow shows progress, errors or a success snackbar before navigating back.
 */
package uz.asaxiy.market.ui.profile.my_cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import app.di.AppComponent
import uz.asaxiy.domain.profile.dto.my_cards.AddCardRequest
import uz.asaxiy.domain.profile.dto.my_cards.AddCardResponse
import uz.asaxiy.domain.profile.dto.my_cards.BindCardRequest
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentProfileCardDataBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.beGone
import uz.asaxiy.market.utils.beInvisible
import uz.asaxiy.market.utils.beVisible
import uz.asaxiy.market.utils.replaceSpaces
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.market.utils.showSnackBar
import uz.asaxiy.utill.Resource

class ProfileCardDataFragment : BindingFragment<FragmentProfileCardDataBinding>() {

    /**
     * Must be assigned in onCreate before viewModel is first read, because the lazy delegate below
     * pulls the factory at that moment.
     */
    lateinit var factory: ViewModelProvider.Factory
    val viewModel by viewModels<ProfileCardViewModel> { factory }
    /**
     * Stays null until addCardFlow emits Success, so pressing continue before that sends a null
     * transaction id.
     */
    var addCardResponse: AddCardResponse? = null

    override val bindingInflater: (LayoutInflater) -> FragmentProfileCardDataBinding
        get() = FragmentProfileCardDataBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the application component is an AppComponent, and it throws if it is
        // not.
        val daggerComponent = (App.appComponent as AppComponent)
        factory = daggerComponent.buildViewModelFactories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.cardNumber.addTextChangedListener(CardNumberWatcher(this))
        binding.month.addTextChangedListener(CardMonthWatcher(this))
        binding.year.addTextChangedListener(CardYearWatcher(this))
        binding.getVerificationBtn.setOnClickListener { verify() }
        binding.continueBtn.setOnClickListener {

            val cardNum = binding.cardNumber.text.toString().replaceSpaces()
            // Expiry is the year followed by the month, so year "27" and month "05" give "2705".
            val expire = "${binding.year.text}${binding.month.text}"

            // Reuses the locked card fields together with the transaction id from the earlier
            // add-card response and the code the user typed.
            viewModel.bindCard(
                BindCardRequest(
                    cardNum, expire, addCardResponse?.data?.transactionId, binding.verificationCode.text.toString()
                )
            )
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.addCardFlow.collect { addCardResource ->
                when (addCardResource) {
                    is Resource.Loading -> setVerificationState(loading = true, false)
                    is Resource.Error -> {
                        showErrorDialog(addCardResource.message.toString())
                        setVerificationState(false, false)
                    }
                    is Resource.Success -> {
                        setVerificationState(false, true)
                        binding.verificationCode.beVisible()
                        binding.verificationCodeTitle.beVisible()
                        // With the default argument this shows the continue button and its layout,
                        // making binding possible only after a code was requested.
                        setContinueState()

                        // Locking the fields keeps the card sent to bindCard the same as the one
                        // the code was issued for.
                        binding.cardNumber.isEnabled = false
                        binding.month.isEnabled = false
                        binding.year.isEnabled = false

                        addCardResponse = addCardResource.data as AddCardResponse
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindCardFlow.collect { bindCardResource ->
                when (bindCardResource) {
                    is Resource.Loading -> setContinueState(loading = true)
                    is Resource.Error -> {
                        showErrorDialog(bindCardResource.message.toString())
                        setContinueState(false)
                    }
                    is Resource.Success -> {
                        setContinueState(false)
                        Snackbar.make(requireView(), getString(R.string.bind_card_success), Snackbar.LENGTH_LONG).show()
                        // Navigating back right after the snackbar works because the snackbar is
                        // attached to this fragment's view.
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    private fun verify() {

        val cardNum = binding.cardNumber.text.toString().replaceSpaces()
        val expire = "${binding.year.text}${binding.month.text}"

        // Spaces are removed first, so "8600 1234 5678 9012" has 16 characters and passes. Only a
        // minimum length is checked.
        if (cardNum.length < 16) {
            showSnackBar(requireView(), getString(R.string.wrong_card))
            return
        }

        // A one-digit month gives a short expiry, for example year "27" and month "5" give "275"
        // and are rejected.
        if (expire.length < 4) {
            showSnackBar(requireView(), getString(R.string.wrong_month))
            return
        }

        viewModel.addCard(
            AddCardRequest(
                cardNum, expire
            )
        )
    }

    /**
     * The loading flag swaps the button and its spinner, while the success flag separately hides
     * or shows the whole verification layout.
     */
    private fun setVerificationState(loading: Boolean, success: Boolean) {
        if (loading) {
            binding.getVerificationProgress.beVisible()
            binding.getVerificationBtn.beInvisible()
        } else {
            binding.getVerificationProgress.beInvisible()
            binding.getVerificationBtn.beVisible()
        }
        if (success) {
            binding.getVerificationLayout.beGone()
        } else {
            binding.getVerificationLayout.beVisible()
        }
    }

    private fun setContinueState(loading: Boolean = false) {
        if (loading) {
            binding.continueBtn.beInvisible()
            binding.continueProgress.beVisible()
        } else {
            binding.continueBtn.beVisible()
            binding.continueProgress.beInvisible()
        }
        // The layout is always made visible, even when the method only switches off loading.
        binding.continueLayout.beVisible()
    }
}
