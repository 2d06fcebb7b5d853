package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import r2.f_2;

import uz.asaxiy.domain.basket.local.models.OneClickProduct;

/**
 * Deletes a one_click row matched on id only; it is built but not kept, so it is not used.
 */
public final class OneClickDeleteAdapter extends h_2 {
  public OneClickDeleteAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `one_click` WHERE `id` = ?";
  }

  @Override
  public final void e(f_2 statement, Object object) {
    statement.U(1, ((OneClickProduct) object).getId());
  }
}
