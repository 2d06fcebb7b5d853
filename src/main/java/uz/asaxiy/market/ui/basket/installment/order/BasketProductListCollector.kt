/*
 * On Success, replaces the adapter's items and the fragment's selectedProducts with the full
 * emitted product list, without filtering, and ignores Idle and Error.
 */
package uz.asaxiy.market.ui.basket.installment.order

import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource
import kotlinx.coroutines.flow.FlowCollector

class BasketProductListCollector(
    private val fragment: CreateInstallmentPlanFragmentNew
) : FlowCollector<Resource<*>> {
    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Idle -> {}
            is Resource.Success -> {
                val items = resource.data as List<BasketProduct>
                fragment.adapter.value.let { adapter ->
                    adapter.items.clear()
                    adapter.items.addAll(items)
                    // The whole list is redrawn because the items were replaced in place rather
                    // than diffed.
                    adapter.notifyDataSetChanged()
                }
                fragment.selectedProducts.clear()
                fragment.selectedProducts.addAll(items)
            }
            is Resource.Error -> {}
        }
    }
}
