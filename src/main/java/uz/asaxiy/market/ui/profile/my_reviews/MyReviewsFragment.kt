/*
 * Shows the user's reviews as three pages in a pager whose page is picked from a dropdown list,
 * not by swiping. The view-model factory is taken from the app component in onCreate, before the
 * lazy view model is first read. Loading of pending reviews starts once the view exists. The
 * dropdown labels are rebuilt on each resume, and their order decides which page each label opens.
 */
package uz.asaxiy.market.ui.profile.my_reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import app.ui.binding.FragmentMyReviewsBinding
import uz.asaxiy.market.utils.BindingFragment

class MyReviewsFragment : BindingFragment<FragmentMyReviewsBinding>() {

    /**
     * Assigned in onCreate; reading viewModel before then would hit an uninitialised property.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: MyReviewsViewModel by viewModels { factory }

    lateinit var arrayAdapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backBtn.setOnClickListener { requireActivity().onBackPressed() }

        binding.viewPager.adapter = ReviewsPagerAdapter(childFragmentManager, lifecycle)
        // The clicked list position is used directly as the page index, so label 1 (pending) opens
        // page 1.
        binding.autoTxtFragment.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            binding.viewPager.currentItem = position
        }

        // With swiping off, pages change only through the dropdown, so the chosen label and the
        // visible page stay in step.
        binding.viewPager.isUserInputEnabled = false

        // Tied to the view lifecycle, so the request is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getPendingReviewList()
        }
    }

    override val bindingInflater: (LayoutInflater) -> FragmentMyReviewsBinding
        get() = FragmentMyReviewsBinding::inflate

    override fun onResume() {
        super.onResume()
        // The label order must match the pager's page order, since clicks map position to page.
        arrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_array_adapter,
            listOf(
                getString(R.string.review_history),
                getString(R.string.reviews_pending),
                getString(R.string.questions)
            )
        )
        binding.autoTxtFragment.setAdapter(arrayAdapter)
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
