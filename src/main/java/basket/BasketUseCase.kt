package basket

import uz.asaxiy.data.basket.repository.BasketRepository

/** The basket kept in Room and the basket calls of the API. */
class BasketUseCase(val repository: BasketRepository)
