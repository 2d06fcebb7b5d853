/*
 * Turns a loaded product into a single-item basket entry for buying at once, then signals the
 * product screen's view model to move on. saveProduct must finish before either event is emitted,
 * so the screen opened next already has the product stored. Exactly one of the two events fires
 * per call.
 */
package basket

import uz.asaxiy.data.basket.repository.OneClickRepository
import uz.asaxiy.domain.basket.local.models.BasketProduct
import uz.asaxiy.domain.single.dto.Installment
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto
import uz.asaxiy.market.ui.home.single_product.SingleProductViewModel

/** The one-click (buy now) basket. */
class OneClickUseCase(val repository: OneClickRepository) {

    /**
     * Saves the product alone, count 1, for the one-click checkout, then tells the product screen
     * to open it: the standard checkout when isOneClick, otherwise the installment choice.
     * lastWatchedProduct is not used: the screen always passes the loaded product.
     */
    suspend fun launchOneClick(
        product: SingleProduct,
        firstPayment: Long,
        lastWatchedProduct: LastWatchedProductDto?,
        viewModel: SingleProductViewModel,
        isOneClick: Boolean,
    ) {
        // Starts empty, so a product with no installment groups is saved with an empty installment
        // list.
        val installment = arrayListOf<Installment>()
        // as in the basket, only the first installment group is kept
        if (product.productInstallments.isNotEmpty()) installment.addAll(product.productInstallments[0].installment)
        repository.saveProduct(
            product.run {
                // Puts the literal 1 in the count position; firstPayment comes from the caller,
                // not from the product.
                BasketProduct(
                    id, name, mainImage, hasDiscount, actualPrice, oldPrice, trustPrice, minInstallment,
                    installment, 1, hasInstallment, firstPayment = firstPayment, isSpecialDiscount = isSpecialDiscount
                )
            }
        )
        if (isOneClick) viewModel._favouriteEvent.emit(true) else viewModel._singleProductEvent.emit(true)
    }
}
