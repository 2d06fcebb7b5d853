/*
 * Sets mainAddressState to an error holding the exception message and reports the throwable via
 * recordCrash.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal suspend fun CreateInstallmentOrderViewModel.handleMainAddressError(e: Throwable) {
    mainAddressState.value = Resource.Error(e.message)
    e.recordCrash()
}
