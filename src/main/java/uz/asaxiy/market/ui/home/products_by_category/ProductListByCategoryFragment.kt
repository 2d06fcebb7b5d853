package uz.asaxiy.market.ui.home.products_by_category

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RegionSortDialogBinding
import binding.FragmentProductListByCategoryBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sorting.SortAdapter
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.domain.home.product_list.dto.filter.Option
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.products_by_category.adapters.InnerCategoryAdapter
import uz.asaxiy.market.ui.home.products_by_category.adapters.Orientation
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter
import uz.asaxiy.market.ui.home.products_by_category.filter.FilterFragment
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.BreadCrumbs
import uz.asaxiy.market.utils.handleBackPress
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

/**
 * The products of a category, brand, search key or filter (arguments "categories", "brands",
 * "name", "search_key", "sort_by", "options"), paged, with sort, filter, breadcrumbs and the
 * subcategory chips of a single category.
 */
class ProductListByCategoryFragment : BindingFragment<FragmentProductListByCategoryBinding>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * This list's own, so a list opened from its chips leaves it as it was; the filter dialog loads
     * its filters through the activity's.
     */
    val viewModel: ProductListByCategoryViewModel by viewModels { viewModelFactory }

    var categories: List<Int>? = null
    private var brands: List<Int>? = null
    private var name: String? = null
    private var searchKey: String? = null
    var sortKey: String = ""
    var options: List<Option>? = null
    var minPrice: Long? = null
    var maxPrice: Long? = null

    val adapter by lazy { ProductListByCategoryAdapter(requireContext(), App.isLargeScreen, requireActivity()) }
    private val categoryAdapter = InnerCategoryAdapter()
    lateinit var managerGrid: GridLayoutManager
    lateinit var managerLinear: LinearLayoutManager
    var orientation = Orientation.Mosaic

    lateinit var dialog: BottomSheetDialog
    val sortViews = ArrayList<Sort>()
    var selectedSortIndex = 0

    var lastAddedProductId = -1
    var bannerHandler: Handler? = null

    /** The request for the current arguments, sort and filter, from the first page. */
    val productListRequest: ProductListRequest
        get() = ProductListRequest(
            categories = categories ?: listOf(),
            brands = brands ?: listOf(),
            options = options,
            searchKey = searchKey ?: "",
            sortBy = sortKey,
            maxPrice = maxPrice,
            minPrice = minPrice,
            isNew = false,
            isDiscount = false,
            isInstallment = false,
            page = 1,
            pageSize = 10,
        )

    override val bindingInflater: (LayoutInflater) -> FragmentProductListByCategoryBinding
        get() = FragmentProductListByCategoryBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A filter dialog restored with the list answers this list, not the one it was opened from.
        (childFragmentManager.findFragmentByTag("FilterFragment") as? FilterFragment)?.onBackToProducts = OpenFilterCallback(this)
        arguments?.let {
            // A subcategory's "all products" gives its one id (0 when it had none)
            categories = it.getIntegerArrayList("categories") ?: it.getInt("id").takeIf { id -> id > 0 }?.let { id -> listOf(id) }
            brands = it.getIntegerArrayList("brands")
            name = it.getString("name")
            searchKey = it.getString("search_key")
            sortKey = it.getString("sort_by") ?: ""
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            options = it.getSerializable("options") as? List<Option>
        }
        App.appComponent.injectProductListByCategoryFragment(this)
        viewModel.setProductListRequest(productListRequest)
        viewModel.sort()
        // Only the list of a single category shows its subcategories.
        categories?.singleOrNull()?.let { viewModel.getSubCategories(it) }
        // Leaving drops this list's crumb.
        handleBackPress {
            BreadCrumbs.clear()
            findNavController().popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerHandler = Handler(Looper.getMainLooper())
        binding.title.text = name ?: searchKey
        binding.backBtn.setOnClickListener {
            BreadCrumbs.clear()
            findNavController().popBackStack()
        }
        binding.searchButton.setOnClickListener { findNavController().navigate(R.id.searchFragment) }
        setUpBreadCrumbs()

        managerGrid = GridLayoutManager(requireContext(), 2)
        managerLinear = LinearLayoutManager(requireContext())
        adapter.orientation = orientation
        binding.recyclerView.layoutManager = if (orientation == Orientation.Gallery) managerLinear else managerGrid
        binding.recyclerView.adapter = adapter
        adapter.listener = ProductClickHandler(this)
        binding.recyclerView.addOnScrollListener(ProductListScrollListener(this))
        binding.scrollToTop.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
        binding.orientationButton.setOnClickListener { toggleOrientation() }
        binding.bannerProduct.setOnClickListener { findNavController().navigate(R.id.basketFragment) }

        binding.rvCategories.adapter = categoryAdapter
        categoryAdapter.onCategorySelected = { category ->
            BreadCrumbs.push(category.name)
            findNavController().navigate(
                R.id.productListByCategoryFragment,
                Bundle().apply {
                    putIntegerArrayList("categories", arrayListOf(category.id))
                    putString("name", category.name)
                }
            )
        }

        setUpSortDialog()
        binding.sortTitle.setOnClickListener { dialog.show() }
        // The filter's options are a category's: a list without one (a brand's) has no filter
        binding.filterButton.isVisible = !categories.isNullOrEmpty()
        binding.filterButton.setOnClickListener { openFilter() }

        viewLifecycleOwner.lifecycleScope.launch {
            // A new list replaces the one being shown, whose submission is cancelled.
            viewModel.productsState.collectLatest {
                if (it is Resource.Success) adapter.submitData(it.data as PagingData<Product>)
                else if (it is Resource.Error) showErrorDialog(it.message.toString())
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedIndex.collect {
                binding.productCount.isVisible = it >= 0
                binding.productCount.text = getString(R.string.products_found, it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty text shows only once loading ended with no product at all.
            adapter.loadStateFlow.collectLatest {
                binding.empty.isVisible = it.refresh is LoadState.NotLoading &&
                    it.append.endOfPaginationReached && adapter.itemCount == 0
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sortState.collect {
                if (it is Resource.Success) showSorts(it.data as List<Sort>)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.subCategoriesState.collect {
                if (it is Resource.Success) showSubCategories(it.data as List<Category>)
            }
        }
    }

    /** One crumb per level of the trail; tapping one goes back to that level. */
    private fun setUpBreadCrumbs() {
        binding.imgMainCategory.setOnClickListener {
            // Back to the subcategory screen the trail started from, else one screen per crumb.
            if (findNavController().popBackStack(R.id.subcategoryFragment, true)) {
                BreadCrumbs.breadCrumbs.clear()
            } else {
                val size = BreadCrumbs.breadCrumbs.toList().size
                for (i in 0 until size) {
                    BreadCrumbs.clear()
                    findNavController().popBackStack()
                }
            }
        }
        for (crumb in BreadCrumbs.breadCrumbs.toList()) {
            val view = TextView(requireContext()).apply {
                text = crumb.name
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_right, 0, 0, 0)
                setOnClickListener {
                    // Go back once for every crumb after the tapped one.
                    val index = BreadCrumbs.breadCrumbs.toList().indexOf(crumb)
                    val size = BreadCrumbs.breadCrumbs.toList().size - (index + 1)
                    for (i in 0 until size) {
                        BreadCrumbs.clear()
                        findNavController().popBackStack()
                    }
                }
            }
            binding.layoutCrumb.addView(view)
        }
    }

    private fun setUpSortDialog() {
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sortBinding = RegionSortDialogBinding.inflateSort(layoutInflater)
        dialog.setContentView(sortBinding.root)
        val sortAdapter = SortAdapter(sortViews)
        sortBinding.itemsList.adapter = sortAdapter
        sortAdapter.listener = SortOptionClickListener(this, sortAdapter)
    }

    /** The sorts from the server; the one the list was opened with, else the first, is chosen. */
    private fun showSorts(sorts: List<Sort>) {
        sortViews.clear()
        sortViews.addAll(sorts)
        if (sortViews.isEmpty()) return
        selectedSortIndex = sortViews.indexOfFirst { it.key == sortKey }.coerceAtLeast(0)
        sortViews.forEachIndexed { i, sort -> sort.isEnabled = i == selectedSortIndex }
        binding.sortTitle.text = sortViews[selectedSortIndex].name
    }

    /** Up to four chips; a longer list shows three and a "more" chip that expands it. */
    private fun showSubCategories(list: List<Category>) {
        val visible = ArrayList(list)
        categoryAdapter.visibleCategories = visible
        if (list.size > 4) {
            categoryAdapter.expandState = 2
            visible.add(3, categoryAdapter.createMoreItem())
        } else {
            categoryAdapter.expandState = 0
        }
        binding.rvCategories.isVisible = list.isNotEmpty()
        categoryAdapter.submitList(visible)
    }

    /** The filter dialog for the first category, with the current price bounds. */
    private fun openFilter() {
        val filterFragment = FilterFragment()
        filterFragment.arguments = Bundle().apply {
            putInt("category_id", categories!![0])
            // A missing price bound is sent as 0.
            putLong("min_price", minPrice ?: 0L)
            putLong("max_price", maxPrice ?: 0L)
            putSerializable("onBackToProductsFromFilter", OpenFilterCallback(this@ProductListByCategoryFragment))
        }
        filterFragment.show(childFragmentManager, "FilterFragment")
    }

    /** Switches between the gallery and the mosaic layout and goes back to the top. */
    private fun toggleOrientation() {
        orientation = if (orientation == Orientation.Gallery) Orientation.Mosaic else Orientation.Gallery
        adapter.orientation = orientation
        binding.recyclerView.layoutManager = if (orientation == Orientation.Gallery) managerLinear else managerGrid
        binding.recyclerView.scrollToPosition(0)
        binding.orientationButton.setImageResource(
            if (orientation == Orientation.Gallery) R.drawable.ic_column_gallery else R.drawable.ic_column_mosaic
        )
    }

    override fun onDestroyView() {
        bannerHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
