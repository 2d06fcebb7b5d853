/*
 * Searches products by typed text. loadProducts turns searchText and the chosen sort into a
 * first-page request for the fragment's own view model, whose products flow fills the paged
 * adapter; blank text never reaches the view model and only empties the list. The text watcher and
 * the scroll, product and sort listeners are separate classes built with the fragment, and
 * viewModel() and binding() expose what they ask for. searchText, orientation and sortPosition are
 * fragment fields, so a rebuilt view gets its text and layout back.
 */
package uz.asaxiy.market.ui.home.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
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
import app.ui.binding.SearchBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sorting.SortAdapter
import uz.asaxiy.domain.home.product_list.dto.product_list.ProductListRequest
import uz.asaxiy.domain.home.product_list.dto.sort.Sort
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.products_by_category.adapters.Orientation
import uz.asaxiy.market.ui.home.products_by_category.adapters.ProductListByCategoryAdapter
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.hideKeyboard
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText

/**
 * Search: the products whose names match the typed text, paged, in the chosen sort order, as a
 * gallery or a mosaic; products can be added to the basket, liked and compared from the list.
 */
class SearchFragment : BindingFragment<SearchBinding>() {

    /**
     * Set in onCreate from the app component, before viewModel is first read.
     */
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment, unlike the category list's activity-wide model.
     */
    val viewModel: SearchViewModel by viewModels { factory }

    /** The view model and the views, as the list's listeners ask for them. */
    fun viewModel() = viewModel

    fun binding() = binding

    /**
     * Created on first use and kept by the fragment across rebuilt views.
     */
    val adapter by lazy { ProductListByCategoryAdapter(requireContext(), App.isLargeScreen, requireActivity()) }
    lateinit var managerGrid: GridLayoutManager
    lateinit var managerLinear: LinearLayoutManager
    var orientation = Orientation.Mosaic
    /**
     * The position toggleOrientation scrolls back to; it starts at 0.
     */
    var firstVisibleItem = 0

    /** The text the list was last loaded for. */
    var searchText = ""
    lateinit var dialog: BottomSheetDialog
    val sortViews = ArrayList<Sort>()
    /**
     * Index into sortViews of the chosen sort; loadProducts reads its key.
     */
    var sortPosition = 0

    /**
     * A Lazy object rather than a delegate, so onDestroyView can check isInitialized and never
     * creates a Handler just to clear it.
     */
    val handler = lazy { Handler(Looper.getMainLooper()) }
    var lastProductId = -1

    override val bindingInflater: (LayoutInflater) -> SearchBinding
        get() = SearchBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory must be set before viewModel.sort() touches the lazy view model.
        factory = App.appComponent.viewModelFactory()
        // Sorts arrive through sortState, which is collected in onViewCreated.
        viewModel.sort()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        managerGrid = GridLayoutManager(requireContext(), 2)
        managerLinear = LinearLayoutManager(requireContext())
        adapter.orientation = orientation
        binding.recyclerView.layoutManager = if (orientation == Orientation.Gallery) managerLinear else managerGrid
        binding.recyclerView.adapter = adapter
        adapter.listener = SearchProductListener(this)
        binding.recyclerView.addOnScrollListener(SearchScrollListener(this))
        binding.fab.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
        binding.orientationButton.setOnClickListener { toggleOrientation() }

