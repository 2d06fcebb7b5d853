/*
 * Maps each load result onto the view model's product state. An error publishes the raw response's
 * message, and any other result subtype is ignored. On success the product is published first, and
 * only then is follow-up data fetched and emitted.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class SingleProductResultCollector(private val viewModel: SingleProductViewModel) :
    FlowCollector<BaseResult<SingleProduct, WrappedResponse<SingleProduct>>> {

    override suspend fun emit(value: BaseResult<SingleProduct, WrappedResponse<SingleProduct>>) {
        when (value) {
            is BaseResult.Error -> viewModel.singleProductState.emit(Resource.Error(value.rawResponse.message))
            is BaseResult.Success -> {
                viewModel.singleProductState.emit(Resource.Success(value.data))
                // After a successful load the follow-up data is fetched and published
                viewModel.followUpFlow.emit(viewModel.singleProductUseCase.repository.fetchFollowUp())
            }
            else -> {}
        }
    }
}
