/*
 * Loads sort options into reviewState: offline it stops with an error, otherwise it sets Loading
 * when the repository flow starts and hands results to SortResultCollector.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.utill.Resource

suspend fun SingleOrderStandardPurchaseViewModel.loadSort() {
    // Offline, the repository flow is never collected.
    if (!networkHelper.isNetworkAvailable()) {
        reviewState.value = Resource.Error("internet")
        return
    }
    standardPurchaseOrdersUseCase.orderRepository.getSorts()
        .onStart {
            reviewState.value = Resource.Loading
        }
        .catch { handleSortError(it) }
        .collect(SortResultCollector(this))
}
