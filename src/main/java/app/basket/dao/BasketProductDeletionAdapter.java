/*
 * Deletes a basket row by its id, used by BasketDaoImpl.delete; bind fills the single placeholder,
 * so only the product's id matters and its other fields are ignored.
 */
package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import uz.asaxiy.domain.basket.local.models.BasketProduct;

public final class BasketProductDeletionAdapter extends EntityDeletionOrUpdateAdapter<BasketProduct> {
    public BasketProductDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `basket` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, BasketProduct value) {
        stmt.bindLong(1, value.getId());
    }
}
