/*
 * Shows a product's questions screen. It reads a SingleProduct from the fragment arguments, fills
 * a header with the product's name, image, vote and review count, and lists its questions in a
 * paged RecyclerView. onCreate builds the view model factory from the app component and starts the
 * questions load with the product id, so the request is made once per fragment instance rather
 * than once per view. Two coroutines tied to the view lifecycle then drive the screen: one passes
 * PagingData from questionsState to the adapter, and the other switches between the loader and the
 * list based on the adapter's refresh state.
 */
package uz.asaxiy.market.ui.home.single_product.question

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import decoration.SpacingItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.single.dto.QuestionItem
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentQuestionsBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.single_product.image.ShowProductImageFragment
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.loadImage
import uz.asaxiy.utill.Resource

class QuestionsFragment : BindingFragment<FragmentQuestionsBinding>() {
    /**
     * This must be assigned before viewModel is first read, because the lazy delegate calls the
     * lambda below on first access; onCreate sets it before calling questions.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: QuestionViewModel by viewModels {
        factory
    }
    private var product: SingleProduct? = null

    private lateinit var adapter: QuestionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no argument, product stays null, the header is left unfilled and questions is
        // requested for id 0.
        product = arguments?.getSerializable(BUNDLE) as SingleProduct?
        App.appComponent.buildViewModelFactories().also {
            factory = it
        }
        viewModel.questions(product?.id ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        product?.let {
            binding.apply {
                productName.text = it.name
                loadImage(productImage, it.mainImage)
                rating.text = it.stat.vote.toString()
                commentCount.text =
                    String.format(resources.getString(R.string.comment_count), it.stat.reviewCount)
            }
        }
        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
        // Tapping images in a row opens ShowProductImageFragment as a dialog. The images are
        // copied into an ArrayList under "images" and the tapped index is stored under "position".
        adapter = QuestionAdapter { images, pos ->
            ShowProductImageFragment().apply {
                arguments = Bundle().also {
                    val arrayList = ArrayList<String>()
                    arrayList.addAll(images)
                    it.putSerializable("images", arrayList)
                    it.putInt("position", pos)
                }

                show(this@QuestionsFragment.childFragmentManager, "ShowProductImageFragment")
            }
        }
        binding.rv.adapter = adapter
        val spacingItemDecoration =
            SpacingItemDecoration(16.dpToPx(resources.displayMetrics), 1, false)
        binding.rv.addItemDecoration(spacingItemDecoration)

        viewLifecycleOwner.lifecycleScope.launch {
            // Loading does nothing and Error only logs, so only Success reaches the adapter, cast
            // to PagingData of QuestionItem.
            viewModel.questionsState.collect {
                when (it) {
                    is Resource.Loading -> {

                    }

                    is Resource.Error -> {
                        Log.d("AAAA", "error: ${it.message}")
                    }

                    is Resource.Success -> {
                        adapter.submitData(it.data as PagingData<QuestionItem>)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives. While a
            // refresh loads, the list is made INVISIBLE, so it keeps its layout space, and the
            // loader is shown.
            adapter.loadStateFlow.collectLatest {
                if (it.refresh is LoadState.Loading) {
                    binding.loader.layoutLoading.visibility = View.VISIBLE
                    binding.rv.visibility = View.INVISIBLE
                } else {
                    binding.loader.layoutLoading.visibility = View.INVISIBLE
                    binding.rv.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun createBinding(): (LayoutInflater) -> FragmentQuestionsBinding = {
        FragmentQuestionsBinding.inflate(it)
    }

    companion object {
        /**
         * Argument key under which the caller puts the serialized SingleProduct that onCreate
         * reads.
         */
        const val BUNDLE = "question"
    }
}
