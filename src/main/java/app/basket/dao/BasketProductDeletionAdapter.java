package app.basket.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import r2.f_2;

import uz.asaxiy.domain.basket.local.models.BasketProduct;

public final class BasketProductDeletionAdapter extends h_2<BasketProduct> {
    public BasketProductDeletionAdapter(RoomDatabase database) {
        super(database,0);
    }

    @Override
    public String c() {
        return "DELETE FROM `basket` WHERE `id` = ?";
    }

    @Override
    public void e(f_2 stmt, BasketProduct value) {
        stmt.U(1, value.getId());
    }
}
