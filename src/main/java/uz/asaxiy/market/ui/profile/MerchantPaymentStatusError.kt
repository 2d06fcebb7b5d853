/*
 * On a merchant payment status failure, emits the exception message as an Error on logOutEvents,
 * then records the crash.
 */
package uz.asaxiy.market.ui.profile

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

internal class MerchantPaymentStatusError(private val model: ProfileViewModel) {

    suspend operator fun invoke(e: Throwable) {
        model.logOutEvents.emit(Resource.Error(e.message))
        e.recordCrash()
    }
}
