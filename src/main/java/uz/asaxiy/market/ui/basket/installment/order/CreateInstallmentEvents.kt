/*
 * Extension helpers that push the loading state and thrown errors onto the view model's
 * createOrderEvents.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun CreateInstallmentOrderViewModel.emitCreateInstallmentLoading() {
    createOrderEvents.emit(Resource.Loading.instance)
}

suspend fun CreateInstallmentOrderViewModel.emitCreateInstallmentError(it: Throwable) {
    createOrderEvents.emit(Resource.Error(it.message))

    // The throwable also goes to crash reporting once the error has been emitted.
    recordCrash(it)
}
