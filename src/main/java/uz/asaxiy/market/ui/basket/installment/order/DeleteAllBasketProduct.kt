/*
 * Clears either the basket or the one-click list, chosen by fromBasket, never both.
 */
package uz.asaxiy.market.ui.basket.installment.order

suspend fun CreateInstallmentOrderViewModel.deleteAllBasketProduct(fromBasket: Boolean) {
    if (fromBasket) {
        basketUseCase.repository.clearBasket()
    } else {
        oneClickUseCase.repository.clearOneClick()
    }
}
