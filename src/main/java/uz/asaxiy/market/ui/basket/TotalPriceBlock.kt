package uz.asaxiy.market.ui.basket

/** Keeps the total amount up to date with the basket's flow. */
class TotalPriceBlock(
    private val model: BasketViewModel,
    private val price: Long,
) {
    /**
     * Never returns while the basket flow stays open, recomputing the total on each emission.
     */
    suspend fun run() {
        model.basketUseCase.repository
            .observeBasketPrice(false)
            .collect(TotalPriceCollector(model, price))
    }
}
