package uz.asaxiy.market.ui.basket

import uz.asaxiy.domain.basket.local.models.BasketProduct

/** Selects the given basket product in the repository. */
class SelectBasketProductBlock(
    private val model: BasketViewModel,
    private val product: BasketProduct,
) {
    /**
     * Suspends until the repository call returns, so callers run it from a coroutine.
     */
    suspend fun run() {
        model.basketUseCase.repository.selectProduct(product)
    }
}
