package basket

import uz.asaxiy.data.basket.repository.BasketRepository
import uz.asaxiy.domain.basket.local.models.BasketProduct

/** The basket kept in Room and the basket calls of the API. */
class BasketUseCase(val repository: BasketRepository) {
    suspend fun addProduct(product: BasketProduct, update: Boolean) = repository.addProduct(product, update)
}
