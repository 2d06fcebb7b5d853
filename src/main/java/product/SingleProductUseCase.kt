package product

import nl.SingleProductRepository

/** One product: its page, favourites and questions. */
class SingleProductUseCase(val repository: SingleProductRepository) {
    fun setFavourite(id: Int, isAdd: Int) = repository.addFavourite(id, isAdd)
}
