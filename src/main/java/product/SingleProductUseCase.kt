/*
 * Routes favourite toggling to the repository under three names. All of them reach addFavourite
 * with the same arguments.
 */
package product

import nl.SingleProductRepository

/** One product: its page, favourites and questions. */
class SingleProductUseCase(val repository: SingleProductRepository) {
    /** Adds the product to the favourites when isAdd is 1, removes it when 0. */
    fun setFavourite(id: Int, isAdd: Int) = repository.addFavourite(id, isAdd)

    /** The same, under the other names the screens call. */
    fun addFavourite(id: Int, isAdd: Int) = setFavourite(id, isAdd)

    /**
     * A third alias; the three names are interchangeable and each returns the repository's result
     * unchanged.
     */
    fun execute(id: Int, isAdd: Int) = setFavourite(id, isAdd)
}
