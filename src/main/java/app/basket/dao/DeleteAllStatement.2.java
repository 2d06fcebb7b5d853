package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Clears every row of one_click in one statement.
 */
public final class DeleteAllStatement extends SharedSQLiteStatement {
  public DeleteAllStatement(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String c() {
    return "delete from one_click";
  }
}
