/*
 * Collects a region, city, home address and work details, and sends them to the view model as one
 * request. Regions are requested when the fragment is created. The view model's bindCardState and
 * applyCardState flows fill the region and city adapters, which the two bottom sheets reuse.
 * Picking a region clears any chosen city and asks for that region's cities. The continue button
 * runs saveAddWork, and cardEvents then drives the progress indicator, the error dialog and the
 * return to the home screen.
 */
package uz.asaxiy.market.ui.home.personal_data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import address.adapter.AddressAdapter
import params.AnalyticsAdapter
import analytics.AnalyticsProvider
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.ui.binding.FragmentAddressDataBinding
import app.ui.binding.RegionSortDialogBinding
import uz.asaxiy.domain.basket.dto.address.Address
import uz.asaxiy.domain.murobaha.dto.add_work.AddWorkRequest
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.getTrimmedText
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show
import uz.asaxiy.utill.showFragmentToast

class AddressDataFragment : BindingFragment<FragmentAddressDataBinding>() {
    lateinit var factory: ViewModelProvider.Factory
    private val model: MurobahaViewModel by viewModels { factory }
    /**
     * Ids of the items picked in the sheets; null means nothing is picked yet, and saveAddWork
     * refuses to submit while either is null.
     */
    private var regionId: Int? = null
    private var cityId: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component: AppComponent = App.appComponent
        // The factory must be set before model is first read, because the viewModels delegate asks
        // for it on that first access, which happens on the next line.
        factory = (component as DaggerAppComponent).buildViewModelFactories()
        model.getMurobahaRegions()
    }

    /**
     * The adapters live as long as the fragment, so loaded lists stay available; each sheet
     * opening only attaches the same adapter to a newly inflated list.
     */
    private val regionAdapter: AddressAdapter by lazy { AddressAdapter() }
    private val cityAdapter: AddressAdapter by lazy { AddressAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // A Success here carries the region list; Loading and Error values are ignored.
            model.bindCardState.collect { res ->
                if (res is Resource.Success) {
                    regionAdapter.submitList(res.data as List<Address>)
                }
            }
        }
        binding.region.setOnClickListener {
            openRegionSheet()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Carries the city list produced after getMurobahaCities is called for the selected
            // region.
            model.applyCardState.collect { res ->
                if (res is Resource.Success) {
                    cityAdapter.submitList(res.data as List<Address>)
                }
            }
        }
        binding.city.setOnClickListener {
            openCitySheet()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            model.bindCardState.collect {
                if (it is Resource.Success) {
                    regionAdapter.submitList(it.data as List<Address>)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            model.applyCardState.collect {
                if (it is Resource.Success) {
                    cityAdapter.submitList(it.data as List<Address>)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Reports the result of addWorkAddress; the continue button is hidden while loading so
            // the request cannot be sent twice from the screen.
            model.cardEvents.collect {
                when (it) {
                    is Resource.Loading -> {
                        binding.addWorkProgress.show()
                        binding.continueBtn.hide()
                    }
                    is Resource.Error -> {
                        binding.addWorkProgress.hide()
                        binding.continueBtn.show()
                        showErrorDialog(this@AddressDataFragment,
                            it.message.toString())
                    }
                    is Resource.Success -> {
                        binding.addWorkProgress.hide()
                        binding.continueBtn.show()
                        showFragmentToast(this@AddressDataFragment,
                            requireContext().getString(R.string.success))
                        // With inclusive set to false, this pops every destination above
                        // homeFragment and leaves homeFragment on top.
                        findNavController().popBackStack(R.id.homeFragment, false)
                    }
                }
            }
        }
        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.continueBtn.setOnClickListener {
            saveAddWork()
        }
        // Logs a screen view for this screen on each view creation.
        val analytics: FirebaseAnalytics = AnalyticsProvider.instance()
        val params = AnalyticsAdapter(5)
        (params.bundle as Bundle).putString(FirebaseAnalytics.Param.SCREEN_NAME, "address_data")
        (params.bundle as Bundle).putString(FirebaseAnalytics.Param.SCREEN_CLASS,
            AnalyticsAdapter::class.simpleName.toString())
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle as Bundle)
    }

    internal fun openRegionSheet() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val regionBinding = RegionSortDialogBinding.inflateRegion(layoutInflater)
        dialog.setContentView(regionBinding.rootLayout)
        dialog.show()
        regionBinding.itemsList.adapter = regionAdapter
        // The handler is replaced on every opening so it captures the current dialog. The city
        // list, city id and city label are reset before cities are fetched, so a city from the old
        // region cannot be submitted with the new one.
        regionAdapter.onItemClick = {
            cityAdapter.submitList(null)
            cityId = null
            binding.city.setText(getString(R.string.choose))
            binding.region.setText(it.name)
            model.getMurobahaCities(it.id)
            regionId = it.id
            dialog.dismiss()
        }
    }

    private fun openCitySheet() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        val regionBinding = RegionSortDialogBinding.inflateRegion(layoutInflater)
        dialog.setContentView(regionBinding.rootLayout)
        dialog.show()
        regionBinding.itemsList.adapter = cityAdapter
        // Only valid once a region is chosen; before that, cityAdapter has no list, so the sheet
        // shows nothing to pick.
        cityAdapter.onItemClick = {
            binding.city.setText(it.name)
            cityId = it.id
            dialog.dismiss()
        }
    }

    /**
     * Checks run in order, and only the first failure shows a snackbar; nothing is sent unless all
     * pass. Salary text that is not a whole number becomes 0, so "12a" and "0" both produce the
     * empty_salary message, while "1500" goes through.
     */
    fun saveAddWork() = with(binding) {
        val address = address.getTrimmedText()
        val workplace = workplace.getTrimmedText()
        val position = profession.getTrimmedText()
        val salary = try {
            salary.getTrimmedText().toLong()
        }catch (e: NumberFormatException){
            0L
        }
        when{
            regionId == null || cityId == null -> Snackbar
                .make(requireView(),getString(R.string.empty_address),Snackbar.LENGTH_LONG).show()
            address.isEmpty() -> Snackbar
                .make(requireView(),getString(R.string.empty_address),Snackbar.LENGTH_LONG).show()
            workplace.isEmpty() -> Snackbar
                .make(requireView(),getString(R.string.empty_work_place),Snackbar.LENGTH_LONG).show()
            position.isEmpty() -> Snackbar
                .make(requireView(),getString(R.string.empty_work_position),Snackbar.LENGTH_LONG).show()
            salary==0L -> Snackbar
                .make(requireView(),getString(R.string.empty_salary),Snackbar.LENGTH_LONG).show()
            else -> model.addWorkAddress(AddWorkRequest(workplace,position,salary,address,cityId!!,regionId!!))
        }
    }

    /**
     * BindingFragment uses this to inflate the layout behind binding.
     */
    override fun createBinding(): (LayoutInflater) -> FragmentAddressDataBinding = FragmentAddressDataBinding::inflate
}
