/*
 * Stores and reads rows of the last_watched_products table as LastWatchedProductDto objects,
 * blocking the calling thread. The constructor builds one insert adapter and one delete adapter
 * over the shared RoomDatabase. insert and delete each wrap their adapter call in a transaction.
 * getRecent and getAll run plain queries and map each cursor row through the same 14-column read.
 * Both queries order by time, newest first, so on the same data getRecent covers positions 1 to 10
 * and getAll positions 11 to 110.
 */
package app.basket.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

import uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto;

public final class LastWatchedDaoImpl implements LastWatchedDao {
  /**
   * Database that every query and transaction in this class runs against; both adapters are built
   * over this same instance.
   */
  public final RoomDatabase db;

  /**
   * Writes a whole row with INSERT OR REPLACE; only insert uses it.
   */
  public final LastWatchedInsertAdapter insertionAdapter;

  /**
   * Removes a row matched by id alone; only delete uses it.
   */
  public final LastWatchedDeleteAdapter deleteAdapter;

  /**
   * Both adapters are built once here, so their statements run on the same database as the queries
   * below.
   */
  public LastWatchedDaoImpl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new LastWatchedInsertAdapter(db);
    this.deleteAdapter = new LastWatchedDeleteAdapter(db);
  }

  @Override
  public void delete(final LastWatchedProductDto product) {
    // Fails fast if this blocking call is made from a context tied to a suspending transaction,
    // before any transaction is opened.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Only the id of product is bound, so its other fields do not affect which row goes; an id
      // with no row deletes nothing and raises no error.
      deleteAdapter.handle(product);
      // Reached only if handle returned normally; if handle throws, endTransaction below rolls the
      // delete back instead of committing it.
      db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction is closed even when the delete fails.
      db.endTransaction();
    }
  }

  @Override
  public void insert(final LastWatchedProductDto product) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Because of OR REPLACE, a row that conflicts with product is replaced rather than failing
      // the insert; the call commits or rolls back as one transaction, the same way delete does.
      insertionAdapter.insert(product);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Everything after the 10 most recent entries, at most 100 of them.
  @Override
  public ArrayList<LastWatchedProductDto> getAll() {
    // Sorting by time descending and then skipping 10 rows starts the result just past what
    // getRecent returns. Example: with 25 rows, the 10 newest are skipped and the remaining 15
    // come back, oldest last; with 10 or fewer rows the list is empty, and at most 100 rows come
    // back however many exist.
    final String _sql = "select * from last_watched_products order by time desc limit 100 offset 10";
    // The query has no bind arguments, so it is acquired with 0; it must go back to the pool with
    // release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // Reads directly from the database cursor, without copying it and without a cancellation
    // signal.
    final Cursor _cursor = query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // here, before any row is read.
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMainImage = getColumnIndexOrThrow(_cursor, "mainImage");
      final int _cursorIndexOfHasDiscount = getColumnIndexOrThrow(_cursor, "hasDiscount");
      final int _cursorIndexOfActualPrice = getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfOldPrice = getColumnIndexOrThrow(_cursor, "oldPrice");
      final int _cursorIndexOfTrustPrice = getColumnIndexOrThrow(_cursor, "trustPrice");
      final int _cursorIndexOfMinInstallment = getColumnIndexOrThrow(_cursor, "minInstallment");
      final int _cursorIndexOfHasInstallment = getColumnIndexOrThrow(_cursor, "hasInstallment");
      final int _cursorIndexOfRating = getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsFavourite = getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfIsAvailable = getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfIsSpecialDiscount = getColumnIndexOrThrow(_cursor, "isSpecialDiscount");
      final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
      // getCount sizes the list up front; an empty result yields an empty list, never null.
      final ArrayList<LastWatchedProductDto> _result = new ArrayList<LastWatchedProductDto>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LastWatchedProductDto _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        // name, mainImage and minInstallment are the only columns checked for NULL, and only they
        // may come back null; the other columns are read straight into primitives.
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
        // Booleans are stored as integers and any nonzero value reads as true: a stored 1 gives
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
        // Arguments are passed in the constructor's positional order, which matches the column
        // order of the insert statement.
        _item = new LastWatchedProductDto(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpHasInstallment,_tmpRating,_tmpIsFavourite,_tmpIsAvailable,_tmpIsSpecialDiscount,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even if a
      // read above throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<LastWatchedProductDto> getRecent() {
    // Uses the same mapping as getAll but takes only the 10 newest rows by time; fewer rows give a
    // shorter list, and no rows give an empty one.
    final String _sql = "select * from last_watched_products order by time desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMainImage = getColumnIndexOrThrow(_cursor, "mainImage");
      final int _cursorIndexOfHasDiscount = getColumnIndexOrThrow(_cursor, "hasDiscount");
      final int _cursorIndexOfActualPrice = getColumnIndexOrThrow(_cursor, "actualPrice");
      final int _cursorIndexOfOldPrice = getColumnIndexOrThrow(_cursor, "oldPrice");
      final int _cursorIndexOfTrustPrice = getColumnIndexOrThrow(_cursor, "trustPrice");
      final int _cursorIndexOfMinInstallment = getColumnIndexOrThrow(_cursor, "minInstallment");
      final int _cursorIndexOfHasInstallment = getColumnIndexOrThrow(_cursor, "hasInstallment");
      final int _cursorIndexOfRating = getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfIsFavourite = getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfIsAvailable = getColumnIndexOrThrow(_cursor, "isAvailable");
      final int _cursorIndexOfIsSpecialDiscount = getColumnIndexOrThrow(_cursor, "isSpecialDiscount");
      final int _cursorIndexOfTime = getColumnIndexOrThrow(_cursor, "time");
      // Each row becomes one LastWatchedProductDto in cursor order, so the list stays newest
      // first.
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
      _statement.release();
    }
  }
}
