/*
 * Sends one order request and reports its progress on mainAddressEvents. If the network is
 * available, the repository's createOrder flow emits Loading first and hands upstream exceptions
 * to the error handler. Each result is then mapped through CreateOrderCollector.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.basket.dto.create_order.CreateOrderRequest
import uz.asaxiy.utill.Resource

internal class CreateOrderCoroutine(
    private val viewModel: CreateStandardPurchaseViewModel,
    private val createOrderRequest: CreateOrderRequest,
) {
    suspend fun run() {
        if (viewModel.networkHelper.isNetworkAvailable()) {
            val flow = viewModel.basketUseCase.repository.createOrder(createOrderRequest)

            // catch comes after onStart, so it also covers a failure in the loading emission, but
            // not exceptions thrown inside the collector.
            flow
                .onStart { CreateOrderOnStart(viewModel).invoke(this) }
                .catch { e -> CreateOrderOnError(viewModel).invoke(this, e) }
                .collect(CreateOrderCollector(viewModel))
        } else {
            // No connection: report an "internet" error instead of sending the order
            viewModel.mainAddressEvents.emit(Resource.Error("internet"))
        }
    }
}
