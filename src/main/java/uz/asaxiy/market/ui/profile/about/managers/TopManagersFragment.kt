/*
 * Shows managers in a list loaded through a view model, reacting to its loading, error and success
 * states. onCreate takes the factory from the app component and starts the fetch before any view
 * exists. onViewCreated wires the back button, builds the adapter with two click handlers (open a
 * website, show an avatar dialog) and collects the view model's state. The factory must be
 * assigned before viewModel is first read.
 */
package uz.asaxiy.market.ui.profile.about.managers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.about.Manager
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.AvatarDialogBinding
import uz.asaxiy.market.databinding.FragmentTopManagersBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class TopManagersFragment : BindingFragment<FragmentTopManagersBinding>() {

    /**
     * The viewModels delegate reads this factory on first access, so it must be assigned before
     * anything touches viewModel.
     */
    lateinit var factory: ViewModelProvider.Factory

    lateinit var adapter: ManagersAdapter

    private val viewModel: TopManagersViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()

        // The fetch starts here, so it runs once per fragment instance and not again when the view
        // is recreated.
        viewModel.topManagers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }
        adapter = ManagersAdapter(
            { manager: Manager ->
                if (!manager.webSite.isNullOrEmpty()) {
                    val url = Intent(Intent.ACTION_VIEW, Uri.parse(manager.webSite))
                    startActivity(url)
                }
            },
            { manager: Manager ->
                val builder = AlertDialog.Builder(requireContext(), R.style.AvatarDialog).create()
                val avatarBinding = AvatarDialogBinding.inflate(layoutInflater)
                builder.setView(avatarBinding.root)
                builder.show()

                avatarBinding.avatar.loadImage(manager.image)
            }
        )
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(
            SpacingItemDecoration(
                16.dpToPx(resources.displayMetrics),
                2,
                reversed = false
            )
        )
        // The collection is tied to the view lifecycle, so it stops with the view and never
        // touches binding after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is Resource.Loading -> binding.loader.layoutLoading.isVisible = true
                    is Resource.Error -> {
                        // The loader is hidden before the error dialog opens, so it does not stay
                        // on screen behind it.
                        binding.loader.layoutLoading.isInvisible = true
                        showErrorDialog(state.message.toString())
                    }

                    is Resource.Success -> {
                        binding.loader.layoutLoading.isInvisible = true
                        adapter.submitList(state.data as List<Manager>)
                    }
                }
            }
        }
    }

    override fun createBinding(): (LayoutInflater) -> FragmentTopManagersBinding {
        return FragmentTopManagersBinding::inflate
    }
}
