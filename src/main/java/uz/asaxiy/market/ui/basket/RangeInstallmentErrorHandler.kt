package uz.asaxiy.market.ui.basket

import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

/** Reports a failed range installment price request as an error and records the exception. */
class RangeInstallmentErrorHandler(private val model: BasketViewModel) {

    /**
     * The error event goes out before the crash is recorded, so a throwing recorder cannot swallow
     * the error shown to the user.
     */
    suspend fun handle(e: Throwable) {
        model.errorEvents.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
