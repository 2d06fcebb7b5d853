/*
 * Runs the select behind observeAll each time the Flow asks for fresh data and turns every cursor
 * row into a OneClickProduct. It reads the pooled query and the database from the fields it was
 * built with. It borrows the two installment converters from the DAO, so its mapping matches
 * getById column for column. The cursor is closed after each run, but the query is kept for the
 * next one.
 */
package app.basket.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.asaxiy.domain.basket.local.models.OneClickProduct;
import uz.asaxiy.domain.single.dto.Installment;

public final class OneClickFlowCallable implements Callable<List<OneClickProduct>> {
  /**
   * Reused unchanged on every call; it carries no bind arguments.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Source of both the database and the two converters; the callable holds no other state.
   */
  public final OneClickDaoImpl dao;

  public OneClickFlowCallable(OneClickDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public List<OneClickProduct> call() {
    // A fresh cursor is opened directly on each call, without copying and without a cancellation
    // signal.
    final Cursor _cursor = query(dao.db, statement, false, null);
    try {
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMainImage = getColumnIndexOrThrow(_cursor, "mainImage");
      final int _cursorIndexOfHasDiscount = getColumnIndexOrThrow(_cursor, "hasDiscount");
      final int _cursorIndexOfActualPrice = getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfOldPrice = getColumnIndexOrThrow(_cursor, "oldPrice");
      final int _cursorIndexOfTrustPrice = getColumnIndexOrThrow(_cursor, "trustPrice");
      final int _cursorIndexOfMinInstallment = getColumnIndexOrThrow(_cursor, "minInstallment");
      final int _cursorIndexOfProductInstallments = getColumnIndexOrThrow(_cursor, "productInstallments");
      final int _cursorIndexOfCount = getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfHasInstallment = getColumnIndexOrThrow(_cursor, "hasInstallment");
      final int _cursorIndexOfFirstPayment = getColumnIndexOrThrow(_cursor, "firstPayment");
      final int _cursorIndexOfNewInstalment = getColumnIndexOrThrow(_cursor, "newInstalment");
      final int _cursorIndexOfIsSpecialDiscount = getColumnIndexOrThrow(_cursor, "isSpecialDiscount");
      // Starts sized to the row count; an empty table gives an empty list, never null.
      final ArrayList<OneClickProduct> _result = new ArrayList<OneClickProduct>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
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
        // Any nonzero integer counts as true, matching the 1 or 0 written by the insert binding.
        _tmpHasDiscount = _cursor.getInt(_cursorIndexOfHasDiscount) != 0;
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
        // The column string goes to the converter even when it is NULL, so listToObj decides how a
        // missing list is represented.
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfProductInstallments)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfProductInstallments);
        }
        final List<Installment> _tmpProductInstallments = dao.listConverter.listToObj(_tmp_1);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final boolean _tmpHasInstallment;
        _tmpHasInstallment = _cursor.getInt(_cursorIndexOfHasInstallment) != 0;
        final long _tmpFirstPayment;
        _tmpFirstPayment = _cursor.getLong(_cursorIndexOfFirstPayment);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNewInstalment)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfNewInstalment);
        }
        // Same approach for newInstalment, using the single-installment converter.
        final Installment _tmpNewInstalment = dao.installmentConverter.stringToObj(_tmp_3);
        final boolean _tmpIsSpecialDiscount;
        _tmpIsSpecialDiscount = _cursor.getInt(_cursorIndexOfIsSpecialDiscount) != 0;
        // The constructor arguments follow the same positional order as in getById; keep the two
        // in step when fields change.
        _result.add(new OneClickProduct(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpProductInstallments,_tmpCount,_tmpHasInstallment,_tmpFirstPayment,_tmpNewInstalment,_tmpIsSpecialDiscount));
      }
      return _result;
    } finally {
      // Only the cursor is closed here; releasing statement at this point would break the next
      // run, which reuses it.
      _cursor.close();
    }
  }

  // The query is released once this callable is collected, not after each run.
  @Override
  public final void finalize() {
    statement.release();
  }
}
