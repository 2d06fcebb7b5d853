/*
 * Shows only the basket products whose ids appear in the fragment's installmentProductIds,
 * replacing both the adapter list and selectedProducts with that subset; Idle and Error leave both
 * untouched.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource
import kotlinx.coroutines.flow.FlowCollector

class BasketProductFilterCollector(
    private val fragment: CreateInstallmentPlanFragmentNew
) : FlowCollector<Resource<*>> {
    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Idle -> {}
            is Resource.Success -> {
                val products = resource.data as List<BasketProduct>
                // For example, products with ids 1, 2 and 3 and installment ids {2} leave only
                // product 2; if nothing matches, both lists end up empty.
                val filteredProducts = products.filter { fragment.installmentProductIds.contains(it.id) }
                val adapter = fragment.adapter.value
                adapter.apply {
                    items.clear()
                    items.addAll(filteredProducts)
                    notifyDataSetChanged()
                }
                fragment.selectedProducts.clear()
                fragment.selectedProducts.addAll(filteredProducts)
            }
            is Resource.Error -> {}
        }
    }
}
