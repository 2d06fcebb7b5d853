/*
 * Lets the user draw a signature on a pad and submit it as a bitmap for upload through the
 * installment-order view model. A flag records whether the pad holds strokes: the pad's listener
 * and the clear button reset it, and the apply button uploads only when it is set. Upload events
 * are collected over the view lifecycle. Loading swaps the button for a progress indicator, an
 * error restores the button with a dialog, and success refreshes the main view model's logged
 * state and navigates back.
 */
package uz.asaxiy.market.ui.profile.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.github.gcacace.signaturepad.views.SignaturePad
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import app.ui.binding.FragmentSignatureBinding
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentOrderViewModel
import uz.asaxiy.market.ui.main.MainViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class SignatureFragment : BindingFragment<FragmentSignatureBinding>() {
    /**
     * Assigned in onCreate. The lazy view model delegates read it on first access, so neither view
     * model may be touched before onCreate runs.
     */
    private lateinit var factory: ViewModelProvider.Factory
    private val viewModel: CreateInstallmentOrderViewModel by viewModels { factory }
    /**
     * Activity-scoped, so the refreshed logged state is seen by other screens sharing the same
     * activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels { factory }
    private var hasSignature = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collecting in the view lifecycle scope ends collection when the view is destroyed, so
        // binding is not touched after view teardown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.signatureUploadEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.applyProgress.visibility = View.VISIBLE
                        binding.applyBtn.visibility = View.INVISIBLE
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@SignatureFragment, it.message.toString())
                        binding.applyProgress.visibility = View.INVISIBLE
                        // The button reappears after a failure so the user can retry with the same
                        // drawing.
                        binding.applyBtn.visibility = View.VISIBLE
                    }
                    is Resource.Success -> {
                        // Refresh the logged-in state so the profile picks up the new signature
                        mainViewModel.setLogged(mainViewModel.loggedEvent.value)
                        findNavController().navigateUp()
                    }
                }
            }
        }


        binding.applyBtn.setOnClickListener {
            // Taps on an empty pad are ignored with no feedback to the user.
            if (hasSignature) {
                viewModel.uploadSignature(binding.signaturePad.signatureBitmap)
            }
        }


        binding.clearSignatureBtn.setOnClickListener {
            binding.signaturePad.clear()
            hasSignature = false
        }

        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.signaturePad.setOnSignedListener(object :
            SignaturePad.OnSignedListener {
            override fun onStartSigning() {
            }

            override fun onSigned() {
                // Fires after a stroke is drawn, so one stroke is enough to enable uploading.
                hasSignature = true
            }

            override fun onClear() {
                hasSignature = false
            }
        })
    }


    /**
     * Supplies the generated binding's inflate function for BindingFragment to build the view.
     */
    override val bindingInflater: (LayoutInflater) -> FragmentSignatureBinding
        get() = FragmentSignatureBinding::inflate
}
