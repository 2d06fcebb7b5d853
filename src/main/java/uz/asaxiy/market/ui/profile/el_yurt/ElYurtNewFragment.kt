/*
 * Loads the programme text and the user's student status when the fragment is created, and renders
 * both from view-scoped collectors. The status decides whether the status line or the form is
 * shown. Submitting the form sends the trimmed passport and the masked date. eventFlowOne then
 * shows a toast and reloads the status, so a confirmed user's form gets hidden. eventFlowTwo
 * carries errors into a dialog.
 */
package uz.asaxiy.market.ui.profile.el_yurt

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import binding.ElYurtNewBinding
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.el_yurt.StudentStatus
import uz.asaxiy.domain.profile.dto.el_yurt.TrustInformation
import uz.asaxiy.domain.profile.dto.faq.Faq
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show
import uz.asaxiy.utill.showFragmentToast

/**
 * The "El-yurt ishonchi" trust programme: its text, the user's student status and, for a user not
 * yet confirmed, the passport and birth date form that asks for it.
 */
class ElYurtNewFragment : BindingFragment<ElYurtNewBinding>() {

    lateinit var factory: ViewModelProvider.Factory

    val viewModel: ElYurtViewModel by viewModels { factory }

    override val bindingInflater: (LayoutInflater) -> ElYurtNewBinding
        get() = ElYurtNewBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory must be set before the next line reads viewModel, because viewModels builds
        // the view model lazily with it.
        factory = App.appComponent.viewModelFactory()
        viewModel.elYurtText()
        // Both loads are requested only in onCreate, so a recreated view renders whatever the view
        // model holds.
        viewModel.studentStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().navigateUp() }
        binding.info.setOnClickListener {
            ElYurtBottomSheet().show(childFragmentManager, "elYurtBottomSheetDialog")
        }
        binding.share.setOnClickListener { shareApp(this) }
        binding.passportInput.addTextChangedListener(ElYurtLengthWatcher(this))
        binding.maskedInput.addTextChangedListener(ElYurtMaskedWatcher(this))
        binding.nextInput.setOnClickListener {
            viewModel.sendTrustInformation(
                TrustInformation(binding.passportInput.text.toString().trim(), binding.maskedInput.masked)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                if (it is Resource.Success) {
                    val text = it.data as Faq
                    binding.title.text = text.title
                    binding.body.text = text.body
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.studentState.collect {
                if (it is Resource.Success) {
                    val status = it.data as StudentStatus
                    // A student gets the status line, filled with name and graduation date, in
                    // place of the form; anyone else gets the form.
                    if (status.isStudent) {
                        binding.status.text = getString(R.string.el_yurt_student, status.name, status.graduatedAt)
                        binding.status.show()
                        binding.form.hide()
                    } else {
                        binding.status.hide()
                        binding.form.show()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlowOne.collect {
                // Every message on this flow also triggers a status reload, which is how a
                // successful submission swaps the form for the status.
                showFragmentToast(it)
                viewModel.studentStatus()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only this flow's messages open an error dialog; errors never reload the status.
            viewModel.eventFlowTwo.collect { showErrorDialog(it) }
        }
    }

    companion object {
        /** Shares the app's store link. */
        @JvmStatic
        fun shareApp(fragment: ElYurtNewFragment) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.el_yurt_share, fragment.requireContext().packageName))
            // createChooser with a null title lets the system use its default chooser heading.
            fragment.startActivity(Intent.createChooser(intent, null))
        }
    }
}
