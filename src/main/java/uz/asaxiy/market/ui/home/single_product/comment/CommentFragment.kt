/*
 * Shows a product's reviews in a paged list. The product comes serialized in the fragment
 * arguments, and onCreate requests its reviews from the view model before any view exists.
 * onViewCreated fills the header, sets up the adapter and collects two flows. The view model's
 * review state feeds paging data into the adapter, and the adapter's load state swaps a loader for
 * the list while refreshing.
 */
package uz.asaxiy.market.ui.home.single_product.comment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.ui.ClickHandler
import androidx.paging.LoadState
import androidx.paging.PagingData
import databinding.FragmentCommentBinding
import decoration.SpacingItemDecoration
import app.di.DaggerAppComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.single.dto.Review
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.single_product.image.ShowProductImageFragment
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.Resource

class CommentFragment : BindingFragment<FragmentCommentBinding>() {
    private var product: SingleProduct? = null
    private lateinit var factory: ViewModelFactory
    private val viewModel by viewModels<CommentViewModel> { factory }
    private lateinit var adapter: CommentAdapter
    companion object {
        const val placeholderCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The arguments must hold a SingleProduct under "product"; a missing value makes this
            // non-null cast throw.
            product = it.getSerializable("product") as SingleProduct
        }

        // The factory must be assigned before viewModel is first read on the next line, because
        // the viewModels lambda reads it lazily.
        factory = (App.appComponent as DaggerAppComponent).viewModelFactory()

        // With no product, reviews are requested for id 0.
        viewModel.review(product?.id ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        product?.let { product ->
            binding.productName.text = product.name
            binding.productImage.loadImage(product.mainImage)
            binding.rating.text = product.stat.vote.toString()
            // The count fills the format placeholder in the comment_count string.
            val txt = resources.getString(R.string.comment_count).format(product.stat.reviewCount)
            binding.commentCount.text = txt
        }

        binding.backBtn.setOnClickListener(ClickHandler(this, 14))

        // The callback copies the tapped review's images into an ArrayList so they can be stored
        // as Serializable, then opens the image dialog at the tapped position.
        adapter = CommentAdapter { images, position ->
            val wrapper = ArrayList<String>()
            wrapper.addAll(images)
            val dialog = ShowProductImageFragment()

            val args = Bundle()
            args.putSerializable("images", wrapper)
            args.putInt("position", position)

            dialog.arguments = args

            dialog.show(
                childFragmentManager,
                ShowProductImageFragment::class.java.simpleName,
            )
        }

        binding.rv.adapter = adapter
        // Converts 16 dp to pixels for the current screen density.
        val space = dpToPx(16, resources.displayMetrics)
        binding.rv.addItemDecoration(SpacingItemDecoration(space, 1, false))

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when a newer state arrives, so only
            // the latest paging data stays in the adapter.
            viewModel.reviewState.collectLatest { res ->
                when (res) {
                    is Resource.Loading -> {}
                    is Resource.Error -> Log.d("AAAA", "error: ${res.message}")
                    is Resource.Success -> adapter.submitData(res.data as PagingData<Review>)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadState ->
                when (loadState.refresh) {
                    is LoadState.Loading -> {
                        binding.loader.layoutLoading.visibility = View.VISIBLE
                        binding.rv.visibility = View.INVISIBLE
                    }
                    else -> {
                        binding.loader.layoutLoading.visibility = View.INVISIBLE
                        binding.rv.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentCommentBinding
        get() = FragmentCommentBinding::inflate
}
