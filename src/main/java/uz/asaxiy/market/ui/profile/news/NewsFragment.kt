/*
 * Shows a paged list of news items and opens a single item when it is tapped. The view model is
 * created from the app's factory and asked to load once in onCreate. In onViewCreated the list
 * gets its adapter and spacing, and the fragment collects the view model's news state. Each
 * success result is handed to the adapter as paging data.
 */
package uz.asaxiy.market.ui.profile.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import em.NewsAdapter
import kotlinx.coroutines.launch
import decoration.SpacingItemDecoration
import uz.asaxiy.domain.profile.dto.news.News
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.FragmentNotificationBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource

class NewsFragment : BindingFragment<FragmentNotificationBinding>() {

    lateinit var factory: ViewModelProvider.Factory

    override val bindingInflater: (LayoutInflater) -> FragmentNotificationBinding
        get() = FragmentNotificationBinding::inflate

    private val viewModel: NewsViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory must be set before the next line touches viewModel, because the viewModels
        // delegate reads it when first accessed; otherwise the lateinit read throws.
        factory = App.appComponent.viewModelFactory()
        // Loading is started here rather than in onViewCreated, so recreating the view does not
        // request it again.
        viewModel.newsAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.apply {
            backBtn.setOnClickListener { findNavController().navigateUp() }
        }

        val adapter = NewsAdapter { news ->
            val bundle = Bundle()
            // A news item with a null id is sent as 0.
            bundle.putInt("id", news.id ?: 0)
            findNavController().navigate(
                R.id.notificationSingleFragment,
                bundle
            )
        }

        binding.rv.adapter = adapter
        val margin = 16.dpToPx(resources.displayMetrics)

        val spacingItemDecoration = SpacingItemDecoration(margin, 1)
        binding.rv.addItemDecoration(spacingItemDecoration)


        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed;
        // Loading and Error states leave the list unchanged.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.newsState.collect {
                when (it) {
                    is Resource.Loading -> {}
                    is Resource.Error -> {}
                    is Resource.Success -> adapter.submitData(it.data as PagingData<News>)
                }
            }
        }



    }




    companion object {
        const val initialValue = 0
    }
}
