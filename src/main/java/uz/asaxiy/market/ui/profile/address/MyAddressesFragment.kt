/*
 * Shows the user's saved addresses as a paged list and lets them add, edit or delete one.
 * onViewCreated builds the paging adapter with two callbacks. Tapping an item opens a bottom sheet
 * whose edit action opens the add/edit screen pre-filled with that address, and whose delete
 * action goes to the view model. Four coroutines tied to the view lifecycle collect the adapter's
 * load state and the view model's list, edit and delete results, switching the loader, the empty
 * layout and the second add button. A successful edit or delete, a resume, or an "address"
 * fragment result refreshes both the view model and the adapter.
 */
package uz.asaxiy.market.ui.profile.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import address.adapter.MyAddressPagingAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import decoration.SpacingItemDecoration
import uz.asaxiy.domain.profile.dto.address.CreateAddressRequest
import uz.asaxiy.domain.profile.dto.address.MyAddress
import uz.asaxiy.market.App
import uz.asaxiy.market.R
import uz.asaxiy.market.databinding.DialogEditAddressBinding
import app.ui.binding.FragmentMyAddressesBinding
import uz.asaxiy.market.ui.home.dpToPx
import uz.asaxiy.market.utils.BindingFragment
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.makeInvisible
import uz.asaxiy.utill.show2
import uz.asaxiy.utill.showFragmentToast

class MyAddressesFragment : BindingFragment<FragmentMyAddressesBinding>() {


