/*
 * Turns the results of sending a one-click question into user feedback. Loading shows nothing and
 * Error shows a failure toast. Success reloads the product by its id, then shows a success toast.
 * A null value matches no branch and is ignored.
 */
package uz.asaxiy.market.ui.home.single_product

import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.R
import uz.asaxiy.utill.Resource
import uz.asaxiy.utill.showFragmentToast

class ProductSentCollector(
    private val fragment: SingleProductFragment
) : FlowCollector<Resource<Any?>?> {
    override suspend fun emit(value: Resource<Any?>?) {
        when (value) {
            is Resource.Loading -> {}
            is Resource.Error -> {
                fragment.showFragmentToast(fragment.getString(R.string.question_not_sent))
            }
            is Resource.Success -> {
                with(fragment) {
                    viewModel.loadSingleProduct(product.id)
                    showFragmentToast(getString(R.string.question_sent_successfully))
                }
            }
        }
    }
}
