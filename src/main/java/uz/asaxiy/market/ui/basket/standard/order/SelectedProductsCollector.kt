/*
 * Copies a successful selected-products list into both the fragment's adapter and basketProducts.
 * It then reapplies the coupon, requests a shipping price and recalculates prices. Loading and
 * error results are ignored, so the previous list stays shown.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

class SelectedProductsCollector(
    private val fragment: CreateStandardPurchaseFragmentNew
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        val result = value

        AppLogger.log("getSelectedProducts")

        if (result is Resource.Loading || result is Resource.Error) return

        if (result is Resource.Success) {
            // Unchecked cast: success data must be a List of BasketProduct.
            val products = result.data as List<BasketProduct>
            with(fragment) {
                productAdapter.items.apply {
                    clear()
                    addAll(products)
                }
                productAdapter.notifyDataSetChanged()

                basketProducts.apply {
                    clear()
                    addAll(products)
                }

                // Coupon and shipping request run before recalculatePrices here, the reverse of
                // OneClickProductCollector's order.
                applyCoupon()
                requestShippingPrice()
                recalculatePrices()
            }
        }
    }
}
