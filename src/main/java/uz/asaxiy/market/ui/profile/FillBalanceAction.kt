/*
 * Sends a balance top-up request, reporting loading on start, thrown errors through the error
 * handler and results through FillBalanceCollector.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.profile.dto.payment.FillBalanceRequest

internal suspend fun ProfileViewModel.fillBalanceAction(
    amount: Int,
    isVisa: Boolean,
    merchantId: String
) {
    // When offline, nothing is sent or emitted.
    if (networkHelper.isNetworkAvailable()) {
        fillBalanceUseCase.api.fillBalance(FillBalanceRequest(amount, isVisa, merchantId))
            .onStart { handleFillBalanceLoading() }.catch { handleFillBalanceError(it) }
            .collect(FillBalanceCollector(this@fillBalanceAction))
    }
}
