/*
 * Shows the user's favourite products as a paged list, with a shimmer while loading and an empty
 * view when nothing comes back. On create it builds the view model from the app component's
 * factory and asks it for the list. A "favourite" fragment result with isClicked true asks for the
 * list again. Three coroutines run while the view is started: one feeds view model state into the
 * adapter, one refreshes the adapter on a successful event, and one switches shimmer, list and
 * empty view from the adapter's load state.
 */
package uz.asaxiy.market.ui.profile.my_favourites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.App
import app.ui.binding.FragmentMyFavouritesBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class MyFavouritesFragment : BindingFragment<FragmentMyFavouritesBinding>() {
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: FavouriteListViewModel by viewModels { factory }
    /**
     * Lazy, so requireActivity runs only once the fragment is attached.
     */
    private val adapter: FavouriteAdapter by lazy { FavouriteAdapter(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
        // Called in onCreate, so the list is requested once per fragment instance rather than on
        // every view recreation.
        viewModel.favouriteList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Another screen can send this result to reload the list; a missing isClicked key reads as
        // false and changes nothing.
        setFragmentResultListener("favourite") { _, result ->
            val isClicked = result.getBoolean("isClicked")

            if (isClicked) viewModel.favouriteList()
        }

        binding.rv.adapter = adapter
        val spacingBetweenItems =
            SpacingItemDecoration(8.dpToPx(resources.displayMetrics)) // 8dp to pixels
        binding.rv.addItemDecoration(spacingBetweenItems)
        adapter.actionListener = MyFavouritesActionListener(this)
        // Despite the name, this is the view lifecycle scope, so all collectors end when the view
        // is destroyed.
        val viewModelScope = viewLifecycleOwner.lifecycleScope
        viewModelScope.launch {
            // Collection pauses below STARTED and resumes on return; each launch is its own
            // collector, so one cannot block the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collectLatest { state ->
                        when (state) {
                            is Resource.Loading -> {
                                binding.rv.isVisible = false
                                binding.emptySavedView.isVisible = false
                            }

                            is Resource.Success -> {
                                // submitData suspends while this paging data is active, and
                                // collectLatest cancels it when a newer state arrives.
                                adapter.submitData(state.data as PagingData<Product>)
                            }

                            is Resource.Error -> {
                                showErrorDialog(state.message.toString())
                            }
                        }
                    }
                }
                launch {
                    // Loading and Error events are ignored; only Success makes the adapter reload
                    // from its paging source.
                    viewModel.events.collect { state ->
                        when (state) {
                            is Resource.Loading -> {
                            }

                            is Resource.Success -> adapter.refresh()
                            is Resource.Error -> {
                            }
                        }
                    }
                }
                launch {
                    adapter.loadStateFlow.collectLatest { loadState ->
                        if (loadState.refresh is LoadState.Loading) {
                            binding.shimmer.startShimmer()
                            // isInvisible keeps the list's layout space while the shimmer covers
                            // it.
                            binding.rv.isInvisible = true
                            binding.shimmer.isVisible = true
                        } else {
                            binding.shimmer.isInvisible = true
                            binding.rv.isVisible = true
                            binding.shimmer.stopShimmer()
                        }

                        // Empty view only when loading finished, the list end was reached and nothing came
                        binding.emptySavedView.isVisible = loadState.refresh is
                                LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount == 0
                    }
                }
            }
        }

        // Logged each time the view is created, with this class's simple name as the screen class.
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param("screen_name", "favourite_products")
            param("screen_class", this@MyFavouritesFragment::class.simpleName.toString())
        }

        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Returns the fragment's own view model instance; on the JVM the method is named
     * favouriteListViewModel.
     */
    @JvmName("favouriteListViewModel")
    fun getViewModel() = viewModel

    override val bindingInflater: (LayoutInflater) -> ViewBinding
        get() = FragmentMyFavouritesBinding::inflate
}
