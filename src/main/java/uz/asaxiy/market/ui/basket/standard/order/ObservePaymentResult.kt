package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.collectLatest

/**
 * Sends mainAddressEvents results to handlePaymentResult. When a newer result arrives,
 * collectLatest cancels any handling still running.
 */
internal suspend fun CreateStandardPurchaseFragmentNew.observePaymentResult() {
    viewModel.mainAddressEvents.collectLatest { res ->
        handlePaymentResult(res)
    }
}
