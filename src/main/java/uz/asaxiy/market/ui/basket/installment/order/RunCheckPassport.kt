/*
 * Runs the passport check: it checks connectivity first, then streams the repository call into
 * signatureEvents, emitting a loading state at start, catching and reporting thrown errors, and
 * handing results to CheckPassportResultCollector.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.murobaha.dto.check_passport.CheckPassportReq
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.Resource

suspend fun CreateInstallmentOrderViewModel.runCheckPassport(checkPassportReq: CheckPassportReq) {
    if (!networkHelper.isNetworkAvailable()) {
        // When offline it returns before any request, emitting the fixed "internet" error with no
        // loading state.
        signatureEvents.emit(Resource.Error("internet"))
        return
    }

    murobahaUseCase.repository.checkPassport(checkPassportReq)
        .onStart {
            signatureEvents.emit(Resource.Loading.instance)
        }
        .catch {
            signatureEvents.emit(Resource.Error(it.message))

            recordCrash(it)
        }
        .collect(
            CheckPassportResultCollector(this@runCheckPassport)
        )
}
