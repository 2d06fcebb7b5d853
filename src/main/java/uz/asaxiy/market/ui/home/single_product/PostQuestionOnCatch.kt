/*
 * Handles a throwable caught in the question-posting flow: it first emits the throwable's message,
 * which may be null, as an error event on oneClickEvents, then passes the throwable to
 * recordCrash.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.utils.recordCrash
import uz.asaxiy.utill.BaseResult
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.WrappedResponse

internal class PostQuestionOnCatch(private val viewModel: SingleProductViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseResult<Boolean, WrappedResponse<Boolean>>>,
        e: Throwable,
    ) {
        viewModel.oneClickEvents.emit(Resource.Error(e.message))
        recordCrash(e)
    }
}
