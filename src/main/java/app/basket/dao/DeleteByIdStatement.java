/*
 * Shared compiled statement deleting one basket row by id; BasketDaoImpl.deleteById binds the id
 * and releases it.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdStatement extends SharedSQLiteStatement {
    public DeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from basket where id=?";
    }
}
