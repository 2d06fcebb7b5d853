/*
 * Emits one Loading event on the view model's errorEvents when called, with the same shape as the
 * onStart hooks for documents and regions.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class RangeInstallmentPriceOnStart(private val viewModel: BasketViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<RangeInstallmentPrice, String>>) {
        viewModel.errorEvents.emit(Resource.Loading)
    }
}
