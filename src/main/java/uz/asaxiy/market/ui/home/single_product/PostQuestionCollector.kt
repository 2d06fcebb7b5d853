/*
 * Turns each result of the question-posting flow into an event on the view model's oneClickEvents:
 * an error carries the message from its raw response, and a success carries the returned Boolean.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class PostQuestionCollector(
    private val viewModel: SingleProductViewModel,
) : FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>> {
    override suspend fun emit(value: BaseResult<Boolean, WrappedResponse<Boolean>>) {
        when (value) {
            is BaseResult.Error ->
                viewModel.oneClickEvents.emit(Resource.Error(value.rawResponse.message))

            is BaseResult.Success ->
                viewModel.oneClickEvents.emit(Resource.Success(value.data))
        }
    }
}
