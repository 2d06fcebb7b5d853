/*
 * Writes each single-product result into the view model's resource, replacing the previous value,
 * so the last emission wins.
 */
package uz.asaxiy.market.ui.profile.orders.rate

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

class SingleProductCollector(private val viewModel: RateProductViewModel) : FlowCollector<BaseResult<SingleProduct, WrappedResponse<SingleProduct>>> {

    override suspend fun emit(value: BaseResult<SingleProduct, WrappedResponse<SingleProduct>>) {
        when (value) {
            is BaseResult.Success -> {
                viewModel.resource.value = Resource.Success(value.data)
            }
            is BaseResult.Error -> {
                // Only the message of the wrapped error response is kept; the rest of the
                // WrappedResponse is dropped.
                viewModel.resource.value = Resource.Error(value.rawResponse.message)
            }
        }
    }
}
