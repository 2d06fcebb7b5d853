/*
 * A reusable Room statement that changes one row's count; an id with no matching row updates
 * nothing and raises no error.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets count for one id, leaving the row's other columns as they are.
 */
public final class OneClickUpdateCountStatement extends SharedSQLiteStatement {
  public OneClickUpdateCountStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    // Arguments bind by position: count is 1, id is 2.
    return "update one_click set count=? where id=?";
  }
}
