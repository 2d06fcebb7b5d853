/*
 * Emits Loading on signatureUploadEvents to mark the start of a signature upload.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.utill.Resource

class UploadSignatureStart(private val model: CreateInstallmentOrderViewModel) {
suspend fun run() {
        model.signatureUploadEvents.emit(Resource.Loading)
    }
}
