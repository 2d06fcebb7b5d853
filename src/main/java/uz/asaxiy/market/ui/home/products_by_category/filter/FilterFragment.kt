/*
 * A dialog for choosing filter values and a price range for one category's product list, which
 * sends the choice back through a callback taken from its arguments. onCreate reads the category
 * id, prices and callback, sets the factory, and asks the activity-shared view model for that
 * category's filters. onViewCreated pre-fills the price fields, wires the buttons and collects
 * filterErrorState. Each successful result fills the adapter and rebuilds selectedOptions from the
 * checked values. Save returns those options with the typed prices, while cancel returns no
 * options and zero prices.
 */
package uz.asaxiy.market.ui.home.products_by_category.filter

import app.di.DaggerAppComponent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentFilterBinding
import decoration.SpacingItemDecoration
import filter.FilterAdapter
import java.io.Serializable
import kotlinx.coroutines.launch
import uz.asaxiy.domain.home.product_list.dto.filter.Filter
import uz.asaxiy.domain.home.product_list.dto.filter.Option
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryViewModel
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class FilterFragment : DialogFragment() {
    private var categoryId: Int? = null
    private var minPrice: Long = 0
    private var maxPrice: Long = 0
    lateinit var onBackToProducts: OnBackToProductsFromFilter

    lateinit var factory: ViewModelProvider.Factory
    /**
     * The delegate reads factory only on first access, so factory must be assigned before
     * viewModel is touched, as onCreate does.
     */
    val viewModel by activityViewModels<ProductListByCategoryViewModel> { factory }

    var binding: FragmentFilterBinding? = null
    lateinit var adapter: FilterAdapter
    /**
     * Holds one Option per filter that has at least one checked value, and is passed to the save
     * callback by reference.
     */
    val selectedOptions = arrayListOf<Option>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // getInt returns 0 for a missing key, so the -1 fallback below applies only when there
            // are no arguments at all.
            categoryId = getInt("category_id")
            minPrice = getLong("min_price")
            maxPrice = getLong("max_price")
            // The arguments must carry this callback, because both save and cancel call
            // onBackToProducts.
            onBackToProducts =
                getSerializable("onBackToProductsFromFilter") as OnBackToProductsFromFilter
        }

        // This must run before the next line, because viewModel.filter is the first access that
        // reads factory.
        factory = (App.appComponent as DaggerAppComponent).viewModelFactory()
        viewModel.filter(categoryId ?: -1)
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentFilterBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            backButton.setOnClickListener {
                dismiss()
            }

            // Equivalent to minPrice != 0 || maxPrice != 0. With min 0 and max 500 both fields
            // show values, but with both at 0 both stay empty.
            if (minPrice != 0L || minPrice == 0L && maxPrice != 0L) {
                fromPrice.setText(minPrice.toString())
            }
            if (maxPrice != 0L) {
                toPrice.setText(maxPrice.toString())
            }

            filterSaveButton.setOnClickListener {
                // The prices passed back are the ones typed into the price fields; an empty or
                // non-numeric field counts as 0.
                onBackToProducts.onFilterDataSaved(
                    selectedOptions,
                    fromPrice.text.toString().trim().toLongOrNull() ?: 0L,
                    toPrice.text.toString().trim().toLongOrNull() ?: 0L
                )
                dismiss()
            }

            adapter = FilterAdapter(requireContext())
            recyclerView.adapter = adapter

            val from = dpToPx(12, resources.displayMetrics)
            val spacingItemDecoration = SpacingItemDecoration(from, 1, false)
            // An index of -1 appends the decoration after any existing ones.
            recyclerView.addItemDecoration(spacingItemDecoration, -1)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filterErrorState.collect { resource ->
                if (resource !is Resource.Loading) {
                    if (resource is Resource.Error) {
                        showErrorDialog(resource.message.toString())
                    } else if (resource is Resource.Success) {
                        val data = resource.data as List<Filter>

                        // Runs before the adapter update, so a save with no further clicks returns
                        // the values already checked in the loaded data.
                        collectOptions(data)

                        adapter.filters.clear()
                        adapter.filters.addAll(data)
                        adapter.notifyDataSetChanged()
                        adapter.listener = FilterValueCheckListener(data, this@FilterFragment)

                        // Cancel is wired only after a successful load, so it does nothing before
                        // then.
                        binding!!.filterCancelButton.setOnClickListener {
                            onBackToProducts.onFilterDataSaved(arrayListOf(), 0, 0)
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    // Rebuilds the selected options from the values checked in each filter
    fun collectOptions(list: List<Filter>) {
        selectedOptions.clear()

        // For example, a filter with values 3 and 7 checked yields Option(slug, [3, 7]), and a
        // filter with nothing checked adds no Option.
        for (filter in list) {
            val options = arrayListOf<Int>()
            for (value in filter.values) {
                if (value.checked) {
                    options.add(value.id)
                }
            }
            if (options.isNotEmpty()) {
                selectedOptions.add(
                    Option(
                        key = filter.optionsSlug,
                        ids = options
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding, because the fragment can outlive its view.
        binding = null
    }

    /**
     * This is Serializable so that it can travel in the arguments Bundle and be read back with
     * getSerializable.
     */
    interface OnBackToProductsFromFilter : Serializable {
        fun onFilterDataSaved(options: List<Option>, minPrice: Long, maxPrice: Long)
    }
}
