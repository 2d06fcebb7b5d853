/*
 * Shows a side-by-side comparison of the products stored for one category. Product ids are read
 * from CompareStore and requested through ProfileViewModel, and the resulting categories are drawn
 * into two lists: products, and a characteristic matrix. onCreate sets up the factory, reads the
 * category id and asks for the list. onViewCreated wires the clicks, collects profileState and
 * attaches the adapters, then asks again unless a load is running. Removing, clearing and
 * favouriting act on CompareStore or the view model, and removing and clearing then reload, so the
 * screen is redrawn from the next state emission.
 */
package uz.asaxiy.market.ui.profile.compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewbinding.ViewBinding
import compare.CompareStore
import app.di.DaggerAppComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.compare.model.ProductCategory
import uz.asaxiy.domain.compare.model.ProductItem
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentCompareBinding
import uz.asaxiy.market.ui.profile.ProfileViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.checkAuthorization
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class CompareFragment : BindingFragment<FragmentCompareBinding>() {
    /**
     * Assigned in onCreate before viewModel is first read. The viewModels delegate is lazy, so
     * reading viewModel before that point would hit an uninitialized lateinit.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: ProfileViewModel by viewModels { factory }

    private val productAdapter by lazy {
        CompareProductAdapter()
    }
    private val characterAdapter by lazy {
        CompareCategoryAdapter()
    }

    private var categoryId: Int? = null
    /**
     * Set once the screen has asked to navigate up, so later Success emissions that also miss the
     * category do not pop the back stack again. Nothing in this class resets it.
     */
    private var navigationPending = false
    val productIds = ArrayList<Int>()

    override val bindingInflater: (LayoutInflater) -> ViewBinding
        get() = FragmentCompareBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = App.appComponent as DaggerAppComponent
        factory = appComponent.viewmodelFactories()
        // When arguments exist but hold no "cat_id", getInt returns 0. When there are no arguments
        // at all, categoryId stays null.
        categoryId = arguments?.getInt("cat_id")
        // Starts loading before the view exists. The result is held in profileState until the
        // observer attaches.
        refreshCompareList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupObservers()
        initAdapters()
        
        // Reload unless a request is already in progress
        if (viewModel.profileState.value != Resource.Loading) {
            refreshCompareList()
        }
    }

    private fun setupClickListeners() {
        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.clearButton.setOnClickListener {
            // Empties the store and the adapters right away, then reloads so the view model's
            // state matches the now empty store.
            CompareStore.clear(requireContext())
            productAdapter.setProducts(emptyList())
            characterAdapter.setCategories(emptyList())
            binding.emptyView.isVisible = true
            setContentVisible(false)
            refreshCompareList()
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle and stops when the view is destroyed.
            // collectLatest cancels handling of an older state when a newer one arrives.
            viewModel.profileState.collectLatest { state ->
                when (state) {
                    is Resource.Loading -> {
                        // Only show progress while no products are listed
                        if (productAdapter.items.size == 0) {
                            setProgressVisible(true)
                            setContentVisible(false)
                        }
                    }

                    is Resource.Success<*> -> {
                        setProgressVisible(false)
                        
                        val categories = state.data as List<ProductCategory>
                        // Only the category whose id equals categoryId is shown; other categories
                        // in the result are ignored.
                        val category = categories.find { it.categoryId == categoryId }
                        
                        if (category == null) {
                            // Navigate back once if the category is not found
                            if (!isRemoving && !navigationPending) {
                                // Set before navigateUp so that a re-entrant emission cannot
                                // navigate a second time.
                                navigationPending = true
                                findNavController().navigateUp()
                            }
                        } else {
                            // Update products
                            val products = category.items
                            if (products.isEmpty()) {
                                setContentVisible(false)
                            }
                            
                            productIds.addAll(products.map { it.id })
                            productAdapter.setProducts(products)

                            // Build property matrix
                            val properties = buildPropertyMatrix(products)
                            // Rows are built in the same product order as productAdapter, so value
                            // i in each row belongs to product i.
                            characterAdapter.setCategories(properties)
                            
                            // Show/hide empty view based on whether properties exist
                            binding.emptyView.isVisible = properties.isEmpty()
                        }
                        setContentVisible(true)
                    }

                    is Resource.Error -> {
                        setProgressVisible(false)
                        setContentVisible(false)
                        showErrorDialog(state.message.toString())
                    }
                }
            }
        }
    }

    private fun initAdapters() {
        binding.productListView.apply {
            itemAnimator = DefaultItemAnimator()
            adapter = productAdapter
        }
        
        // Removal goes through the store, and the list refreshes only when the reload emits a new
        // Success.
        productAdapter.onRemoveClick = { item ->
            CompareStore.remove(requireContext(), item.id)
            refreshCompareList()
        }

        productAdapter.onFavouriteClick = { item, add, binding ->
            if (checkAuthorization()) {
                viewModel.addFavourite(item.id, add)
                // The adapter marks the item as favourite immediately, without waiting for
                // addFavourite to finish. Both calls are skipped when checkAuthorization returns
                // false.
                productAdapter.setFavouriteProduct(item, binding)
            }
        }

        productAdapter.onItemClick = { product ->
            findNavController().navigate(
                R.id.singleProductFragment,
                Bundle().apply {
                    putInt("id", product.id)
                }
            )
        }

        binding.compareListView.adapter = characterAdapter
    }

    /**
     * Keys keep their first-seen order, because toSet keeps insertion order. For example, products
     * A{color=red, size=M} and B{color=blue} give the rows color→[red, blue] and size→[M, ——]. If
     * one product repeats a key, lastOrNull keeps that key's last value.
     */
    private fun buildPropertyMatrix(products: List<ProductItem>): List<CompareCharacterModel> {
        // Collect unique property keys
        val propertyKeys = products.flatMap { product ->
            product.characteristics.map { it.key }
        }.toSet()

        // Build value matrix for each property
        val propertyMatrix = propertyKeys.associateWith { key ->
            products.map { product ->
                product.characteristics
                    .lastOrNull { it.key == key }
                    ?.value
                    ?: "——" // Placeholder for missing values
            }
        }

        // Convert to list of models
        return propertyMatrix.entries
            .map { (key, values) ->
                CompareCharacterModel(propertyKey = key, values = values)
            }
    }

    /**
     * Stored ids are strings, and any that do not parse as Int are dropped. For example,
     * ["12","x","7"] becomes [12, 7]. Both onCreate and the remove and clear handlers call this.
     */
    fun refreshCompareList() {
        viewModel.getCompareList(
            CompareStore.ids.mapNotNull(String::toIntOrNull),
            false
        )
    }

    private fun setProgressVisible(visible: Boolean) {
        // These helpers may be called when no view exists; touching binding then would fail, so
        // they do nothing.
        if (view == null) return
        binding.progressBar.isVisible = visible
    }

    private fun setContentVisible(visible: Boolean) {
        // Uses the same null-view guard as setProgressVisible, for the same reason.
        if (view == null) return
        binding.compareListView.isVisible = visible
        binding.productListView.isVisible = visible
        binding.clearButton.isVisible = visible
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