    /**
     * Must be set before viewModel is first read, because the viewModels delegate calls this
     * lambda on first access; onCreate assigns it before calling refresh.
     */
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Created in onViewCreated; onResume calls refresh on it, and that works because the view is
     * created before the fragment resumes.
     */
    lateinit var adapter: MyAddressPagingAdapter
    val viewModel: MyAddressViewModel by viewModels { factory }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        factory = App.appComponent.viewModelFactory()
        // Starts the first load before any view exists; the list is shown later, when
        // addressesState is collected in onViewCreated.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back to the foreground, for example on return from the
        // add/edit screen, so both the view model data and the adapter's pages reload.
        viewModel.refresh()
        adapter.refresh()
    }

    override val bindingInflater: (LayoutInflater) -> FragmentMyAddressesBinding
        get() = FragmentMyAddressesBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is tied to the view lifecycle, so results under the "address" key from
        // the add sheet the navigation opens beside this screen are dropped once the view is destroyed.
        parentFragmentManager.setFragmentResultListener("address", viewLifecycleOwner) { _, _ ->

            viewModel.refresh()
            adapter.refresh()
        }

        // Opens the add screen with no address, only a title; addAddress2 below does the same with
        // a different title and is hidden while the list is empty.
        binding.addAddress.setOnClickListener {
            findNavController().navigate(
                MyAddressesFragmentDirections.actionMyAddressesFragmentToAddAddressFragment(
                    null,
                    title = getString(R.string.adress_will_be_added)
                )
            )
        }
        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.addAddress2.setOnClickListener {
            findNavController().navigate(
                MyAddressesFragmentDirections.actionMyAddressesFragmentToAddAddressFragment(
                    null,
                    title = getString(R.string.add_address3)
                )
            )
        }

        // The Int is the edited address's id, handed to the view model unchanged.
        val onAddressUpdate = { request: CreateAddressRequest, index: Int ->
            viewModel.editMyAddress(request, index)
        }
        // Each tap inflates a fresh sheet and binding, so the two click listeners capture the
        // address from that tap.
        val onAddressSelect = { myAddress: MyAddress ->
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
            val dialogBinding = DialogEditAddressBinding.inflate(layoutInflater)

            val sheetCloseImg = dialogBinding.edit
            val tertibLayout = dialogBinding.delete
            dialog.setContentView(dialogBinding.root)
            dialog.show()

            sheetCloseImg.setOnClickListener {
                // Passes the current fields with isEdit set and the id so the form is pre-filled;
                // only the first element of section is sent, converted to text with toString.
                findNavController().navigate(
                    MyAddressesFragmentDirections.actionMyAddressesFragmentToAddAddressFragment(
                        section = myAddress.section?.first().toString(),
                        street = myAddress.street,
                        buildingNumber = myAddress.buildingNumber,
                        apartmentNumber = myAddress.apartmentNumber,
                        addressAdditionalNotes = myAddress.addressAdditionalNotes,
                        isDefault = myAddress.default,
                        id = myAddress.id,
                        title = getString(R.string.my_address_changes),
                        isEdit = true,
                        latitude = myAddress.latitude!!,
                        longitude = myAddress.longitude!!
                    )
                )

                // The sheet is closed only after the navigation call has been made.
                dialog.dismiss()
            }
            tertibLayout.setOnClickListener {

                // The outcome arrives through deleteAddressResult, whose collector reloads the
                // list when the delete succeeds.
                viewModel.deleteMyAddress(myAddress.id)
                dialog.dismiss()
            }
        }

        adapter = MyAddressPagingAdapter(onAddressSelect, onAddressUpdate)
        binding.apply {
            rv.adapter = adapter
            // 16 dp of spacing between items, converted to pixels with this screen's display
            // metrics.
            val itemMargin = dpToPx(16, resources.displayMetrics)
            // An index of -1 adds this decoration after any decorations already on the
            // RecyclerView.
            rv.addItemDecoration(SpacingItemDecoration(itemMargin), -1)
        }

        // Fires on each load-state change where the source's refresh has finished and no more
        // pages can be appended, and then jumps the list back to the top.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached) {
                binding.rv.scrollToPosition(0)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadState ->
                if (loadState.refresh is LoadState.Loading)
                    binding.loader.layoutLoading.show2()
                else
                    binding.loader.layoutLoading.makeInvisible()
                // Counts as empty only when the refresh is done, the end has been reached and the
                // adapter holds no items. For example, a refresh that returns zero rows gives
                // itemCount 0, so the empty layout shows and addAddress2 hides. While a refresh is
                // still loading, the value stays false.
                val isEmptyList =
                    loadState.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1
                binding.layoutEmpty.isVisible = isEmptyList

                binding.addAddress2.isVisible = !isEmptyList
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest matters here because submitData suspends while its PagingData is in
            // use, so a newer state cancels the older submission and replaces it.
            viewModel.addressesState.collectLatest { state ->
                when (state) {
                    is Resource.Loading -> {
                        binding.rv.scrollToPosition(0)
                    }

                    is Resource.Error -> {
                        this@MyAddressesFragment.showErrorDialog(state.message.toString())
                    }

                    is Resource.Success -> {
                        adapter.submitData(state.data as PagingData<MyAddress>)
                        binding.rv.scrollToPosition(0)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses plain collect, so each edit result runs to completion. isInvisible hides the
            // loader but keeps its layout space, unlike makeInvisible or show2 used elsewhere.
            viewModel.editAddressResult.collect { state ->
                when (state) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.isVisible = true
                    }

                    is Resource.Error -> {
                        this@MyAddressesFragment.showErrorDialog(state.message.toString())
                        binding.loader.layoutLoading.isInvisible = true

                    }

                    is Resource.Success -> {
                        binding.loader.layoutLoading.isInvisible = true

                        // Both refreshes are needed: one reloads the view model's data and the
                        // other reloads the adapter's pages from the start.
                        viewModel.refresh()
                        adapter.refresh()
                        binding.rv.scrollToPosition(0)

                        showFragmentToast(getString(R.string.main_address_changed))
                    }
                }

            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Follows the same loader, refresh and scroll steps as the edit collector above; only
            // the toast text differs.
            viewModel.deleteAddressResult.collect { state ->
                when (state) {
                    is Resource.Loading -> {
                        binding.loader.layoutLoading.isVisible = true
                    }

                    is Resource.Error -> {
                        this@MyAddressesFragment.showErrorDialog(state.message.toString())
                        binding.loader.layoutLoading.isInvisible = true

                    }

                    is Resource.Success -> {
                        binding.loader.layoutLoading.isInvisible = true

                        viewModel.refresh()
                        adapter.refresh()
                        binding.rv.scrollToPosition(0)
                        showFragmentToast(getString(R.string.address_deleted))
                    }
                }

            }
        }
    }



    companion object {
        /** Deletes the address chosen in its sheet and closes the sheet. */
        fun deleteAddress(dialog: BottomSheetDialog, address: MyAddress, fragment: MyAddressesFragment) {
            // Does the same work as the delete listener in onAddressSelect; the result reaches the
            // deleteAddressResult collector set up in onViewCreated.
            fragment.viewModel.deleteMyAddress(address.id)
            dialog.dismiss()
        }
    }
}
