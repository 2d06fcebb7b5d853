/*
 * Shows the subscription screen. onCreate builds the view-model factory and requests the plus
 * information and the feature list, and onViewCreated collects four result flows while the view is
 * at least STARTED. The feature flow switches between the loader and the main layout and fills the
 * list. A successful unsubscribe re-requests the profile and shows a toast. A success on
 * murobahaState pops the screen, and the plus information fills in the period text.
 */
package uz.asaxiy.market.ui.profile.plus.main

import adapters.PlusFeaturesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentPlusBinding
import app.di.DaggerAppComponent
import kotlinx.coroutines.launch
import uz.asaxiy.domain.profile.dto.me.Me
import uz.asaxiy.domain.profile.dto.plus.PlusFeatures
import uz.asaxiy.domain.profile.dto.plus.PlusInfoModel
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.profile.ProfileViewModel
import uz.asaxiy.market.ui.profile.plus.AsaxiyPlusViewModel
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.formatDate
import uz.asaxiy.utill.showFragmentToast

class PlusFragment : BindingFragment<FragmentPlusBinding>() {

    /**
     * This must be assigned before either viewModels delegate is first read, because both
     * delegates pass it as their factory.
     */
    lateinit var factory: ViewModelProvider.Factory

    val viewModel: AsaxiyPlusViewModel by viewModels { factory }
    val profileViewModel: ProfileViewModel by viewModels { factory }

    val adapter: PlusFeaturesAdapter by lazy { PlusFeaturesAdapter() }

    override val bindingInflater: (LayoutInflater) -> FragmentPlusBinding
        get() = FragmentPlusBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the calls below because the delegates read factory lazily on first
        // access, so touching viewModel earlier would fail on an uninitialized lateinit. The cast
        // throws if appComponent is not a DaggerAppComponent.
        factory = (App.appComponent as DaggerAppComponent)
            .buildViewModelFactories()

        // Both requests are made in onCreate rather than onViewCreated, so they run once per
        // fragment instance and not again when only the view is recreated.
        viewModel.getPlusInformation()
        viewModel.getPlusFeatures()

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is held by the fragment through lazy, so the same instance is reattached
        // when the view is recreated.
        binding.rvFeatures.adapter = adapter

        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        binding.btnUnsubscribe.setOnClickListener { viewModel.unsubscribePlus() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each child collector is cancelled when the view drops below STARTED and relaunched
            // when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.unsubscribeFlow.collect {
                        when (it) {
                            // Loading is ignored, so nothing changes on screen while the
                            // unsubscribe request runs.
                            Resource.Loading -> {}
                            is Resource.Error -> showErrorDialog(this@PlusFragment, it.message.toString())
                            is Resource.Success -> {
                                profileViewModel.me()
                                showFragmentToast(getString(R.string.asaxiy_plus_unsubscribe_success_message))
                            }
                        }
                    }
                }

                launch {
                    viewModel.plusFeaturesFlow.collect {
                        when (it) {

                            Resource.Loading -> {
                                // While features load, the main layout is hidden. On error it is
                                // shown again with whatever list the adapter already holds, which
                                // is empty on the first load.
                                binding.loader.layoutLoading.visibility = View.VISIBLE
                                binding.mainLayout.visibility = View.GONE
                            }

                            is Resource.Error -> {
                                binding.loader.layoutLoading.visibility = View.GONE
                                binding.mainLayout.visibility = View.VISIBLE
                            }

                            is Resource.Success -> {
                                binding.loader.layoutLoading.visibility = View.GONE
                                binding.mainLayout.visibility = View.VISIBLE

                                // The cast is unchecked, so data that is not a list only fails
                                // later, when elements are read as PlusFeatures.
                                adapter.submitList(it.data as List<PlusFeatures>)
                            }
                        }
                    }
                }

                launch {
                    profileViewModel.murobahaState.collect {
                        when (it) {

                            Resource.Loading -> {}

                            is Resource.Error -> {}

                            is Resource.Success -> {

                                // The value of this cast is unused. It only makes a non-Me payload
                                // throw before the back navigation.
                                it.data as Me
                                findNavController().popBackStack()

                            }
                        }
                    }
                }

                launch {
                    viewModel.plusInformationFlow.collect {
                        when (it) {

                            Resource.Loading -> {}

                            is Resource.Error -> {}

                            is Resource.Success -> {

                                val data = it.data as PlusInfoModel
                                // Both dates go through formatDate and then fill the two
                                // placeholders of plus_period, with the start date first and the
                                // expiry date second.
                                val startedAt = formatDate(data.activeDetails.startedAt)
                                val expiresIn = formatDate(data.activeDetails.expiresIn)

                                binding.tvPeriod.text =
                                    String.format(getString(R.string.plus_period), startedAt, expiresIn)

                            }
                        }
                    }
                }

            }
        }

    }

}
