/*
 * onCreate asks the activity-scoped view model for the user's level and the list of levels, and
 * two view-scoped collectors render them. The user's level also goes into
 * viewModel.userInstallmentLevel and into the adapter's current degree and progress. A tap starts
 * openLevel on the view's scope. openLevel waits until the user's level has finished loading,
 * records the selected level and navigates with a flag telling the details screen whether that
 * level is in progress.
 */
package uz.asaxiy.market.ui.profile.installment_level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentInstallmentLevelsBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uz.asaxiy.domain.murobaha.dto.level.list.InstallmentLevel
import uz.asaxiy.domain.murobaha.dto.level.my.UserInstallmentLevel
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.capitalize

/**
 * The customer levels: the user's level with its progress towards the next, then every level with
 * medals up to the user's; a level opens its details. The view model is the activity's, so the
 * details screen sees the chosen level and the user's.
 */
class InstallmentLevelsFragment : BindingFragment<FragmentInstallmentLevelsBinding>() {

    /**
     * Set in onCreate before the view model is first touched, because activityViewModels builds it
     * lazily with this factory.
     */
    lateinit var factory: ViewModelProvider.Factory
    private val viewModel: InstallmentLevelsViewModel by activityViewModels { factory }
    private val adapter = ClientDegreeAdapter()

    override val bindingInflater: (LayoutInflater) -> FragmentInstallmentLevelsBinding
        get() = FragmentInstallmentLevelsBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
        viewModel.getUserInstallmentLevel()
        // Requested in onCreate only; a recreated view shows whatever the shared view model
        // already holds.
        viewModel.installmentLevels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backBtn.setOnClickListener { findNavController().popBackStack() }
        binding.rv.adapter = adapter
        // Launched on the view's lifecycle scope, so a tap still waiting is cancelled if the view
        // goes away.
        adapter.onItemClick = { level -> viewLifecycleOwner.lifecycleScope.launch { openLevel(level) } }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.userLevelState.collect {
                if (it is Resource.Success) {
                    val mine = it.data as UserInstallmentLevel
                    // Kept on the shared view model for the details screen to read.
                    viewModel.userInstallmentLevel = mine
                    binding.currentLevel.text = mine.degreeName?.capitalize()
                    // A missing degree id becomes 0 and a missing next level gives progress 0.0.
                    // Only the adapter's fields changed, not the list, so every row is redrawn.
                    adapter.currentDegreeId = mine.degreeId ?: 0
                    adapter.currentProgress = mine.nextDegreeData?.progressPercent ?: 0.0
                    adapter.notifyDataSetChanged()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.installmentLevelsState.collect {
                when (it) {
                    is Resource.Loading -> binding.progressBar.visibility = View.VISIBLE
                    is Resource.Error -> {
                        binding.progressBar.visibility = View.GONE
                        showErrorDialog(it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.progressBar.visibility = View.GONE
                        @Suppress("UNCHECKED_CAST")
                        adapter.submitList(it.data as List<InstallmentLevel>)
                    }
                }
            }
        }
    }

    /**
     * The next level is the one in progress; its details show how far the user is, so a level
     * tapped before the user's level has come opens once it has.
     */
    private suspend fun openLevel(level: InstallmentLevel) {
        // Suspends until the user's level is a success or an error.
        val mine = viewModel.userLevelState.first { it !is Resource.Loading }
        // Stored on the shared view model before navigating, so the details screen finds it there.
        viewModel.setSelectedInstallment(level)
        // If the user's level failed, the right side is null, so no level with a non-null degreeId
        // counts as in progress. When the next level is 3, tapping level 3 passes true and tapping
        // level 4 passes false.
        val inProgress = level.degreeId == (mine as? Resource.Success)?.data?.nextDegreeData?.degreeId
        findNavController().navigate(R.id.installmentLevelDetailFragment, bundleOf("curProgress" to inProgress))
    }
}
