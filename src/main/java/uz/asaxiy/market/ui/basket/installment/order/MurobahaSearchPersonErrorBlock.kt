/*
 * Handles a failed person search by storing the throwable's message, possibly null, in
 * murobahaPersonState as an error and recording the crash.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal class MurobahaSearchPersonErrorBlock(private val model: CreateInstallmentOrderViewModel) {
    fun run(throwable: Throwable) {
        model.murobahaPersonState.value = Resource.Error(throwable.message)
        throwable.recordCrash()
    }
}
