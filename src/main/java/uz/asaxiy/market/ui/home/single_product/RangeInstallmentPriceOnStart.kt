/*
 * Emits Resource.Loading on basketEvents as the installment-price range flow starts, so this event
 * comes before any success or error for that request.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class RangeInstallmentPriceOnStart(private val viewModel: SingleProductViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<RangeInstallmentPrice, String>>) {
        viewModel.basketEvents.emit(Resource.Loading)
    }
}
