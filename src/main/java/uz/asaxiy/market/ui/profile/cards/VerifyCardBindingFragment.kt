/*
 * Lets the user confirm a card binding by entering a verification code, and lets them request the
 * code again. The card id and a server message arrive in the arguments. onCreate reads them and
 * sets the factory that the lazily created view model needs. Continue sends the Int id and the
 * typed code through bindCard, while resend sends the String id through bindCardApply. Two
 * coroutines tied to the view lifecycle react to the matching event streams. A ResendTimer is
 * started with each view and again after each successful resend, and it is cancelled when the view
 * is destroyed.
 */
package uz.asaxiy.market.ui.profile.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.di.DaggerAppComponent
import uz.asaxiy.domain.murobaha.dto.cards.AddCardResponse
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentVerifyCardBindingBinding
import uz.asaxiy.market.ui.home.personal_data.MurobahaViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class VerifyCardBindingFragment : BindingFragment<FragmentVerifyCardBindingBinding>() {

    lateinit var factory: ViewModelProvider.Factory
    /**
     * The view model is created on first access, so factory must be assigned in onCreate before
     * any click listener or collector touches it.
     */
    val viewModel by viewModels<MurobahaViewModel> { factory }

    /**
     * This stays 0 when the arguments carry no Int under the key, and that 0 is then what bindCard
     * receives.
     */
    var cardId = DEFAULT_VALUE
    var cardIdString: String? = null
    private lateinit var timer: ResendTimer

    override val bindingInflater: (LayoutInflater) -> FragmentVerifyCardBindingBinding
        get() = FragmentVerifyCardBindingBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both reads use the same "cardId" key; a Bundle only returns a value when the stored
            // type matches, so an Int id gives the String form too.
            cardId = it.getInt("cardId", DEFAULT_VALUE)
            cardIdString = it.getString("cardId") ?: if (it.containsKey("cardId")) cardId.toString() else null
        }
        factory = (App.appComponent as DaggerAppComponent).viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The server message that came with the card is shown until a resend succeeds and
        // replaces it.
        binding.message.text = arguments?.getString("message")

        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.continueBtn.setOnClickListener {
            viewModel.bindCard(cardId, binding.verificationCode.text.toString())
        }

        binding.resend.setOnClickListener {
            viewModel.bindCardApply(cardIdString ?: "")
        }

        timer = ResendTimer(this).apply { start() }

        // Collecting in the view lifecycle scope stops when the view is destroyed, so binding is
        // never touched after that point.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindCardApplyEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.visibility = View.VISIBLE
                    }

                    is Resource.Error -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                    }

                    is Resource.Success -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                        // The previous timer is cancelled before the field is overwritten, because
                        // onDestroyView can only cancel the timer the field holds at that time.
                        timer.cancel()
                        timer = ResendTimer(this@VerifyCardBindingFragment).apply { start() }
                        binding.message.text = (it.data as AddCardResponse).message
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bindCardEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.show()
                    }

                    is Resource.Error -> {
                        showErrorDialog(it.message.toString())
                        binding.loader.layoutLoading.makeInvisible()
                    }

                    is Resource.Success -> {
                        binding.loader.layoutLoading.makeInvisible()
                        Snackbar.make(requireView(), getString(R.string.bind_card_success), Snackbar.LENGTH_LONG).show()
                        // After a confirmed binding, the success message is shown and navigateUp
                        // returns to the previous destination.
                        findNavController().navigateUp()
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer.cancel()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
