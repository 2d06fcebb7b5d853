/*
 * Marks the installment plan state as loading, replacing any previous result.
 */
package uz.asaxiy.market.ui.basket

import uz.asaxiy.utill.Resource

internal fun BasketViewModel.showInstallmentPlanLoading() {
    installmentPlanState.value = Resource.Loading
}
