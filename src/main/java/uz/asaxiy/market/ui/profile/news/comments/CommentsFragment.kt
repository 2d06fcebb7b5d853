/*
 * Shows the comments of one news item in a paged list: onCreate starts loading by id through
 * CommentsViewModel, and onViewCreated feeds each Success page set from its state to a
 * CommentsAdapter, ignoring other states.
 */
package uz.asaxiy.market.ui.profile.news.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.news.Comment
import uz.asaxiy.market.App
import app.ui.binding.FragmentCommentsBinding
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.utill.Resource

class CommentsFragment : BindingFragment<FragmentCommentsBinding>() {

    private var newsId : Int? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by viewModels<CommentsViewModel>{ factory }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the bundle has no "id" key, so newsId is non-null whenever
            // arguments exist.
            newsId = it.getInt("id")
        }
        // Injection must come before viewModel is first read, because its lazy delegate uses
        // factory at that moment.
        App.appComponent.inject(this)
        newsId?.let { viewModel.comments(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = CommentsAdapter()
        binding.rv.adapter = adapter

        // The state flow replays its latest value, so a recreated view gets the current pages
        // again; collection stops with the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect {
                when(it){
                    is Resource.Success -> { adapter.submitData(it.data as PagingData<Comment>)
                    }
                    else -> {}
                }
            }
        }

        binding.backBtn.setOnClickListener { findNavController().navigateUp() }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentCommentsBinding
        get() = FragmentCommentsBinding::inflate
}
