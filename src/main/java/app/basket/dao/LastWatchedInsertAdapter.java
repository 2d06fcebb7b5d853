package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import r2.f_2;

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto;

/**
 * Writes one LastWatchedProductDto into last_watched_products, replacing any row with the same id.
 */
public final class LastWatchedInsertAdapter extends h_2 {
  public LastWatchedInsertAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase, 1);
  }

  @Override
  public final String c() {
    // The 14 placeholders are bound by position in e, so the column order here and there must stay
    // in step.
    return "INSERT OR REPLACE INTO `last_watched_products` (`id`,`name`,`mainImage`,`hasDiscount`,`actualPrice`,`oldPrice`,`trustPrice`,`minInstallment`,`hasInstallment`,`rating`,`isFavourite`,`isAvailable`,`isSpecialDiscount`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void e(f_2 statement, Object object) {
    final LastWatchedProductDto entity = (LastWatchedProductDto) object;
    // Bind indexes start at 1, not 0.
    statement.U(1, entity.getId());
    // Null strings are bound as SQL NULL rather than as text.
    if (entity.getName() == null) {
      statement.F0(2);
    } else {
      statement.w(2, entity.getName());
    }
    if (entity.getMainImage() == null) {
      statement.F0(3);
    } else {
      statement.w(3, entity.getMainImage());
    }
    // Booleans are stored as 1 or 0, matching the non-zero test used on read.
    statement.U(4, entity.getHasDiscount() ? 1L : 0L);
    statement.U(5, entity.getActualPrice());
    statement.U(6, entity.getOldPrice());
    statement.U(7, entity.getTrustPrice());
    if (entity.getMinInstallment() == null) {
      statement.F0(8);
    } else {
      statement.w(8, entity.getMinInstallment());
    }
    statement.U(9, entity.getHasInstallment() ? 1L : 0L);
    statement.U(10, entity.getRating());
    statement.U(11, entity.isFavourite() ? 1L : 0L);
    statement.U(12, entity.isAvailable() ? 1L : 0L);
    statement.U(13, entity.isSpecialDiscount() ? 1L : 0L);
    statement.U(14, entity.getTime());
  }
}
