/*
 * Marks installmentState as loading when an installment request starts.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

internal suspend fun installmentByCompanyOnStart(model: CreateInstallmentOrderViewModel) {
    model.installmentState.value = Resource.Loading.instance
}
