/*
 * Implements the basket DAO on top of Room. Writes go through entity adapters or shared compiled
 * statements, each inside its own explicit transaction, while reads either run once as suspending
 * calls or are exposed as flows that re-query whenever the basket table changes. Each suspending
 * method wraps its work in a Callable and hands it to CoroutinesRoom.execute with the caller's
 * continuation, so the returned Object is the coroutine result or the suspension marker. The
 * database and the two installment converters are shared with the separate flow callables, which
 * reach them through this object.
 */
package app.basket.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import uz.asaxiy.data.basket.local.converters.InstallmentConverter;
import uz.asaxiy.data.basket.local.converters.InstallmentListConverter;
import uz.asaxiy.domain.basket.local.models.BasketProduct;
import uz.asaxiy.domain.single.dto.Installment;

public final class BasketDaoImpl implements BasketDao {
    /**
     * Target of every query here and of the flow callables, which read it through this field.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BasketProduct> insertionAdapter;
    public final BasketProductDeletionAdapter deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<BasketProduct> updateAdapter;
    /**
     * The three statements below are compiled once and reused between calls through acquire and
     * release instead of being compiled each time.
     */
    public final UpdateCountStatement updateCountStatement;
    public final DeleteByIdStatement deleteByIdStatement;
    public final DeleteAllStatement deleteAllStatement;
    /**
     * Created once per DAO and used on both sides, objToList and objToString when binding,
     * listToObj and stringToObj when reading, so every stored value goes through the same instance
     * both ways.
     */
    public final InstallmentListConverter installmentListConverter = new InstallmentListConverter();
    public final InstallmentConverter installmentConverter = new InstallmentConverter();

