/*
 * Fetches the installment-price range and reports it through basketEvents: Loading on start,
 * caught exceptions as errors, and then each result mapped by the collector.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class RangeInstallmentPriceJob(private val viewModel: SingleProductViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a connection it returns at once and emits no event.
        if (!viewModel.networkHelper.isConnected) return
        viewModel
            .murobahaUseCase.repository.rangeInstallmentPrice()
            .onStart(RangeInstallmentPriceOnStart(viewModel)::invoke)
            .catch(RangeInstallmentPriceOnCatch(viewModel)::invoke)
            .collect(RangeInstallmentPriceCollector(viewModel))
    }
}
