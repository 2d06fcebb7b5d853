/*
 * Streams the repository's selected products into personState: loading on start, an error if the
 * flow fails, and the products filtered by ids on each emission.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class SelectedProductsLoader(
    private val model: CreateStandardPurchaseViewModel,
    private val ids: List<Int>,
) {
    suspend fun run() {
        // Unlike RegionsLoader, no connectivity check runs before collecting.
        model.basketUseCase.repository.selectedProducts()
            .onStart { selectedProductsStart(model) }
            .catch { e -> selectedProductsError(model, e) }
            .collect(SelectedProductsCollector(model, ids))
    }
}
