/*
 * Shared compiled statement setting the count of one basket row; placeholder 1 is count and 2 is
 * id.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCountStatement extends SharedSQLiteStatement {
    public UpdateCountStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "update basket set count=? where id=?";
    }
}
