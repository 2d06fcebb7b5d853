/*
 * Maps OneClickProduct objects to and from the one_click table for Kotlin coroutines. The writes
 * and getById run their work as Callables through CoroutinesRoom.execute. observeAll hands a
 * OneClickFlowCallable to a Flow that re-queries when one_click changes. Two converter instances,
 * shared with that callable through its dao field, turn the installment list and the single
 * installment into strings on write and back into objects on read. Statements for count updates
 * and for deleteAll are built once in the constructor, then acquired and released around each use.
 */
package app.basket.dao;

import static androidx.room.util.CursorUtil.getColumnIndexOrThrow;
import static androidx.room.util.DBUtil.query;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

import uz.asaxiy.data.basket.local.converters.InstallmentConverter;
import uz.asaxiy.data.basket.local.converters.InstallmentListConverter;
import uz.asaxiy.domain.basket.local.models.OneClickProduct;
import uz.asaxiy.domain.single.dto.Installment;

public final class OneClickDaoImpl implements OneClickDao {
  /**
   * Shared with OneClickFlowCallable, which reaches the database through this field.
   */
  public final RoomDatabase db;

  /**
   * Raw adapter whose bind casts each object to OneClickProduct, so passing any other type fails
   * with a ClassCastException.
   */
  public final EntityInsertionAdapter insertionAdapter;

  /**
   * One instance per DAO; bind stores its string output for productInstallments, and the reads
   * turn that column back into a list.
   */
  public final InstallmentListConverter listConverter = new InstallmentListConverter();

  /**
   * Plays the same role as listConverter, for the single newInstalment column.
   */
  public final InstallmentConverter installmentConverter = new InstallmentConverter();

  /**
   * Acquired for each updateCount call and released afterwards, even if the update throws.
   */
  public final OneClickUpdateCountStatement updateCountStatement;

  public final OneClickDeleteAllStatement deleteAllStatement;

