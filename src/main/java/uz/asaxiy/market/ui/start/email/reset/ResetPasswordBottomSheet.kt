/*
 * Shows a bottom sheet where the user enters an email to reset a password, and reflects the
 * request's loading, error and success states from the view model's result flow. The view-model
 * factory is assigned in onCreateDialog, which runs before onCreateView, so it is set before
 * onViewCreated first touches the lazily created view model. On success, a dialog is shown whose
 * button closes both that dialog and this sheet.
 */
package uz.asaxiy.market.ui.start.email.reset

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import app.ui.binding.DialogBinding
import databinding.ResetPasswordBinding
import app.di.DaggerAppComponent
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.el_yurt.BottomSheetShowListener
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText

class ResetPasswordBottomSheet : BottomSheetDialogFragment() {

    private var _binding: ResetPasswordBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    lateinit var factory: ViewModelProvider.Factory

    /**
     * The viewModels delegate is lazy, so the factory lambda is read only on first use, after
     * onCreateDialog has set the factory.
     */
    private val viewModel: ResetPasswordViewModel by viewModels { factory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        dialog.setOnShowListener(BottomSheetShowListener(this, 2))
        factory = (App.appComponent as DaggerAppComponent).buildViewModelFactories()
        return dialog
    }

    override fun getTheme() = R.style.BottomSheetDialogStyle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent; the returned root becomes
        // the sheet's content.
        _binding = ResetPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.login.setOnClickListener { submitResetRequest() }
        // Collection is tied to the view lifecycle and is cancelled before _binding is cleared in
        // onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.resultFlow.collect { result ->
                when (result) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.visibility = View.VISIBLE
                    }
                    is Resource.Error -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                        showErrorDialog(result.message.toString())
                    }
                    is Resource.Success -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                        val builder = AlertDialog.Builder(requireContext(),
                            R.style.RoundedCornersDialog)
                        // This local binding shadows the fragment's binding, so primaryView and
                        // secondaryView below belong to the dialog layout.
                        val binding = DialogBinding.inflateError(layoutInflater, null)
                        val dialog = builder.create()
                        dialog.setView(binding.rootLayout)
                        dialog.show()
                        binding.primaryView.text = getString(R.string.password_send)
                        // Dismisses the alert first, then the bottom sheet itself.
                        binding.secondaryView.setOnClickListener {
                            dialog.dismiss()
                            dismiss()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun submitResetRequest() {
        val email = binding.email.getTrimmedText()
        // An empty or whitespace-only email sends no request and shows no message.
        if (email.isNotEmpty()) viewModel.resetPassword(email)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
