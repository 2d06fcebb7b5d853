/*
 * Passes each Resource from a flow to WeeklyProductsFragment. Every case updates the loading view
 * first, then shows an error dialog or hands paged products to the fragment's adapter.
 */
package uz.asaxiy.market.ui.home.weekly_products

import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.Product
import uz.asaxiy.market.utils.showErrorDialog
import uz.asaxiy.utill.Resource

class ResourceCollector(
    private val fragment: WeeklyProductsFragment
) : FlowCollector<Resource<*>> {

    override suspend fun emit(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                fragment.showLoading(true)
            }
            is Resource.Error -> {
                fragment.showLoading(false)
                fragment.showErrorDialog(resource.message.toString())
            }
            is Resource.Success -> {
                fragment.showLoading(false)
                // resource.data must be a PagingData of Product, and the cast checks only the
                // PagingData part.
                fragment.adapter.submitData(resource.data as PagingData<Product>)
            }
        }
    }
}
