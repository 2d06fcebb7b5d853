/*
 * Collects basket-product results from a flow and copies each successful list into the fragment's
 * adapter and its basketProducts list. Loading and error results are ignored, so the screen keeps
 * what it last showed.
 */
package uz.asaxiy.market.ui.basket.installment.order

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

class BasketProductsCollector(
    private val fragment: CreateInstallmentPlanFragment
) : FlowCollector<Resource<List<BasketProduct>>> {
    override suspend fun emit(res: Resource<List<BasketProduct>>) {
        when (res) {
            is Resource.Loading -> Unit
            is Resource.Success -> {
                val products = res.data as List<BasketProduct>
                fragment.adapter.setItems(products)
                // Clearing before addAll replaces the list instead of appending to it, so
                // basketProducts stays equal to what the adapter displays.
                fragment.basketProducts.clear()
                fragment.basketProducts.addAll(products)
            }
            is Resource.Error -> Unit
            else -> Unit
        }
    }
}
