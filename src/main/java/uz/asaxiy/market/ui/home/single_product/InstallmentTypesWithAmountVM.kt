package uz.asaxiy.market.ui.home.single_product

import uz.asaxiy.utill.BaseResult

/**
 * Without network the list is emptied at once instead of querying the repository.
 */
suspend fun installmentTypeWithAmount(viewModel: InstallmentTypesWithAmountVM) {
    if (!viewModel.networkHelper.isNetworkAvailable()) {
        viewModel.installmentTypes.value = arrayListOf()
        return
    }

    viewModel.murobahaUseCase.repository.installmentTypes().collect {

        when (it) {
            is BaseResult.Error -> {
                viewModel.installmentTypes.value = arrayListOf()

            }
            is BaseResult.Success -> {
                viewModel.installmentTypes.value = it.data
            }

            else -> return@collect
        }
    }
}
