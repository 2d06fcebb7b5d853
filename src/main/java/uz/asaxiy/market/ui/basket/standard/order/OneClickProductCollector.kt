/*
 * Copies a successful product list into both the fragment's adapter and basketProducts. It then
 * recalculates prices, reapplies the coupon and requests a shipping price. Loading and error
 * results leave the current list and totals untouched.
 */
package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

class OneClickProductCollector(
    private val fragment: CreateStandardPurchaseFragmentNew
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        val result = value

        AppLogger.log("oneClickProduct")

        if (result is Resource.Loading || result is Resource.Error) return

        if (result is Resource.Success) {
            // Unchecked cast: success data must be a List of BasketProduct.
            val products = result.data as List<BasketProduct>
            with(fragment) {
                productAdapter.items.apply {
                    clear()
                    addAll(products)
                }
                // Full refresh, because the whole list is replaced rather than changed item by
                // item.
                productAdapter.notifyDataSetChanged()

                basketProducts.apply {
                    clear()
                    addAll(products)
                }
                // Prices are recalculated first here, while SelectedProductsCollector recalculates
                // last.
                recalculatePrices()
                applyCoupon()
                requestShippingPrice()
            }
        }
    }
}
