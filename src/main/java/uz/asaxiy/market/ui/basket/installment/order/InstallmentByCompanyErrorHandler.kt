/*
 * Marks the company-installment state as failed with the exception message, then reports the
 * throwable through recordCrash.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun CreateInstallmentOrderViewModel.handleInstallmentByCompanyError(e: Throwable) {
    installmentState.value = Resource.Error(e.message)
    e.recordCrash()
}
