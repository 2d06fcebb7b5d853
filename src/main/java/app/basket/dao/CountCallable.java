/*
 * Reads the single count value for the flow that BasketDaoImpl.countAll builds, re-run after every
 * basket change. The statement is kept for the object's life and returned to Room's pool only on
 * finalize. A count query yields one row, so an empty table gives 0.
 */
package app.basket.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class CountCallable implements Callable<Integer> {
    public final RoomSQLiteQuery statement;
    public final BasketDaoImpl dao;

    public CountCallable(BasketDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            final Integer _result;
            // The null result paths cover a query that returns no row or a NULL value.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
