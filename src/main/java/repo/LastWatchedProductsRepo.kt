/*
 * Declares a suspend read and a suspend insert of last-watched products, both called from
 * coroutines.
 */
package repo

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto

/** The last-watched products kept in Room. */
interface LastWatchedProductsRepo {

    suspend fun getProducts(): List<LastWatchedProductDto>

    suspend fun insertProduct(product: LastWatchedProductDto)
}
