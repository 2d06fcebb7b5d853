/*
 * Shows a paged product list with a shimmer placeholder while it loads and an empty view when no
 * products return. onCreate must run first. It reads the list type from the arguments, gets the
 * view model factory from the app component, asks the view model to load basket ids from the
 * database and sets the first page request. onViewCreated then attaches the adapter and starts
 * three collectors bound to the view lifecycle: basket ids go to the adapter, product states
 * become paging data, and adapter load states switch between the shimmer, the list and the empty
 * view.
 */
package uz.asaxiy.market.ui.home.product

import app.di.DaggerAppComponent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import decoration.SpaceItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.home.product_list.dto.filter.Option
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.App
import uz.asaxiy.market.databinding.FragmentHomeProductBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.dpToPx
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class HomeProductFragment : BindingFragment<FragmentHomeProductBinding>() {

    /**
     * Must be assigned before viewModel is first read; the viewModels delegate only calls this
     * lambda on first access, which happens in onCreate right after the assignment.
     */
    lateinit var factory: ViewModelProvider.Factory
    internal val viewModel by viewModels<HomeProductListViewModel> { factory }
    internal val adapter by lazy { ProductAdapter() }

    /**
     * Latest basket ids received from the view model; stays empty until the first emission.
     */
    internal var productIds = emptyList<Int>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var typeId: Int? = null
    /**
     * Basket size at the previous emission, compared with each new one to detect removals.
     */
    private var lastProductCount = 0
    var onProductClick: ((Product) -> Unit)? = null

    companion object {
        private const val initialIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val index = it.getInt("filter")
            typeId = it.getInt("typeId")
        }

        // The cast throws ClassCastException if appComponent is not a DaggerAppComponent.
        factory = (App.appComponent as DaggerAppComponent).viewModelFactory()

        viewModel.getProductIdsFromDatabase()

        // Requests start at page 1 with 10 items; a missing or absent "typeId" argument falls back
        // to list type 1, and getInt returns 0 when the key is absent from a present bundle.
        viewModel.setProductListRequest(
            request = ProductListRequest(
                categories = listOf(),
                brands = listOf(),
                options = arrayListOf<Option>(),
                searchKey = "",
                sortBy = "",
                minPrice = null,
                maxPrice = null,
                isNew = false,
                isDiscount = false,
                isInstallment = false,
                page = 1,
                pageSize = 10,
                listType = typeId ?: 1
            )
        )
    }

    override val bindingInflater: (LayoutInflater) -> FragmentHomeProductBinding
        get() = FragmentHomeProductBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Spacing of 16dp converted to pixels and truncated, so a density of 2.0 gives 32 px.
        binding.rv.addItemDecoration(
            SpaceItemDecoration(
                dpToPx(
                    this@HomeProductFragment.requireContext(),
                    16f
                ).toInt()
            )
        )

        binding.rv.adapter = adapter
        binding.rv.setHasFixedSize(true)

        adapter.listener = HomeProductClickHandler(this@HomeProductFragment)

        viewLifecycleOwner.lifecycleScope.launch {
            // A null emission counts as an empty basket. Only a shrinking basket forces a full
            // rebind: going from 3 ids to 2 calls notifyDataSetChanged, while going from 2 to 3
            // only replaces the adapter's id list.
            viewModel.basketProductIdsFlow.collect { ids ->
                val basketIds = ids ?: listOf()
                adapter.basketProductIds = basketIds
                productIds = basketIds
                if (lastProductCount > basketIds.size) {
                    adapter.notifyDataSetChanged()
                }
                lastProductCount = basketIds.size
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work on an older state when a newer one arrives, so a new
            // PagingData replaces the one being submitted. Loading and Error states leave the
            // current list as it is.
            viewModel.productsState.collectLatest { state ->
                when (state) {
                    is Resource.Loading -> {}
                    is Resource.Error -> {}
                    is Resource.Success -> {
                        // Unchecked cast; a Success holding anything other than PagingData fails
                        // here at runtime.
                        adapter.submitData(state.data as PagingData<Product>)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadState ->
                if (loadState.refresh is LoadState.Loading) {
                    binding.shimmer.startShimmer()
                    binding.shimmer.show()
                    binding.rv.makeInvisible()
                } else {
                    binding.shimmer.stopShimmer()
                    binding.shimmer.makeInvisible()
                    binding.rv.show()
                }

                // Empty placeholder only when loading finished with no items at all
                val isLoadingCompleted =
                    loadState.refresh is LoadState.NotLoading &&
                            loadState.append.endOfPaginationReached &&
                            adapter.itemCount == 0

                // Shows the empty view exactly when isLoadingCompleted is true.
                binding.empty.isVisible = when {
                    !isLoadingCompleted -> false
                    else -> true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume, so rows are redrawn with the adapter's current basket
        // ids.
        adapter.notifyDataSetChanged()
    }

}
