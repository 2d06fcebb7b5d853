package uz.asaxiy.market.ui.basket.standard.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.market.utils.formatPrice
import uz.asaxiy.utill.Resource

internal class BasketProductsCollector(
    private val f: CreateStandardPurchaseFragment,
) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when (value) {
            is Resource.Loading -> Unit
            is Resource.Error -> Unit
            is Resource.Success<*> -> {
                // Success is expected to carry a List of BasketProduct; the cast is unchecked, so
                // a wrong element type fails later on access.
                val products = value.data as List<BasketProduct>
                f.adapter.setItems(products)
                // Replaces the list contents instead of appending, so repeated emissions never
                // duplicate products.
                f.basketProducts.clear()
                f.basketProducts.addAll(products)

                f.updateSummary()
                f.loadShippingPrice()

                // Sums unit price times quantity, the actual price where there is no trust price; for
                // example, two items at 5000 and one at 3000 give 13000.
                val total: Long = products.sumOf {
                    it.standardPrice * it.count
                }
                f.binding.helperText.text = total.formatPrice(f.requireContext())
            }
        }
    }
}
