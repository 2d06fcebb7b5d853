/*
 * Posts one question and routes its progress into the view model's oneClickEvents: onStart emits
 * Loading first, catch turns thrown failures into error events, and the collector maps each
 * result.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import uz.asaxiy.domain.single.dto.PostQuestion

internal class PostQuestionJob(
    private val viewModel: SingleProductViewModel,
    private val postQuestion: PostQuestion,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When offline, it returns at once and emits nothing, not even Loading.
        if (!viewModel.networkHelper.isConnected) return
        viewModel
            .singleProductUseCase.repository.postQuestion(postQuestion)
            .onStart(PostQuestionOnStart(viewModel)::invoke)
            .catch(PostQuestionOnCatch(viewModel)::invoke)
            .collect(PostQuestionCollector(viewModel))
    }
}
