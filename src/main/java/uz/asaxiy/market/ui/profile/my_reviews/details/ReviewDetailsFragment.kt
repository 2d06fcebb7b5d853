/*
 * Shows the user's own reviews in a paged list and lets them delete a review or open its images
 * full screen. A view model built from the app-wide factory supplies the paged review flow and a
 * delete-state flow. The adapter takes the pages, and its load-state flow decides whether the
 * loader, the list or the empty view is visible. Tapping a review opens a bottom-sheet menu whose
 * delete action calls the view model; a successful delete refreshes the list and toasts the
 * response message.
 */
package uz.asaxiy.market.ui.profile.my_reviews.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentReviewDetailsBinding
import databinding.LayoutReviewMenuBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.my_reivews.ReviewDeleteResponse
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.single_product.image.ShowProductImageFragment
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.defaultAction
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class ReviewDetailsFragment : BindingFragment<FragmentReviewDetailsBinding>() {

    private lateinit var adapter: ReviewDetailsAdapter
    /**
     * Holds the menu sheet for the last tapped review; each tap replaces it, and both menu actions
     * dismiss it and clear it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private lateinit var factory: ViewModelProvider.Factory

    override val bindingInflater: (LayoutInflater) -> FragmentReviewDetailsBinding
        get() = FragmentReviewDetailsBinding::inflate

    /**
     * Resolved lazily on first access, so it depends on onCreate having set the factory before
     * onViewCreated reads the view model.
     */
    private val viewModel by viewModels<MyReviewsViewModel> { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For image taps, the list is copied into an ArrayList so it can go through
        // putSerializable, then passed to the viewer with the tapped position.
        adapter = ReviewDetailsAdapter(
            onReviewClick = { review ->
                bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
                val bottomSheet =
                    LayoutReviewMenuBinding.inflate(layoutInflater, null, false)

                bottomSheetDialog?.setContentView(bottomSheet.root)
                bottomSheetDialog?.show()

                bottomSheet.tvEdit.setOnClickListener {
                    bottomSheetDialog?.dismiss()
                    bottomSheetDialog = null
                }

                bottomSheet.tvDelete.setOnClickListener {
                    bottomSheetDialog?.dismiss()
                    bottomSheetDialog = null
                    // Nothing is returned here; the outcome arrives through deleteReviewState,
                    // collected further down.
                    viewModel.deleteReview(review.id)
                }
            }, onImagesClick = { images, position ->
                val imagesArrayList = ArrayList<String>()
                imagesArrayList.addAll(images)
                val fragment = ShowProductImageFragment()
                val arguments = Bundle()
                arguments.putSerializable("images", imagesArrayList)
                arguments.putInt("position", position)
                fragment.arguments = arguments
                fragment.show(childFragmentManager, "show_image")
            }
        )
        binding.rv.adapter = adapter

        val spaceHeight = dpToPx(16, resources.displayMetrics)
        val itemDecoration = SpacingItemDecoration(spaceHeight, 1)
        binding.rv.addItemDecoration(itemDecoration)

        // collectLatest cancels a pending submitData when a newer PagingData arrives, and the view
        // lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getMyReviewsList().collectLatest {
                adapter.submitData(it)
            }
        }

        // Load state
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the refresh state swaps the loader and the list, so appending later pages keeps
            // the list visible.
            adapter.loadStateFlow.collectLatest { loadState ->
                binding.loader.layoutLoading.visibility =
                    if (loadState.refresh is LoadState.Loading) View.VISIBLE
                    else View.INVISIBLE

                binding.rv.visibility =
                    if (loadState.refresh is LoadState.Loading) View.INVISIBLE
                    else View.VISIBLE

                // Nothing was loaded and there are no more pages
                val errorLoading = (
                    loadState.append is LoadState.NotLoading &&
                        adapter.itemCount == 0 &&
                        (loadState.append as LoadState.NotLoading).endOfPaginationReached
                    )

                // For example, a first load that returns no reviews and ends pagination leaves
                // itemCount at 0 with endOfPaginationReached true, so the empty layout appears.
                binding.emptyLayout.visibility =
                    if (errorLoading) View.VISIBLE
                    else View.GONE
            }
        }

        // Delete review listener
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.deleteReviewState.collectLatest {
                when (it) {
                    // Loading and any other state change nothing on screen.
                    Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        showErrorDialog(this@ReviewDetailsFragment, "${it.message}")
                    }
                    is Resource.Success -> {
                        defaultAction()
                        // Reloads the list from the start so the deleted review no longer shows.
                        adapter.refresh()
                        // Assumes a successful delete carries a ReviewDeleteResponse; any other
                        // payload type makes this cast throw.
                        val response = it.data as ReviewDeleteResponse
                        Toast.makeText(requireContext(), response.message, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
