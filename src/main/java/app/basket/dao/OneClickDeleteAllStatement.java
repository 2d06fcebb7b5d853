/*
 * A reusable Room statement: SharedSQLiteStatement compiles the SQL from createQuery once and
 * hands out the same statement while it is not in use.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Clears every row of one_click in one statement.
 */
public final class OneClickDeleteAllStatement extends SharedSQLiteStatement {
  public OneClickDeleteAllStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "delete from one_click";
  }
}
