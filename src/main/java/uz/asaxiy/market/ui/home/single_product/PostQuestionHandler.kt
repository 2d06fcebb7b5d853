/*
 * Turns question text into a PostQuestion for the fragment's current product and passes it to the
 * fragment's view model.
 */
package uz.asaxiy.market.ui.home.single_product

import uz.asaxiy.domain.single.dto.PostQuestion

internal class PostQuestionHandler(private val fragment: SingleProductFragment) : Function1<String, Unit> {
    override fun invoke(question: String) {
        val viewModel = fragment.viewModel
        val dto = PostQuestion(fragment.product.id, question)
        viewModel.postQuestion(dto)
    }
}
