/*
 * Writes a LastWatchedProductDto as one row of last_watched_products. createQuery supplies the
 * INSERT OR REPLACE statement and bind fills its 14 placeholders from the entity's getters, so a
 * conflicting row is replaced instead of failing the insert.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto;

public final class LastWatchedInsertAdapter extends EntityInsertionAdapter<LastWatchedProductDto> {
  public LastWatchedInsertAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    // The 14 placeholders are bound by position in bind, so the column order here and there must stay
    // in step.
    return "INSERT OR REPLACE INTO `last_watched_products` (`id`,`name`,`mainImage`,`hasDiscount`,`actualPrice`,`oldPrice`,`trustPrice`,`minInstallment`,`hasInstallment`,`rating`,`isFavourite`,`isAvailable`,`isSpecialDiscount`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, LastWatchedProductDto entity) {
    statement.bindLong(1, entity.getId());
    // A null string field is bound as SQL NULL instead of as a string; mainImage and
    // minInstallment below follow the same pattern.
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    if (entity.getMainImage() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getMainImage());
    }
    // Booleans are stored as 1 or 0, matching the reads in LastWatchedDaoImpl, which treat any
    // nonzero value as true.
    statement.bindLong(4, entity.getHasDiscount() ? 1L : 0L);
    statement.bindLong(5, entity.getActualPrice());
    statement.bindLong(6, entity.getOldPrice());
    statement.bindLong(7, entity.getTrustPrice());
    if (entity.getMinInstallment() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getMinInstallment());
    }
    statement.bindLong(9, entity.getHasInstallment() ? 1L : 0L);
    statement.bindLong(10, entity.getRating());
    statement.bindLong(11, entity.isFavourite() ? 1L : 0L);
    statement.bindLong(12, entity.isAvailable() ? 1L : 0L);
    statement.bindLong(13, entity.isSpecialDiscount() ? 1L : 0L);
    // time is the column that both reads in LastWatchedDaoImpl sort on, so the value written here
    // decides whether the row lands in getRecent or getAll.
    statement.bindLong(14, entity.getTime());
  }
}
