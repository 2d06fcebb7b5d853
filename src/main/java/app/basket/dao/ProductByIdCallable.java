/*
 * Reads the basket row for one id and turns it into a BasketProduct, or null when no row matches;
 * BasketDaoImpl.observeById wraps it in a Room flow. The id is already bound into the statement it
 * receives, and this object keeps that statement for its whole life because the flow calls call()
 * again after each change to the basket table. The statement goes back to Room's pool only when
 * the object is finalized. Installment columns are decoded by the converters owned by the DAO, the
 * same instances the DAO uses to encode them.
 */
package app.basket.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import uz.asaxiy.domain.basket.local.models.BasketProduct;
import uz.asaxiy.domain.single.dto.Installment;

public final class ProductByIdCallable implements Callable<BasketProduct> {
    /**
     * Prepared "select * from basket where id=?" query with the id already bound; kept across
     * calls so every re-run looks up the same id.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Gives access to the database and to the installment converters, keeping decoding here
     * matched to the DAO's encoding.
     */
    public final BasketDaoImpl dao;

    public ProductByIdCallable(BasketDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Runs the query, maps at most the first row and returns null when the id has no row, so the
     * flow emits null while the product is absent.
     */
    public BasketProduct call() throws Exception {
        BasketProduct _result;
        // The null last argument attaches no cancellation signal to the query.
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            // Columns are found by name once, so the mapping does not depend on column order; a
            // missing column throws before any value is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMainImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mainImage");
            final int _cursorIndexOfHasDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDiscount");
            final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
            final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
            final int _cursorIndexOfTrustPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "trustPrice");
            final int _cursorIndexOfMinInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "minInstallment");
            final int _cursorIndexOfProductInstallments = CursorUtil.getColumnIndexOrThrow(_cursor, "productInstallments");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            final int _cursorIndexOfHasInstallment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasInstallment");
            final int _cursorIndexOfFirstPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPayment");
            final int _cursorIndexOfNewInstalment = CursorUtil.getColumnIndexOrThrow(_cursor, "newInstalment");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfIsSpecialDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecialDiscount");
            final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
            // Only the first row is read; any further rows with the same id would be ignored.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpName;
                // Nullable text columns keep SQL NULL as Java null.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpMainImage;
                if (_cursor.isNull(_cursorIndexOfMainImage)) {
                    _tmpMainImage = null;
                } else {
                    _tmpMainImage = _cursor.getString(_cursorIndexOfMainImage);
                }
                final boolean _tmpHasDiscount;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfHasDiscount);
                // Booleans are stored as integers; any non-zero value reads as true, e.g. 1 gives
                // true and 0 gives false.
                _tmpHasDiscount = _tmp != 0;
                final long _tmpActualPrice;
                _tmpActualPrice = _cursor.getLong(_cursorIndexOfActualPrice);
                final long _tmpOldPrice;
                _tmpOldPrice = _cursor.getLong(_cursorIndexOfOldPrice);
                final long _tmpTrustPrice;
                _tmpTrustPrice = _cursor.getLong(_cursorIndexOfTrustPrice);
                final String _tmpMinInstallment;
                if (_cursor.isNull(_cursorIndexOfMinInstallment)) {
                    _tmpMinInstallment = null;
                } else {
                    _tmpMinInstallment = _cursor.getString(_cursorIndexOfMinInstallment);
                }
                final List<Installment> _tmpProductInstallments;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfProductInstallments)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfProductInstallments);
                }
                // The installment list is stored as one text value; the converter gets null when
                // the column is NULL and decides what that becomes.
                _tmpProductInstallments = dao.installmentListConverter.listToObj(_tmp_1);
                final int _tmpCount;
                _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                final boolean _tmpHasInstallment;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasInstallment);
                _tmpHasInstallment = _tmp_2 != 0;
                final long _tmpFirstPayment;
                _tmpFirstPayment = _cursor.getLong(_cursorIndexOfFirstPayment);
                final Installment _tmpNewInstalment;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfNewInstalment)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfNewInstalment);
                }
                // A single installment is decoded the same way, from text or from null.
                _tmpNewInstalment = dao.installmentConverter.stringToObj(_tmp_3);
                final boolean _tmpIsSelected;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_4 != 0;
                final boolean _tmpIsSpecialDiscount;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsSpecialDiscount);
                _tmpIsSpecialDiscount = _tmp_5 != 0;
                final long _tmpDiscountPrice;
                _tmpDiscountPrice = _cursor.getLong(_cursorIndexOfDiscountPrice);
                // Arguments follow the BasketProduct constructor order, which AllProductsCallable
                // and BasketDaoImpl.getById also use; a constructor change must be made in all
                // three.
                _result = new BasketProduct(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpProductInstallments,_tmpCount,_tmpHasInstallment,_tmpFirstPayment,_tmpNewInstalment,_tmpIsSelected,_tmpIsSpecialDiscount,_tmpDiscountPrice);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a lookup or converter throws.
            _cursor.close();
        }
    }

    /**
     * Release waits for collection because the flow may call call() again at any time; releasing
     * after one call could leave later runs reading a query the pool has reused.
     */
    @Override
    protected void finalize() {
        statement.release();
    }
}
