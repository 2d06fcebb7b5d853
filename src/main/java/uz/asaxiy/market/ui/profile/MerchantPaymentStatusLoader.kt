/*
 * Runs the merchant payment status request: Loading goes out first, upstream failures go to the
 * error handler, and results go to the collector.
 */
package uz.asaxiy.market.ui.profile

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class MerchantPaymentStatusLoader(private val model: ProfileViewModel) {

    suspend fun load() {
        // With no connection it returns before emitting anything, so observers get neither Loading
        // nor Error.
        if (!model.networkHelper.isConnected()) return

        model.fillBalanceUseCase
            .repository
            .getMerchantPaymentStatus()
            .onStart { MerchantPaymentStatusOnStart(model).invoke() }
            .catch { MerchantPaymentStatusError(model).invoke(it) }
            .collect(MerchantPaymentStatusCollector(model))
    }
}