  public OneClickDaoImpl(final RoomDatabase db) {
    this.db = db;
    // INSERT OR REPLACE over all 14 columns, so a conflicting row is replaced rather than failing
    // the insert.
    this.insertionAdapter = new EntityInsertionAdapter(db) {
      @Override
      public final String createQuery() {
        return "INSERT OR REPLACE INTO `one_click` (`id`,`name`,`mainImage`,`hasDiscount`,`actualPrice`,`oldPrice`,`trustPrice`,`minInstallment`,`productInstallments`,`count`,`hasInstallment`,`firstPayment`,`newInstalment`,`isSpecialDiscount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object object) {
        final OneClickProduct entity = (OneClickProduct) object;
        statement.bindLong(1, entity.getId());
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
        final int _tmp;
        _tmp = entity.getHasDiscount() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getActualPrice());
        statement.bindLong(6, entity.getOldPrice());
        statement.bindLong(7, entity.getTrustPrice());
        if (entity.getMinInstallment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMinInstallment());
        }
        final String _tmp_1;
        // The converter's string result is stored, not the list itself; a null result is bound as
        // SQL NULL.
        _tmp_1 = listConverter.objToList(entity.getProductInstallments());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // count is bound as a plain integer; the booleans around it are stored as 1 or 0.
        statement.bindLong(10, entity.getCount());
        final int _tmp_2;
        _tmp_2 = entity.getHasInstallment() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        statement.bindLong(12, entity.getFirstPayment());
        final String _tmp_3;
        // Same conversion as position 9, using the single-installment converter.
        _tmp_3 = installmentConverter.objToString(entity.getNewInstalment());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = entity.isSpecialDiscount() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
      }
    };
    // Constructed but not kept.
    new OneClickDeleteAdapter(db);
    new EntityDeletionOrUpdateAdapter(db) {
      @Override
      public final String createQuery() {
        return "UPDATE OR ABORT `one_click` SET `id` = ?,`name` = ?,`mainImage` = ?,`hasDiscount` = ?,`actualPrice` = ?,`oldPrice` = ?,`trustPrice` = ?,`minInstallment` = ?,`productInstallments` = ?,`count` = ?,`hasInstallment` = ?,`firstPayment` = ?,`newInstalment` = ?,`isSpecialDiscount` = ? WHERE `id` = ?";
      }

      @Override
      public final void bind(final SupportSQLiteStatement statement, final Object object) {
        final OneClickProduct entity = (OneClickProduct) object;
        // Positions 1 to 14 mirror the insert binding; only position 15 is new.
        statement.bindLong(1, entity.getId());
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
        final int _tmp;
        _tmp = entity.getHasDiscount() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getActualPrice());
        statement.bindLong(6, entity.getOldPrice());
        statement.bindLong(7, entity.getTrustPrice());
        if (entity.getMinInstallment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMinInstallment());
        }
        final String _tmp_1;
        _tmp_1 = listConverter.objToList(entity.getProductInstallments());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        statement.bindLong(10, entity.getCount());
        final int _tmp_2;
        _tmp_2 = entity.getHasInstallment() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        statement.bindLong(12, entity.getFirstPayment());
        final String _tmp_3;
        _tmp_3 = installmentConverter.objToString(entity.getNewInstalment());
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = entity.isSpecialDiscount() ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        // The 15th placeholder belongs to the WHERE clause, so the row updated is the one whose id
        // equals the entity's own id; position 1 rewrites id to that same value.
        statement.bindLong(15, entity.getId());
      }
    };
    this.updateCountStatement = new OneClickUpdateCountStatement(db);
    new OneClickDeleteByIdStatement(db);
    this.deleteAllStatement = new OneClickDeleteAllStatement(db);
  }

  @Override
  public Flow<List<OneClickProduct>> observeAll() {
    // Reads every row with no filter and no ORDER BY, so the emitted list follows whatever order
    // SQLite returns.
    final String _sql = "select * from one_click";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing one_click here makes the Flow run the callable again whenever a change to that table
    // is detected.
    final String[] _tableNames = new String[]{"one_click"};
    // The statement passes to the callable, which reuses it on every re-run of the query instead
    // of acquiring a new one.
    final OneClickFlowCallable _resultCallable = new OneClickFlowCallable(this, _statement);
    // false means no run of the query is wrapped in a transaction.
    return CoroutinesRoom.createFlow(db, false, _tableNames, _resultCallable);
  }

  @Override
  public Object updateCount(final int count, final int id, final Continuation<? super Unit> continuation) {
    // true routes the work to the dispatcher Room uses for transactions instead of running it on
    // the caller's thread.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateCountStatement.acquire();
        int _argIndex = 1;
        // count fills the first placeholder and id the second, and this order must match the SQL
        // of the update-count statement. Example: updateCount(3, 42) binds 3 and then 42.
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          db.beginTransaction();
          try {
            // The number of changed rows is not checked, so an update that matches nothing still
            // returns normally.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
          } finally {
            db.endTransaction();
          }
        } finally {
          // Released in the outer finally, so the shared statement goes back even when
          // beginTransaction or the update throws.
          updateCountStatement.release(_stmt);
        }
        // Unit.INSTANCE is the Kotlin Unit result the suspended caller receives.
        return Unit.INSTANCE;
      }
    }, continuation);
  }

  @Override
  public Object insert(final OneClickProduct product, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // The commit happens only if insert returns; any exception skips
          // setTransactionSuccessful, and endTransaction then rolls the insert back.
          insertionAdapter.insert(product);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final int id, final Continuation<? super OneClickProduct> continuation) {
    // The id is bound before the work is handed off, so the query is fully prepared when call
    // runs.
    final String _sql = "select * from one_click where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Passed to CoroutinesRoom.execute, which cancels it when the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false: a read, run without a transaction.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<OneClickProduct>() {
      @Override
      public OneClickProduct call() throws Exception {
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
          final int _cursorIndexOfProductInstallments = getColumnIndexOrThrow(_cursor, "productInstallments");
          final int _cursorIndexOfCount = getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfHasInstallment = getColumnIndexOrThrow(_cursor, "hasInstallment");
          final int _cursorIndexOfFirstPayment = getColumnIndexOrThrow(_cursor, "firstPayment");
          final int _cursorIndexOfNewInstalment = getColumnIndexOrThrow(_cursor, "newInstalment");
          final int _cursorIndexOfIsSpecialDiscount = getColumnIndexOrThrow(_cursor, "isSpecialDiscount");
          final OneClickProduct _result;
          // Only the first row is mapped; if no row has this id the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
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
            final List<Installment> _tmpProductInstallments;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfProductInstallments)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfProductInstallments);
            }
            // The raw column string, possibly null, goes to the converter, and whatever it returns
            // is stored on the product as is.
            _tmpProductInstallments = listConverter.listToObj(_tmp_1);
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
            _tmpNewInstalment = installmentConverter.stringToObj(_tmp_3);
            final boolean _tmpIsSpecialDiscount;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSpecialDiscount);
            _tmpIsSpecialDiscount = _tmp_4 != 0;
            _result = new OneClickProduct(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpProductInstallments,_tmpCount,_tmpHasInstallment,_tmpFirstPayment,_tmpNewInstalment,_tmpIsSpecialDiscount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released here because this query runs once per call, unlike the one held by
          // observeAll's callable.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            // Runs the constructor-built statement once inside a transaction; the number of
            // affected rows is not used.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
        return Unit.INSTANCE;
      }
    }, continuation);
  }
}
