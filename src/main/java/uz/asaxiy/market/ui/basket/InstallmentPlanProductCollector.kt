/*
 * Publishes each emitted basket product list to the view model's installmentPlanState as a
 * success.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.utill.Resource

class InstallmentPlanProductCollector(
    private val viewModel: BasketViewModel
) : FlowCollector<List<BasketProduct>> {
    /**
     * An empty list is still published as a success.
     */
    override suspend fun emit(value: List<BasketProduct>) {
        viewModel.installmentPlanState.value = Resource.Success(value)
    }
}
