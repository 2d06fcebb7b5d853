/*
 * Shows a paged list from the view model's myQuestionsState, with a loader and an empty view
 * driven by the adapter's load states. onCreate takes the view model factory from the app
 * component; this must run before the view model is first read in onViewCreated. Two coroutines
 * bound to the view lifecycle run side by side: one feeds paging data into the adapter, the other
 * toggles the loader, list and empty views.
 */
package uz.asaxiy.market.ui.profile.my_reviews.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.viewbinding.ViewBinding
import decoration.SpacingItemDecoration as SpacingItemDecoration2
import app.di.DaggerAppComponent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import app.ui.binding.FragmentQuestionBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsViewModel
import uz.asaxiy.market.utils.BindingFragment

class QuestionFragment : BindingFragment<FragmentQuestionBinding>() {

    lateinit var factory: ViewModelProvider.Factory
    /**
     * The viewModels delegate is lazy and reads factory only on first access, so touching
     * viewModel before onCreate throws for the uninitialised lateinit.
     */
    private val viewModel: MyReviewsViewModel by viewModels { factory }
    val adapter by lazy { PendingQuestionAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = (App.appComponent as DaggerAppComponent).viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The index -1 appends the 16dp spacing decoration after any already on the list.
        binding.rv.addItemDecoration(SpacingItemDecoration2(dpToPx(16, resources.displayMetrics), 1), -1)
        binding.rv.adapter = adapter

        adapter.onItemClick = {

        }

        // Launching in the view lifecycle scope cancels collection when the view is destroyed, so
        // the binding is never used after teardown.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.myQuestionsState.collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.Loading) {
                    binding.loader.layoutLoading.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the list's layout space while the refresh
                    // runs.
                    binding.rv.visibility = View.INVISIBLE
                } else {
                    binding.loader.layoutLoading.visibility = View.INVISIBLE
                    binding.rv.visibility = View.VISIBLE
                }

                // Empty state only once loading finished with no items and nothing more to append
                binding.emptyLayout.visibility =
                    if (loadStates.refresh is LoadState.NotLoading && adapter.itemCount == 0 && loadStates.append.endOfPaginationReached)
                        // For example, a finished refresh with zero items while append still
                        // reports more pages keeps the empty view hidden.
                        View.VISIBLE
                    else View.GONE
            }
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentQuestionBinding
        get() = FragmentQuestionBinding::inflate
}
