package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import r2.f_2;

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto;

/**
 * Deletes a last_watched_products row matched on id only.
 */
public final class LastWatchedDeleteAdapter extends h_2 {
  public LastWatchedDeleteAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `last_watched_products` WHERE `id` = ?";
  }

  @Override
  public final void e(f_2 statement, Object object) {
    // Binds the single placeholder; the other fields of the entity are not used.
    statement.U(1, ((LastWatchedProductDto) object).getId());
  }
}
