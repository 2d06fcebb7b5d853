/*
 * Clears every item from one repository: the basket repository when fromBasket is true, otherwise
 * the one-click repository.
 */
package uz.asaxiy.market.ui.basket.standard.order

internal class DeleteAllBasketProductCoroutine(
    private val fromBasket: Boolean,
    private val viewModel: CreateStandardPurchaseViewModel,
) {
    suspend fun run() {
        if (fromBasket) viewModel.basketUseCase.repository.deleteAll() else viewModel.oneClickUseCase.repository.deleteAll()
    }
}
