/*
 * Puts the throwable's message into installmentPlanState as an error, then records the crash.
 */
package uz.asaxiy.market.ui.basket

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal fun BasketViewModel.handleInstallmentPlanError(e: Throwable) {
    installmentPlanState.value = Resource.Error(e.message)
    e.recordCrash()
}
