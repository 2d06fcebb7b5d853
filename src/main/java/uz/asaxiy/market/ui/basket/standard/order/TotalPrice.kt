/*
 * Picks the delivery-price source by isFromBasket and collects it with a collector that adds price
 * and stores the total in selectedAddressId.
 */
package uz.asaxiy.market.ui.basket.standard.order

suspend fun CreateStandardPurchaseViewModel.collectTotalPrice(isFromBasket: Boolean, price: Long) {
    if (isFromBasket)
        basketUseCase.getCalculateDeliveryPrice(false)
            .collect(BasketTotalCollector(this, price))
    else
        oneClickUseCase.getDeliveryPrice().collect(ProductTotalCollector(this, price))
}
