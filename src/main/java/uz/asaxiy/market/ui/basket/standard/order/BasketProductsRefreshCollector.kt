/*
 * Applies basket product results from a nullable flow to the purchase fragment; loading, error and
 * null leave the screen unchanged, and unlike BasketProductsCollector it never writes helperText.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

internal class BasketProductsRefreshCollector(
    private val f: CreateStandardPurchaseFragment,
) : FlowCollector<Resource<*>?> {

    override suspend fun emit(value: Resource<*>?) {
        when (value) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success<*> -> {
                val products = value.data as List<BasketProduct>
                f.adapter.setItems(products)
                // The list is cleared and refilled rather than reassigned, so the fragment keeps
                // the same list object holding only the new products.
                f.basketProducts.clear()
                f.basketProducts.addAll(products)

                f.updateSummary()
                f.loadShippingPrice()
            }
            null -> Unit
        }
    }
}
