/*
 * Shows one news item, loading it as soon as the fragment is created and filling the title, date
 * and text when the view model's state turns to success. A second stream, events, drives the
 * comment box: while a comment goes out, the send button gives way to a spinner, and the button
 * comes back whether the send succeeds or fails. newsId is read once in onCreate and feeds the
 * load, the comments link and submitComment; without it nothing loads and neither button acts.
 */
package uz.asaxiy.market.ui.profile.news.single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentNewsSingleBinding
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.news.News
import uz.asaxiy.domain.profile.dto.news.NewsAddCommentReq
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show
import uz.asaxiy.utill.showFragmentToast

/** One news item (argument "id"), a link to its comments and a box to comment on it. */
class NewsSingleFragment : BindingFragment<FragmentNewsSingleBinding>() {

    /**
     * Read lazily by the viewModels delegate the first time viewModel is used, so it must be
     * assigned before then; reading viewModel earlier fails on the unset lateinit, which is why
     * onCreate sets this first.
     */
    lateinit var factory: ViewModelProvider.Factory

    val viewModel: NewsSingleViewModel by viewModels { factory }

    var newsId: Int? = null

    override val bindingInflater: (LayoutInflater) -> FragmentNewsSingleBinding
        get() = FragmentNewsSingleBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With an arguments bundle that lacks "id", getInt gives 0, so newsId becomes 0 rather
        // than staying null.
        arguments?.let { newsId = it.getInt("id") }
        factory = App.appComponent.viewModelFactory()
        // Runs once per fragment instance, not on each view creation, so coming back from the
        // comments screen does not load the item again.
        newsId?.let { id -> viewModel.viewModelScope.launch { viewModel.singleNewsAction(id) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.commentsBtn.setOnClickListener {
            newsId?.let { id ->
                val bundle = Bundle()
                bundle.putInt("id", id)
                findNavController().navigate(R.id.commentsFragment, bundle, null)
            }
        }
        binding.sendBtn.setOnClickListener { submitComment(this) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so collection stops when the view is
            // destroyed and starts again with each new view.
            viewModel.state.collect {
                when (it) {
                    is Resource.Loading -> binding.progress.show()
                    is Resource.Error -> {
                        binding.progress.hide()
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.progress.hide()
                        // Success is taken to carry a News; Idle and ErrorState fall to the empty
                        // else.
                        val news = it.data as News
                        binding.title.text = news.title
                        binding.date.text = news.date
                        binding.description.text = news.description
                    }
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.sendBtn.makeInvisible()
                        binding.sendProgress.show()
                    }
                    is Resource.Error -> {
                        binding.sendProgress.makeInvisible()
                        binding.sendBtn.show()
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.sendProgress.makeInvisible()
                        binding.sendBtn.show()
                        // The box is cleared only on success, so after an error the typed text
                        // stays for another try.
                        binding.commentEt.setText("")
                        showFragmentToast(getString(R.string.comment_sent))
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /** Sends the comment box's text as a comment on this news item. */
        @JvmStatic
        fun submitComment(fragment: NewsSingleFragment) {
            // The text is trimmed, so "  thanks " goes out as "thanks".
            val id = fragment.newsId ?: return
            val req = NewsAddCommentReq(fragment.binding.commentEt.text.toString().trim())
            fragment.viewModel.viewModelScope.launch { fragment.viewModel.addCommentAction(id, req) }
        }
    }
}
