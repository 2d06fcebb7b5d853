/*
 * Shows the root category list, backed by a view model scoped to the hosting activity, so loaded
 * data outlives this fragment. Injection in onCreate must run before the view model is first read,
 * because the delegate needs the injected factory. onViewCreated sets up the list, pull-to-refresh
 * and search tap. It then collects two view model flows: load state swaps a shimmer placeholder
 * with the list and shows an error dialog on failure, while connectivity shows or dismisses a
 * blocking dialog. A screen-view analytics event is logged each time the view is created.
 */
package uz.asaxiy.market.ui.categories

import app.category.CategoryAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import decoration.MarginItemDecoration
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.domain.category.dto.Category
import uz.asaxiy.market.App
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentCategoriesBinding
import app.ui.binding.NoInternetDialogBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.dpToPx
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show2

class CategoriesFragment : BindingFragment<FragmentCategoriesBinding>() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: CategoryViewModel by activityViewModels { factory }
    private lateinit var adapter: CategoryAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
        // Skips the fetch when a successful result is already held, such as on returning to this
        // screen, because the activity-scoped view model keeps its last state.
        if (viewModel.resourceState.value !is Resource.Success) {
            viewModel.fetchRootCategory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.setOnRefreshListener { viewModel.fetchRootCategory() }

        binding.searchView.setOnClickListener {
            (activity as MainActivity).switchToSearch()
        }

        adapter = CategoryAdapter()
        binding.rv.adapter = adapter

        // Converts 8dp to pixels so item spacing scales with screen density.
        val space = requireContext().dpToPx(8f)
        binding.rv.addItemDecoration(MarginItemDecoration(space))

        adapter.listener = CategoriesClickListener(this)

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops handling of an older state once a newer one arrives. Collection
            // is tied to the view lifecycle, so binding is not touched after the view is
            // destroyed.
            viewModel.resourceState.collectLatest { resource ->
                when (resource) {
                    is Resource.Error -> {
                        // Both Error and Success stop the pull-to-refresh spinner, while Loading
                        // leaves it running.
                        binding.swipeRefresh.isRefreshing = false
                        setLoading(false)
                        showErrorDialog(this@CategoriesFragment, resource.message.toString())
                    }
                    is Resource.Loading -> setLoading(true)
                    is Resource.Success -> {
                        binding.swipeRefresh.isRefreshing = false
                        // Unchecked cast, so the success data must be a list of Category.
                        adapter.submitList(resource.data as List<Category>)
                        setLoading(false)
                    }
                }
            }
        }

        val dialog = AlertDialog.Builder(
            requireContext(),
            R.style.RoundedCornersDialog
        ).create()

        dialog.setView(NoInternetDialogBinding.inflate(layoutInflater).root)

        // Non-cancelable, so only the connectivity collector below can close it.
        dialog.setCancelable(false)

        // Blocks the screen while offline and reloads once the connection is back
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.networkStatus.collect { isConnected ->
                if (isConnected) {
                    // Refetches only if the dialog was showing, so a connected emission at startup
                    // does not repeat the load started in onCreate.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        viewModel.fetchRootCategory()
                    }
                } else {
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            }
        }

        val analytics: FirebaseAnalytics = Firebase.analytics
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, "root_category")
            param(FirebaseAnalytics.Param.SCREEN_CLASS, this::class.simpleName.toString())
        }

    }

    /**
     * true starts the shimmer and hides the refreshable list, and false stops the shimmer and
     * shows the list again.
     */
    private fun setLoading(status: Boolean) {
        if (status) {
            binding.shimmer.startShimmer()
            binding.shimmer.show2()
            binding.swipeRefresh.makeInvisible()
        } else {
            binding.shimmer.stopShimmer()
            binding.shimmer.makeInvisible()
            binding.swipeRefresh.show2()
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentCategoriesBinding
        get() = FragmentCategoriesBinding::inflate

}
