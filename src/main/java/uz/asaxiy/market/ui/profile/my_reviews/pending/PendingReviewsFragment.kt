/*
 * Shows a paged list of products awaiting the user's review and opens the rating screen when one
 * is tapped. Paging data flows from MyReviewsViewModel into PendingReviewsAdapter. The adapter's
 * load states decide whether the loader, the list or the empty layout is visible. The factory must
 * be set in onCreate before the viewModel delegate is first read, which happens only in
 * onViewCreated. The same paging flow is collected when the view is created and again each time
 * defaultAction runs.
 */
package uz.asaxiy.market.ui.profile.my_reviews.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.viewbinding.ViewBinding
import decoration.SpacingItemDecoration as SpacingItemDecoration2
import app.di.AppComponent as ViewModelComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewModel
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentPendingReviewsBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.defaultAction

class PendingReviewsFragment : BindingFragment<FragmentPendingReviewsBinding>() {

    /**
     * Assigned in onCreate; reading viewModel before then throws because this lateinit is still
     * unset.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: MyReviewsViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = (App.appComponent as ViewModelComponent).buildViewModelFactories()
    }

    /**
     * Lazy on the fragment, so one adapter instance is reused if the view is recreated while this
     * fragment lives.
     */
    private val adapterLazy by lazy {
        PendingReviewsAdapter()
    }

    fun getAdapter(): PendingReviewsAdapter = adapterLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spacing =
            dpToPx(16, resources.displayMetrics)
        val spacingItemDecoration = SpacingItemDecoration2(spacing, 1)
        binding.rv.addItemDecoration(spacingItemDecoration)
        binding.rv.adapter = getAdapter()

        // Only the product id is passed, under the key "productId", to the rating destination.
        getAdapter().onItemClick = { pendingReviewUI: ReviewModel ->
            findNavController().navigate(
                R.id.rateProductFragment,
                bundleOf("productId" to pendingReviewUI.productId)
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            getAdapter().loadStateFlow.collectLatest { loadState: CombinedLoadStates ->
                with(binding) {
                    with(loadState.refresh) {
                        // The loader shows only while a refresh is Loading. The list uses
                        // isInvisible, so it keeps its layout space while hidden.
                        loader.layoutLoading.isInvisible = this !is LoadState.Loading
                        rv.isInvisible = this is LoadState.Loading
                    }
                    // Empty state only once the list is loaded and nothing more can be appended
                    emptyLayout.isVisible =
                        loadState.refresh is LoadState.NotLoading &&
                                getAdapter().itemCount == 0 && loadState.append.endOfPaginationReached
                }
            }
        }

        // Reloads the pending reviews when the shared default action is triggered
        defaultAction = {
            lifecycleScope.launch {
                // Launched in the fragment's lifecycleScope, not the view's, so it outlives a
                // destroyed view until the fragment itself is destroyed.
                viewModel.getPendingReviewList().collectLatest { pagingData ->
                    getAdapter().submitData(pagingData)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older PagingData when a newer one is emitted.
            viewModel.getPendingReviewList().collectLatest { pagingData ->
                getAdapter().submitData(pagingData)
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentPendingReviewsBinding
        get() = FragmentPendingReviewsBinding::inflate
}
