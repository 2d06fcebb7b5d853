/*
 * Reports a failed signature upload by emitting the throwable's message as an error event, then
 * recording the crash.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

class UploadSignatureError(private val model: CreateInstallmentOrderViewModel) {
suspend fun run(e: Throwable) {
        model.signatureUploadEvents.emit(Resource.Error(e.message))
        e.recordCrash()
    }
}
