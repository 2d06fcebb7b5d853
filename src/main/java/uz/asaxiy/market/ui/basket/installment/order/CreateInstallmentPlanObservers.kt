/*
 * These extension functions subscribe the installment-plan fragment to its view-model flows. Each
 * collect suspends until its flow completes, so each observer needs its own coroutine to run
 * alongside the others.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.collect

import uz.asaxiy.utill.Resource

// region Observers

internal suspend fun CreateInstallmentPlanFragmentNew.observePerson() {
    // Only a successful person state starts loading companies; loading and error states are
    // ignored.
    viewModel.murobahaPersonState.collect { resource ->
        when (resource) {
            is Resource.Success -> viewModel.fetchCompanies()
            else -> Unit
        }
    }
}

internal suspend fun CreateInstallmentPlanFragmentNew.observeSessionAlert() {
    viewModel.basketProductsState.collect(SessionAlertCollector(this))
}

internal suspend fun CreateInstallmentPlanFragmentNew.observeAddressList() {
    viewModel.regionsState.collect(AddressListCollector(this))
}

internal suspend fun CreateInstallmentPlanFragmentNew.observeInstallmentAmount() {
    viewModel.deliveryPointEvents.collect(InstallmentAmountCollector(this))
}
// endregion
