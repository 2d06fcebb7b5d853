/*
 * A Room DAO over the basket table. The suspend functions change rows, and the Flow queries emit
 * again whenever the table changes, so anything collecting them sees the basket's current state.
 */
package app.basket.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import uz.asaxiy.domain.basket.local.models.BasketProduct

/**
 * The basket table; [BasketDaoImpl] is its Room implementation.
 */
@Dao
interface BasketDao {

    /**
     * With REPLACE, a product whose id is already stored overwrites that row instead of failing,
     * so adding it twice keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(product: BasketProduct)

    @Delete
    suspend fun delete(product: BasketProduct)

    @Update
    suspend fun update(product: BasketProduct)

    @Query("update basket set count=:count where id=:id")
    suspend fun updateCount(count: Int, id: Int)

    @Query("delete from basket where id=:id")
    suspend fun deleteById(id: Int)

    @Query("delete from basket")
    suspend fun deleteAll()

    /**
     * Returns null when no row has that id.
     */
    @Query("select * from basket where id=:id")
    suspend fun getById(id: Int): BasketProduct?

    @Query("select * from basket where id=:id")
    fun observeById(id: Int): Flow<BasketProduct?>

    @Query("select * from basket")
    fun getAll(): Flow<List<BasketProduct>>

    /**
     * count(id) gives 0 on an empty table.
     */
    @Query("select count(id) from basket")
    fun countAll(): Flow<Int?>

    @Query("select id from basket")
    fun getAllIds(): Flow<List<Int?>>
}
