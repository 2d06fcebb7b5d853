/*
 * Keeps elapsedTime at basket price plus price and suspends until observeBasketPrice(false)
 * completes.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single

internal suspend fun SingleOrderStandardPurchaseViewModel.loadTotalPrice(price: Long) =
    basketUseCase.repository
        .observeBasketPrice(false)
        .collect(TotalPriceCollector(this, price))
