/*
 * Turns each repository BaseResult into a Resource on the view model's resultFlow. Errors carry
 * the raw response text and successes carry the Int data.
 */
package uz.asaxiy.market.ui.start.email.register

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource

class ResultCollector(private val viewModel: RegistrationEmailViewModel) : FlowCollector<BaseResult<Int,String>> {
    override suspend fun emit(value: BaseResult<Int, String>) {
        when (value) {
            is BaseResult.Error -> {
                viewModel.resultFlow.emit(Resource.Error(information = value.rawResponse))
            }
            is BaseResult.Success -> { viewModel.resultFlow.emit(Resource.Success(value.data)) }
        }
    }
}
