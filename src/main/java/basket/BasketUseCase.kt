package basket

import uz.asaxiy.data.basket.repository.BasketRepository
import uz.asaxiy.domain.basket.local.models.BasketProduct

/** The basket kept in Room and the basket calls of the API. */
class BasketUseCase(val repository: BasketRepository) {

    /**
     * Puts the product into the basket. The added-to-basket feedback that toast asks for is shown
     * by the screen, which has the context.
     */
    suspend fun addToBasket(product: BasketProduct, toast: Boolean) = repository.insert(product)
}
