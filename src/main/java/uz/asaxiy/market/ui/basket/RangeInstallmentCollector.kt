/*
 * Relays each range installment price result from a flow into the view model's errorEvents stream,
 * wrapping an Error with its raw response and a Success with its data.
 */
package uz.asaxiy.market.ui.basket

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

/** Forwards range installment price results to the view model as resources. */
class RangeInstallmentCollector(private val model: BasketViewModel) :
    FlowCollector<BaseResult<RangeInstallmentPrice, String>> {

    override suspend fun emit(value: BaseResult<RangeInstallmentPrice, String>) {
        // Results that are neither Error nor Success emit nothing.
        when (value) {
            is BaseResult.Error -> model.errorEvents.emit(Resource.Error(value.rawResponse))
            is BaseResult.Success ->
                model.errorEvents.emit(Resource.Success(value.data))
            else -> Unit
        }
    }
}
