/*
 * Reads and writes the recently viewed products through the DAO, running each call on the IO
 * dispatcher so callers on the main thread are not blocked.
 */
package uz.asaxiy.data.single.repository

import app.basket.dao.LastWatchedDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repo.LastWatchedProductsRepo
import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto

class LastWatchedProductsRepoImpl(private val dao: LastWatchedDao) : LastWatchedProductsRepo {
    override suspend fun getProducts(): List<LastWatchedProductDto> {
        return withContext(Dispatchers.IO) {
            dao.getRecent()
        }
    }

    override suspend fun insertProduct(product: LastWatchedProductDto) {
        withContext(Dispatchers.IO) {
            // Inserting before the pruning lets the delete pass see the new product among those
            // stored.
            dao.insert(product)
            // only the 10 most recent are kept: getAll returns the ones after them
            dao.getAll().forEach { dao.delete(it) }
        }
    }
}
