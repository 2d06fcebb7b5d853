/*
 * Shows a paged weekly products list whose items open the single product screen, with a back
 * button and a shimmer while loading. Data is requested once in onCreate. Each new view then gets
 * the same adapter and two collectors, for adapter load states and for view model state, and both
 * drive showLoading.
 */
package uz.asaxiy.market.ui.home.weekly_products

import app.di.DaggerAppComponent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.ui.binding.FragmentWeeklyProductsBinding
import decoration.SpaceItemDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.dpToPx
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show

class WeeklyProductsFragment : BindingFragment<FragmentWeeklyProductsBinding>() {
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel by viewModels<WeeklyProductsViewModel> { factory }

    /**
     * Lazy and fragment scoped, so it outlives views: each new RecyclerView gets the same adapter
     * and its loaded pages.
     */
    internal val adapter by lazy {
        WeeklyProductsPagingAdapter(
            onItemClick = {
                findNavController().navigate(
                    R.id.singleProductFragment,
                    bundleOf("id" to it.id, "discountTill" to it.discountTill),
                )
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before viewModel is first read on the next line, since the viewModels lazy
        // calls this lateinit factory.
        factory = (App.appComponent as DaggerAppComponent).viewModelFactory()
        // Called in onCreate rather than onViewCreated, so returning from the back stack, which
        // recreates only the view, does not request again.
        viewModel.getWeeklyProducts()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvWeeklyProducts.adapter = adapter
        binding.rvWeeklyProducts.addItemDecoration(
            SpaceItemDecoration(requireContext().dpToPx(16f).toInt())
        )
        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
        // Both coroutines use the view lifecycle scope, so they stop when the view is destroyed
        // and restart with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                showLoading(it.refresh is LoadState.Loading)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(ResourceCollector(this@WeeklyProductsFragment))
        }
    }

    internal fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.shimmer.startShimmer()
            binding.shimmer.show()
            binding.rvWeeklyProducts.makeInvisible()
            binding.toolbar.makeInvisible()
        } else {
            binding.shimmer.stopShimmer()
            binding.shimmer.makeInvisible()
            binding.rvWeeklyProducts.show()
            binding.toolbar.show()
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentWeeklyProductsBinding
        get() = WeeklyProductsBindingInflater
}
