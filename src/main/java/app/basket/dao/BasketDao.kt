package app.basket.dao

/** The basket table in Room; BasketDaoImpl runs its statements. */
interface BasketDao {
    suspend fun deleteAll()
}
