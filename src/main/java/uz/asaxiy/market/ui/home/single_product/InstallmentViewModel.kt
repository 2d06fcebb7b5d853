/*
 * Holds the product page's installment types with their amounts, loaded once when the view model
 * is created. The init block launches a coroutine in viewModelScope that calls the top-level
 * suspend function. That function writes the outcome into installmentTypes: an empty list when
 * offline or on error, or a copy of the returned data on success.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import murobaha.MurobahaUseCase
import uz.asaxiy.domain.murobaha.dto.uzum_nasiya.InstallmentTypeWithAmountDto
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.NetworkHelper

class InstallmentViewModel(
    val networkHelper: NetworkHelper,
    val murobahaUseCase: MurobahaUseCase,
) : ViewModel() {

    val installmentTypes = MutableStateFlow(ArrayList<InstallmentTypeWithAmountDto>())

    /**
     * Runs after installmentTypes above is initialised, because initialisers execute in
     * declaration order.
     */
    init {
        installmentTypeWithAmount()
    }

    private fun installmentTypeWithAmount() = viewModelScope.launch {
        installmentTypeWithAmount(this@InstallmentViewModel)
    }
}

/**
 * Without network the list is emptied at once instead of querying the repository.
 */
suspend fun installmentTypeWithAmount(viewModel: InstallmentViewModel) {
    if (!viewModel.networkHelper.isNetworkAvailable()) {
        viewModel.installmentTypes.value = arrayListOf()
        return
    }

    // collect handles every item the repository's flow emits, so a later result overwrites an
    // earlier one.
    viewModel.murobahaUseCase.repository.getInstallmentTypeWithAmount().collect {

        // Results other than Error and Success only skip the current item, leaving the list as it
        // was while collection goes on.
        when (it) {
            is BaseResult.Error -> {
                viewModel.installmentTypes.value = arrayListOf()

            }
            is BaseResult.Success -> {
                viewModel.installmentTypes.value = ArrayList(it.data)
            }

            else -> return@collect
        }
    }
}
