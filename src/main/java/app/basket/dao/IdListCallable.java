/*
 * Lists every basket id for the flow that BasketDaoImpl.getAllIds builds; the flow calls call()
 * again after each change to the basket table. The statement stays with this object and goes back
 * to Room's pool only on finalize. Column 0 is read by position because the query selects only id;
 * an empty table gives an empty list.
 */
package app.basket.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class IdListCallable implements Callable<List<Integer>> {
    public final RoomSQLiteQuery statement;
    public final BasketDaoImpl dao;

    public IdListCallable(BasketDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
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