    public BasketDaoImpl(RoomDatabase database) {
        this.database = database;
        // The order of columns in the query string fixes the bind indices below: index n goes to
        // the n-th listed column, e.g. 10 is count and 16 is discountPrice.
        this.insertionAdapter = new EntityInsertionAdapter<BasketProduct>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a product whose id already exists replaces that row
                // instead of failing, so insert also overwrites.
                return "INSERT OR REPLACE INTO `basket` (`id`,`name`,`mainImage`,`hasDiscount`,`actualPrice`,`oldPrice`,`trustPrice`,`minInstallment`,`productInstallments`,`count`,`hasInstallment`,`firstPayment`,`newInstalment`,`isSelected`,`isSpecialDiscount`,`discountPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BasketProduct value) {
                // SQL bind indices start at 1, not 0.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getMainImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMainImage());
                }
                // Booleans are written as 1 or 0, which the readers turn back into true or false
                // by testing for non-zero.
                final int _tmp = value.getHasDiscount() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getActualPrice());
                stmt.bindLong(6, value.getOldPrice());
                stmt.bindLong(7, value.getTrustPrice());
                if (value.getMinInstallment() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMinInstallment());
                }
                // Installments are stored as text; a null from the converter is written as SQL
                // NULL rather than as a string.
                final String _tmp_1 = installmentListConverter.objToList(value.getProductInstallments());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                stmt.bindLong(10, value.getCount());
                final int _tmp_2 = value.getHasInstallment() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                stmt.bindLong(12, value.getFirstPayment());
                final String _tmp_3 = installmentConverter.objToString(value.getNewInstalment());
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_3);
                }
                final int _tmp_4 = value.isSelected() ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
                final int _tmp_5 = value.isSpecialDiscount() ? 1 : 0;
                stmt.bindLong(15, _tmp_5);
                stmt.bindLong(16, value.getDiscountPrice());
            }
        };
        this.deletionAdapter = new BasketProductDeletionAdapter(database);
        // Binds the same sixteen values as the insert adapter, plus the id once more for the WHERE
        // clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BasketProduct>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort the statement; an id with no row
                // simply updates nothing. Setting id to the value it is matched on leaves the key
                // unchanged.
                return "UPDATE OR ABORT `basket` SET `id` = ?,`name` = ?,`mainImage` = ?,`hasDiscount` = ?,`actualPrice` = ?,`oldPrice` = ?,`trustPrice` = ?,`minInstallment` = ?,`productInstallments` = ?,`count` = ?,`hasInstallment` = ?,`firstPayment` = ?,`newInstalment` = ?,`isSelected` = ?,`isSpecialDiscount` = ?,`discountPrice` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BasketProduct value) {
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getMainImage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMainImage());
                }
                final int _tmp = value.getHasDiscount() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                stmt.bindLong(5, value.getActualPrice());
                stmt.bindLong(6, value.getOldPrice());
                stmt.bindLong(7, value.getTrustPrice());
                if (value.getMinInstallment() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getMinInstallment());
                }
                final String _tmp_1 = installmentListConverter.objToList(value.getProductInstallments());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                stmt.bindLong(10, value.getCount());
                final int _tmp_2 = value.getHasInstallment() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                stmt.bindLong(12, value.getFirstPayment());
                final String _tmp_3 = installmentConverter.objToString(value.getNewInstalment());
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_3);
                }
                final int _tmp_4 = value.isSelected() ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
                final int _tmp_5 = value.isSpecialDiscount() ? 1 : 0;
                stmt.bindLong(15, _tmp_5);
                stmt.bindLong(16, value.getDiscountPrice());
                // Index 17 is the WHERE placeholder; it reuses the product's own id, so the row
                // changed is the one that already has that id.
                stmt.bindLong(17, value.getId());
            }
        };
        this.updateCountStatement = new UpdateCountStatement(database);
        this.deleteByIdStatement = new DeleteByIdStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
    }

    /**
     * The true flag runs the work on Room's transaction path; the work opens its own transaction,
     * and if the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * insert back.
     */
    @Override
    public Object insert(final BasketProduct product,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(product);
                    // Must run before endTransaction in finally, or the insert is rolled back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes the row whose id matches the product; the argument's other fields play no part in
     * the delete.
     */
    @Override
    public Object delete(final BasketProduct product,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    deletionAdapter.handle(product);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Overwrites every column of the row with the product's id; a product that is not in the table
     * leaves the table unchanged.
     */
    @Override
    public Object update(final BasketProduct product, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(product);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Sets only the count column of one row, e.g. updateCount(3, 42) binds 3 to count and 42 to
     * id, giving "update basket set count=3 where id=42".
     */
    @Override
    public Object updateCount(final int count, final int id,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is borrowed and bound before the transaction opens, and the
                // outer finally returns it whether the update succeeds or throws.
                final SupportSQLiteStatement _stmt = updateCountStatement.acquire();
                _stmt.bindLong(1, count);
                _stmt.bindLong(2, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release comes after endTransaction, so the statement stays borrowed for the
                    // whole transaction.
                    updateCountStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same borrow, bind, transaction and release order as updateCount with one argument; an
     * unknown id deletes nothing.
     */
    @Override
    public Object deleteById(final int id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                _stmt.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Empties the basket in one statement with no bind arguments, inside a transaction so a
     * failure leaves the rows in place.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Runs the lookup once, outside a transaction (the false flag), with a cancellation signal so
     * cancelling the coroutine can stop the query; the result is null when no row has the id.
     */
    @Override
    public Object getById(final int id, final Continuation<? super BasketProduct> continuation) {
        // The second argument is the number of bind arguments, one here for id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from basket where id=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<BasketProduct>() {
            @Override
            public BasketProduct call() throws Exception {
                // No cancellation signal is passed to the cursor query itself; the signal above
                // goes to CoroutinesRoom.execute.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name before reading, so a missing column throws before
                    // any value is read.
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
                    final BasketProduct _result;
                    // Only the first row is read; any further rows with the same id would be
                    // ignored.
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
                        // Non-zero reads as true, 0 as false, matching the 1 or 0 written by the
                        // adapters.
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
                        // Decodes the stored installment text with the same converter that encoded
                        // it; it gets null for a NULL column.
                        _tmpProductInstallments = installmentListConverter.listToObj(_tmp_1);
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
                        // Arguments follow the BasketProduct constructor order, the same order
                        // AllProductsCallable and ProductByIdCallable use.
                        _result = new BasketProduct(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpProductInstallments,_tmpCount,_tmpHasInstallment,_tmpFirstPayment,_tmpNewInstalment,_tmpIsSelected,_tmpIsSpecialDiscount,_tmpDiscountPrice);
                    } else {
                        // No matching row yields null, which reaches the caller as the suspend
                        // result.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // one-shot query: released right after use
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns a flow that re-runs the lookup after each change to the basket table, emitting null
     * while no row has the id. The bound statement is handed to the callable, which keeps it until
     * it is finalized.
     */
    @Override
    public Flow<BasketProduct> observeById(final int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from basket where id=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The table list decides which writes make the flow re-query; a query over another table
        // would need that table named here too.
        return CoroutinesRoom.createFlow(database, false, new String[]{"basket"}, new ProductByIdCallable(this, _statement));
    }

    /**
     * Flow of the whole basket, re-read in full after any change to the table; an empty basket
     * emits an empty list.
     */
    @Override
    public Flow<List<BasketProduct>> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from basket", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"basket"}, new AllProductsCallable(this, _statement));
    }

    @Override
    public Flow<Integer> countAll() {
        // count(id) counts rows whose id is not NULL and gives 0 for an empty table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(id) from basket", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"basket"}, new CountCallable(this, _statement));
    }

    /**
     * Flow of every id in the basket in cursor order, re-read after any change to the table.
     */
    @Override
    public Flow<List<Integer>> getAllIds() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select id from basket", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"basket"}, new IdListCallable(this, _statement));
    }
}
