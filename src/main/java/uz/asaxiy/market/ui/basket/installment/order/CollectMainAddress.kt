/*
 * Suspends collecting mainAddressState, passing each result to AddressResultCollector for this
 * fragment.
 */
package uz.asaxiy.market.ui.basket.installment.order

private suspend fun CreateInstallmentPlanFragmentNew.collectMainAddress() {
    viewModel().mainAddressState.collect(AddressResultCollector(this))
}
