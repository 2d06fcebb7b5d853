package app.basket.dao;

import static q2.a_2.a;
import static q2.b_2.b;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.t_2;

import java.util.ArrayList;

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto;

/**
 * Room data access for the last_watched_products table; each write runs in its own transaction on
 * the given database.
 */
public final class LastWatchedDaoImpl implements LastWatchedDao {
  public final RoomDatabase db;

  public final LastWatchedInsertAdapter insertionAdapter;

  public final LastWatchedDeleteAdapter deleteAdapter;

  public LastWatchedDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new LastWatchedInsertAdapter(db);
    this.deleteAdapter = new LastWatchedDeleteAdapter(db);
  }

  @Override
  public void delete(final LastWatchedProductDto product) {
    // Checked before opening a transaction, so a call from a disallowed thread fails without
    // leaving one open.
    db.b();
    db.c();
    try {
      // Deletes by id alone; the other fields of product do not have to match the stored row.
      deleteAdapter.f(product);
      // Without marking success, the end call below rolls the delete back.
      db.q();
    } finally {
      // In finally so the transaction is closed even when the adapter throws.
      db.l();
    }
  }

  @Override
  public void insert(final LastWatchedProductDto product) {
    db.b();
    db.c();
    try {
      // INSERT OR REPLACE: a product whose id is already stored overwrites that row, so viewing it
      // again refreshes its time instead of adding a duplicate.
      insertionAdapter.g(product);
      db.q();
    } finally {
      db.l();
    }
  }

  // Everything after the 10 most recent entries, at most 100 of them.
  @Override
  public ArrayList<LastWatchedProductDto> getAll() {
    // Skips the 10 rows getRecent returns, so the two lists never overlap; with 15 rows this
    // returns the 5 oldest, with 10 or fewer it returns an empty list.
    final String _sql = "select * from last_watched_products order by time desc limit 100 offset 10";
    // Zero bind arguments, since the query has no placeholders.
    final t_2 _statement = t_2.c(0, _sql);
    db.b();
    final Cursor _cursor = b(db, _statement);
    try {
      // Columns are looked up by name, so reordering the table's columns does not break the
      // mapping.
      final int _cursorIndexOfId = a(_cursor, "id");
      final int _cursorIndexOfName = a(_cursor, "name");
      final int _cursorIndexOfMainImage = a(_cursor, "mainImage");
      final int _cursorIndexOfHasDiscount = a(_cursor, "hasDiscount");
      final int _cursorIndexOfActualPrice = a(_cursor, "actualPrice");
      final int _cursorIndexOfOldPrice = a(_cursor, "oldPrice");
      final int _cursorIndexOfTrustPrice = a(_cursor, "trustPrice");
      final int _cursorIndexOfMinInstallment = a(_cursor, "minInstallment");
      final int _cursorIndexOfHasInstallment = a(_cursor, "hasInstallment");
      final int _cursorIndexOfRating = a(_cursor, "rating");
      final int _cursorIndexOfIsFavourite = a(_cursor, "isFavourite");
      final int _cursorIndexOfIsAvailable = a(_cursor, "isAvailable");
      final int _cursorIndexOfIsSpecialDiscount = a(_cursor, "isSpecialDiscount");
      final int _cursorIndexOfTime = a(_cursor, "time");
      // Sized to the row count, which is at most 100 here.
      final ArrayList<LastWatchedProductDto> _result = new ArrayList<LastWatchedProductDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LastWatchedProductDto _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // Text columns may be null and stay null; the numeric columns below have no null check and
        // read a stored null as 0 or false.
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
        // Booleans are stored as integers; any non-zero value reads as true.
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
        final boolean _tmpHasInstallment;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasInstallment);
        _tmpHasInstallment = _tmp_1 != 0;
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsFavourite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_2 != 0;
        final boolean _tmpIsAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_3 != 0;
        final boolean _tmpIsSpecialDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSpecialDiscount);
        _tmpIsSpecialDiscount = _tmp_4 != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new LastWatchedProductDto(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpHasInstallment,_tmpRating,_tmpIsFavourite,_tmpIsAvailable,_tmpIsSpecialDiscount,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.e();
    }
  }

  @Override
  public ArrayList<LastWatchedProductDto> getRecent() {
    // Newest first by time; the 10 newest at most, fewer when the table has fewer rows.
    final String _sql = "select * from last_watched_products order by time desc limit 10";
    final t_2 _statement = t_2.c(0, _sql);
    db.b();
    final Cursor _cursor = b(db, _statement);
    try {
      final int _cursorIndexOfId = a(_cursor, "id");
      final int _cursorIndexOfName = a(_cursor, "name");
      final int _cursorIndexOfMainImage = a(_cursor, "mainImage");
      final int _cursorIndexOfHasDiscount = a(_cursor, "hasDiscount");
      final int _cursorIndexOfActualPrice = a(_cursor, "actualPrice");
      final int _cursorIndexOfOldPrice = a(_cursor, "oldPrice");
      final int _cursorIndexOfTrustPrice = a(_cursor, "trustPrice");
      final int _cursorIndexOfMinInstallment = a(_cursor, "minInstallment");
      final int _cursorIndexOfHasInstallment = a(_cursor, "hasInstallment");
      final int _cursorIndexOfRating = a(_cursor, "rating");
      final int _cursorIndexOfIsFavourite = a(_cursor, "isFavourite");
      final int _cursorIndexOfIsAvailable = a(_cursor, "isAvailable");
      final int _cursorIndexOfIsSpecialDiscount = a(_cursor, "isSpecialDiscount");
      final int _cursorIndexOfTime = a(_cursor, "time");
      final ArrayList<LastWatchedProductDto> _result = new ArrayList<LastWatchedProductDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LastWatchedProductDto _item;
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasDiscount);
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
        final boolean _tmpHasInstallment;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasInstallment);
        _tmpHasInstallment = _tmp_1 != 0;
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpIsFavourite;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIsFavourite = _tmp_2 != 0;
        final boolean _tmpIsAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_3 != 0;
        final boolean _tmpIsSpecialDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSpecialDiscount);
        _tmpIsSpecialDiscount = _tmp_4 != 0;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new LastWatchedProductDto(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpHasInstallment,_tmpRating,_tmpIsFavourite,_tmpIsAvailable,_tmpIsSpecialDiscount,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.e();
    }
  }
}
