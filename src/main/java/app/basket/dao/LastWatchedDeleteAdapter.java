/*
 * Deletes one last_watched_products row by matching its id. bind supplies only the entity's id for
 * the single placeholder, so every other field of the entity is ignored.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto;

public final class LastWatchedDeleteAdapter extends EntityDeletionOrUpdateAdapter<LastWatchedProductDto> {
  public LastWatchedDeleteAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `last_watched_products` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, LastWatchedProductDto entity) {
    statement.bindLong(1, entity.getId());
  }
}
