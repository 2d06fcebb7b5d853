/*
 * Lets a signed-in user set a new password. submit checks the two entered fields locally, then
 * hands the cached account's email and the password to the view model. A coroutine tied to the
 * view lifecycle collects the view model's results: it toggles the loader, shows an error dialog,
 * or shows a success toast and leaves the screen. factory must be injected in onCreate before the
 * lazily built view model is first read.
 */
package uz.asaxiy.market.ui.profile.edit.change_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentChangePasswordBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getCachedMe
import uz.asaxiy.utill.getTrimmedText

class ChangePasswordFragment : BindingFragment<FragmentChangePasswordBinding>() {

    /**
     * Built lazily on first access, so it relies on factory already being injected.
     */
    private val viewModel: ChangePasswordViewModel by viewModels { factory }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override val bindingInflater: (LayoutInflater) -> FragmentChangePasswordBinding
        get() = FragmentChangePasswordBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills factory, which must happen before onViewCreated touches viewModel.
        App.appComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            backBtn.setOnClickListener {
                findNavController().popBackStack()
            }
            continueBtn.setOnClickListener { submit() }
        }

        // Scoped to the view lifecycle so collection stops when the view is destroyed, while the
        // view model outlives it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.results.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.isVisible = true
                    }
                    is Resource.Error -> {
                        // isInvisible hides the loader but keeps its layout space.
                        binding.loader.layoutLoading.isInvisible = true
                        showErrorDialog("${it.message}")
                    }
                    is Resource.Success<*> -> {
                        binding.loader.layoutLoading.isInvisible = true
                        Toast.makeText(requireContext(), getString(R.string.success), Toast.LENGTH_SHORT).show()
                        findNavController().popBackStack()
                    }
                }
            }
        }
    }

    fun submit() {
        // Defaults to the mismatch message and is replaced only when the fields match but are too
        // short.
        var message: CharSequence = getString(R.string.password_not_equal)

        with(binding) {
            val password = password.getTrimmedText()

            if (password == passwordRepeat.getTrimmedText()) {
                // A 7-character password such as "abc1234" fails and shows the length message; 8
                // or more characters pass.
                if (password.length >= 8) {
                    viewModel.changePassword(getCachedMe().email!!, password)
                    // Returns early so no toast shows here; feedback comes from the results
                    // collector.
                    return
                } else message = getText(R.string.password_length)
            }
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
