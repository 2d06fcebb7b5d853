/*
 * Emits Resource.Loading on oneClickEvents when the question-posting flow starts collecting, so
 * Loading comes before any result of that request.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class PostQuestionOnStart(private val viewModel: SingleProductViewModel) {
    suspend operator fun invoke(collector: FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>>) {
        viewModel.oneClickEvents.emit(Resource.Loading)
    }
}
