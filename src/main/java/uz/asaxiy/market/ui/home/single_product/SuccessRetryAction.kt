/*
 * Retry callback that reloads the product, using a fixed fallback id when productId is null.
 */
package uz.asaxiy.market.ui.home.single_product

class SuccessRetryAction(
    private val fragment: SingleProductFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            viewModel.loadSingleProduct(productId ?: 25784)
        }
    }
}
