/*
 * Deletes a one_click row by id. bind takes a raw Object and casts it to OneClickProduct, so only
 * that type works, and of it only the id is used.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import uz.asaxiy.domain.basket.local.models.OneClickProduct;

public final class OneClickDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public OneClickDeleteAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `one_click` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object object) {
    statement.bindLong(1, ((OneClickProduct) object).getId());
  }
}
