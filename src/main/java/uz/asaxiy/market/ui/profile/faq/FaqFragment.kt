/*
 * Screen that lists FAQ entries supplied by ProfileViewModel. onCreate assigns the factory before
 * the lazily created view model is first read, then starts the load. onViewCreated builds the
 * adapter and collects faqState for as long as the view lives. Loading shows the spinner, Error
 * hides it and opens a dialog, and Success hides it and replaces the adapter's list.
 */
package uz.asaxiy.market.ui.profile.faq

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import decoration.SpacingItemDecoration
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.faq.Faq
import uz.asaxiy.market.App
import uz.asaxiy.market.databinding.FragmentFaqBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.ui.profile.ProfileViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class FaqFragment : BindingFragment<FragmentFaqBinding>() {
    /**
     * Must be assigned before viewModel is first read, because the viewModels delegate calls this
     * lambda on that first access.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: ProfileViewModel by viewModels {
        factory
    }
    lateinit var adapter: FaqAdapter

    override val bindingInflater: (LayoutInflater) -> FragmentFaqBinding
        get() = FragmentFaqBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.buildViewModelFactories()
        // Runs in onCreate rather than onViewCreated, so recreating only the view does not request
        // the list again.
        viewModel.faq()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        adapter = FaqAdapter()
        binding.rv.adapter = adapter
        // Spacing between items is 16 dp, converted to pixels with the current display metrics.
        binding.rv.addItemDecoration(SpacingItemDecoration(16.dpToPx(resources.displayMetrics)))
        // Collection is bound to the view's lifecycle, so it stops when the view is destroyed and
        // binding is no longer touched.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.faqState.collect {
                if (it is Resource.Loading) {
                    binding.loader.layoutLoading.visibility = View.VISIBLE
                } else if (it is Resource.Error) {
                    binding.loader.layoutLoading.visibility = View.INVISIBLE
                    showErrorDialog(it.message.toString())
                } else if (it is Resource.Success) {
                    binding.loader.layoutLoading.visibility = View.INVISIBLE
                    val data = (it.data as List<Faq>)
                    // Success replaces the whole list instead of appending to it, so repeated
                    // emissions never duplicate entries.
                    adapter.items.clear()
                    adapter.items.addAll(data)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
