/*
 * Bottom sheet fragment that loads the Plus feature list through AsaxiyPlusViewModel and shows it
 * in a RecyclerView, with a shimmer placeholder while loading. onCreate builds the ViewModel
 * factory, and onCreateView inflates the binding. onViewCreated then starts the request, wires the
 * subscribe button and collects plusFeaturesFlow to switch between the shimmer and the list. The
 * dialog itself is created with the sheet style and a show listener that opens it fully expanded.
 */
package uz.asaxiy.market.ui.profile.plus.main

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import app.ui.binding.PlusBottomSheetBinding
import adapters.PlusFeaturesAdapter
import uz.asaxiy.domain.profile.dto.plus.PlusFeatures
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.delivery_point.SwitchClickListener2
import uz.asaxiy.market.ui.profile.plus.AsaxiyPlusViewModel
import uz.asaxiy.utill.Resource

class PlusFragmentBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreate; the lazy viewModel reads it on first access, so touching viewModel before
     * onCreate makes this lateinit throw.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by viewModels<AsaxiyPlusViewModel> { factory }
    private var binding: PlusBottomSheetBinding? = null
    private val adapter by lazy { PlusFeaturesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.component.buildViewModelFactories()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlusBottomSheetBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getPlusFeatures()
        binding!!.rvPlusFeatures.adapter = adapter

        binding!!.btnSubscribe.setOnClickListener(SwitchClickListener2(this,17))

        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.plusFeaturesFlow.collect {
                when (it) {
                    Resource.Loading -> {
                        binding!!.shimmerLayout.startShimmer()
                        binding!!.shimmerLayout.visibility = View.VISIBLE
                        binding!!.rvPlusFeatures.visibility = View.GONE
                    }
                    is Resource.Success -> {
                        binding!!.shimmerLayout.stopShimmer()
                        binding!!.shimmerLayout.visibility = View.GONE
                        binding!!.rvPlusFeatures.visibility = View.VISIBLE
                        // Only this branch feeds the adapter; the data is cast to
                        // List<PlusFeatures> before it is submitted.
                        adapter.submitList(it.data as List<PlusFeatures>)
                    }
                    is Resource.Error -> {
                        // On error the shimmer is hidden and the list is shown without new data,
                        // so it keeps whatever it held before.
                        binding!!.shimmerLayout.stopShimmer()
                        binding!!.shimmerLayout.visibility = View.GONE
                        binding!!.rvPlusFeatures.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the same style that getTheme returns, and the show listener expands the sheet fully
        // once it appears.
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        dialog.setOnShowListener(PlusSheetExpandListener())
        return dialog
    }
}
