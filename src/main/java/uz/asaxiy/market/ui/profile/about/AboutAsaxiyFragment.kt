/*
 * Shows a title and a body of text fetched through a view model, with a loading overlay that
 * follows the loading state. onCreate takes the view model factory from the app component, and the
 * view model is built lazily from it on first use in onViewCreated, so that order must hold.
 * onViewCreated sets two click handlers and then collects uiState for the view's lifetime.
 */
package uz.asaxiy.market.ui.profile.about

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.FragmentAboutAsaxiyBinding
import app.di.DaggerAppComponent
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.about.AboutUs
import uz.asaxiy.market.App
import uz.asaxiy.market.ui.ClickHandler
import uz.asaxiy.market.ui.basket.address.AddressClickListener
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource

class AboutAsaxiyFragment : BindingFragment<FragmentAboutAsaxiyBinding>() {

    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: AboutAsaxiyViewModel by viewModels { factory }

    override fun createBinding(): (LayoutInflater) -> FragmentAboutAsaxiyBinding = FragmentAboutAsaxiyBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before viewModel is first read, because the lazy delegate asks the factory
        // then.
        factory = (App.appComponent as DaggerAppComponent).viewModelFactory()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.backBtn.setOnClickListener(AddressClickListener(this, 11))
        binding.topManagers.setOnClickListener(ClickHandler(this, 15))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection ends when the view's lifecycle scope is cancelled, so bindings are not
            // updated after the view is destroyed.
            viewModel.uiState.collect {
                // On Error only the overlay is hidden, and the title and text keep what they
                // showed before.
                when (it) {
                    is Resource.Loading -> binding.loader.layoutLoading.isVisible = true

                    is Resource.Error -> binding.loader.layoutLoading.isInvisible = true

                    is Resource.Success -> {
                        binding.loader.layoutLoading.isInvisible = true
                        // Success is assumed to carry AboutUs, and any other payload throws here.
                        val data = it.data as AboutUs
                        binding.title.text = data.title
                        // toString drops styling spans, so only plain text is shown.
                        binding.about.text = Html.fromHtml(data.body, 272).toString()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Java callers see this as a static field instead of a getter.
         */
        @JvmField
        val PLACEHOLDER = 0
    }
}
