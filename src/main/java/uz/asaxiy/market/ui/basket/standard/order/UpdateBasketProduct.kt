/*
 * Changes a product's count up or down through the basket use case when isFromBasket is true, or
 * through the one-click use case's updatePrice otherwise.
 */
package uz.asaxiy.market.ui.basket.standard.order

import uz.asaxiy.domain.basket.local.models.BasketProduct

suspend fun CreateStandardPurchaseViewModel.updateBasketProduct(
    isFromBasket: Boolean,
    product: BasketProduct,
    isPlus: Boolean
) {
    if (isFromBasket)
        basketUseCase.updateProductCount(product, isPlus)
    else oneClickUseCase.updatePrice(product, isPlus)
}
