package uz.asaxiy.market.ui.home.single_product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import usecase.MurobahaUseCase
import uz.asaxiy.utill.NetworkHelper

class InstallmentTypesWithAmountVM(
    val networkHelper: NetworkHelper,
    val murobahaUseCase: MurobahaUseCase,
) : ViewModel() {

    /**
     * Runs before installmentTypes below is initialised, because initialisers execute in
     * declaration order; the launched coroutine must not touch that property before it is
     * assigned.
     */
    init {
        installmentTypeWithAmount()
    }

    val installmentTypes = MutableStateFlow(ArrayList<InstallmentTypesWithAmount>())

    private fun installmentTypeWithAmount() = viewModelScope.launch {
        InstallmentTypesWithAmountVMInstallmentTypeWithAmount1(this@InstallmentTypesWithAmountVM)()
    }
}