        // Set before the watcher is attached on the next line, so restoring the text into a
        // rebuilt view does not trigger it.
        binding.searchView.setText(searchText)
        binding.searchView.addTextChangedListener(SearchTextWatcher(this))
        binding.searchView.setOnClickListener(SearchFocusClickListener())
        // Done clears the focus, closes the keyboard and consumes the action; any other action
        // returns false and gets the default handling.
        binding.searchView.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                textView.clearFocus()
                hideKeyboard(requireContext(), binding.searchView)
                true
            } else false
        }
        // With text the first tap clears it; on an empty field it leaves the screen.
        binding.backBtn.setOnClickListener {
            // The text is trimmed, so a field of spaces counts as empty and the tap leaves the
            // screen.
            if (binding.searchView.getTrimmedText().isNotEmpty()) binding.searchView.setText("")
            else findNavController().navigateUp()
        }
        // The field takes the focus and the keyboard opens as the screen shows.
        binding.searchView.post {
            // Posted so it runs after the view is attached and laid out.
            binding.searchView.requestFocus()
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.showSoftInput(binding.searchView, InputMethodManager.SHOW_IMPLICIT)
        }

        // The sort sheet is built per view, with SortAdapter over the shared sortViews list.
        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val sortBinding = RegionSortDialogBinding.inflateSort(layoutInflater)
        dialog.setContentView(sortBinding.root)
        val sortAdapter = SortAdapter(sortViews)
        sortBinding.itemsList.adapter = sortAdapter
        sortAdapter.listener = SortSelectListener(this, sortAdapter)
        binding.sortTitle.setOnClickListener { dialog.show() }

        viewLifecycleOwner.lifecycleScope.launch {
            // A new list replaces the one being shown, whose submission is cancelled.
            viewModel.productsState.collectLatest {
                // Only successes are submitted; other states leave the list unchanged.
                if (it is Resource.Success) adapter.submitData(it.data as PagingData<Product>)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sortState.collect {
                if (it is Resource.Success) {
                    sortViews.clear()
                    // Null data counts as no sorts.
                    sortViews.addAll(it.data ?: listOf())
                    // Every new answer selects the first sort and resets sortPosition, whatever
                    // was chosen before; an empty answer changes neither the title nor the
                    // position.
                    sortViews.firstOrNull()?.let { first ->
                        sortPosition = 0
                        first.isEnabled = true
                        binding.sortTitle.text = first.name
                    }
                    // The whole sheet is redrawn after the list is refilled.
                    sortAdapter.notifyDataSetChanged()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty text shows only once a search ended with no product at all.
            adapter.loadStateFlow.collectLatest {
                // Blank text hides it even when the list is empty, e.g. right after the field is
                // cleared.
                binding.empty.isVisible = searchText.isNotBlank() && it.refresh is LoadState.NotLoading &&
                    it.append.endOfPaginationReached && adapter.itemCount == 0
            }
        }
    }

    /**
     * Loads the products for the current text and sort; blank text shows nothing. The list goes
     * back to the top unless [skipAnimationAndScroll].
     */
    fun loadProducts(skipAnimationAndScroll: Boolean) {
        // Blank covers both empty and spaces-only text.
        if (searchText.isBlank()) {
            // Submitted in the view's lifecycle scope; the view model keeps its last request.
            viewLifecycleOwner.lifecycleScope.launch { adapter.submitData(PagingData.empty()) }
            return
        }
        // A sortPosition out of range, as before sorts load, makes getOrNull return null, so the
        // empty sort key is used.
        viewModel.setProductListRequest(buildRequest(searchText, sortViews.getOrNull(sortPosition)?.key ?: ""))
        if (!skipAnimationAndScroll) binding.recyclerView.scrollToPosition(0)
    }

    /** Switches between the gallery and the mosaic layout, keeping the first visible product. */
    private fun toggleOrientation() {
        orientation = if (orientation == Orientation.Gallery) Orientation.Mosaic else Orientation.Gallery
        adapter.orientation = orientation
        binding.recyclerView.layoutManager = if (orientation == Orientation.Gallery) managerLinear else managerGrid
        // Returns to the recorded first visible position rather than the top.
        binding.recyclerView.scrollToPosition(firstVisibleItem)
        binding.orientationButton.setImageResource(
            if (orientation == Orientation.Gallery) R.drawable.ic_column_gallery else R.drawable.ic_column_mosaic
        )
    }

    override fun onDestroyView() {
        if (handler.isInitialized()) handler.value.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * buildRequest needs no fragment instance; it gives page 1 of size 10 with no category, brand,
     * price or flag filter.
     */
    companion object {
        /** The search field's state before anything is typed. */
        const val INITIAL_STATE = 0

        /** A search for [text] in the sort order [sortKey], from the first page. */
        fun buildRequest(text: String, sortKey: String) = ProductListRequest(
            categories = listOf(),
            brands = listOf(),
            options = null,
            searchKey = text,
            sortBy = sortKey,
            maxPrice = null,
            minPrice = null,
            isNew = false,
            isDiscount = false,
            isInstallment = false,
            page = 1,
            pageSize = 10,
        )
    }
}
