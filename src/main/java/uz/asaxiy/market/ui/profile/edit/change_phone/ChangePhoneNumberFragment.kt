/*
 * Checks a new phone number and moves to the verification screen once the check succeeds. The
 * continue button calls requestPhoneCheck, which stores the full number in phone and passes a
 * CheckPhoneRequest to ChangePhoneViewModel. Results come back through changePhoneResults, which
 * is collected while the view exists. Loading shows progress and hides the button, an error brings
 * the button back and shows a dialog, and success passes the stored phone to
 * verifyNewPhoneFragment.
 */
package uz.asaxiy.market.ui.profile.edit.change_phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import uz.asaxiy.domain.login.dto.check.CheckPhoneRequest
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentChangePhoneNumberBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class ChangePhoneNumberFragment : BindingFragment<FragmentChangePhoneNumberBinding>() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * The factory is read only on first access of viewModel, so the injection in onCreate must run
     * before that.
     */
    private val viewModel: ChangePhoneViewModel by viewModels { factory }
    /**
     * Keeps the last number built by requestPhoneCheck, so the success handler can forward it. It
     * stays empty until the first tap.
     */
    private var phone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.continueBtn.setOnClickListener { requestPhoneCheck() }

        // Tied to the view lifecycle, so collection stops when the view is destroyed and starts
        // again with the new binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.changePhoneResults.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.progress.show()
                        binding.continueBtn.makeInvisible()
                    }
                    is Resource.Error -> {
                        binding.progress.makeInvisible()
                        binding.continueBtn.show()
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.progress.makeInvisible()
                        binding.continueBtn.show()
                        val dataToSend = Bundle()
                        // Passed under the "phone" key as the argument for the verification
                        // destination.
                        dataToSend.putString("phone", phone)
                        findNavController().navigate(
                            R.id.verifyNewPhoneFragment,
                            dataToSend,
                            null
                        )
                    }
                }
            }
        }
    }

    override fun createBinding(): (LayoutInflater) -> FragmentChangePhoneNumberBinding {
        return FragmentChangePhoneNumberBinding::inflate
    }


    internal fun requestPhoneCheck() {
        // Country code plus the nine unmasked digits make a 13-character number
        phone = "+998" + binding.phoneNumber.unMasked
        // Any other length sends no request and leaves the screen unchanged, though phone has
        // already been overwritten.
        if (phone.length == 13) {
            viewModel.changePhoneRequest(CheckPhoneRequest(phone))
        }
    }

}
