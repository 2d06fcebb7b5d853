/*
 * Maps each installment-price range result onto the view model's basketEvents: an error's
 * rawResponse is already a String and becomes the error message unchanged, while a success
 * forwards the RangeInstallmentPrice.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.murobaha.dto.installment_price.RangeInstallmentPrice
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

internal class RangeInstallmentPriceCollector(
    private val viewModel: SingleProductViewModel,
) : FlowCollector<BaseResult<RangeInstallmentPrice, String>> {
    override suspend fun emit(value: BaseResult<RangeInstallmentPrice, String>) {
        when (value) {
            is BaseResult.Error ->
                viewModel.basketEvents.emit(Resource.Error(value.rawResponse))

            is BaseResult.Success ->
                viewModel.basketEvents.emit(Resource.Success(value.data))
        }
    }
}
