/*
 * A reusable Room statement with one bound argument, the id; an id with no row deletes nothing and
 * raises no error.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes one one_click row by id; built but not kept.
 */
public final class OneClickDeleteByIdStatement extends SharedSQLiteStatement {
  public OneClickDeleteByIdStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "delete from one_click where id=?";
  }
}
