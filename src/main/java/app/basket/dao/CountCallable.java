package app.basket.dao;

import android.database.Cursor;

import androidx.room.t_2;

import java.util.concurrent.Callable;

import q2.b_2;

public final class CountCallable implements Callable<Integer> {
    public final t_2 statement;
    public final BasketDaoImpl dao;

    public CountCallable(BasketDaoImpl dao, t_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Integer call() throws Exception {
        final Cursor _cursor = b_2.b(dao.database, statement);
        try {
            final Integer _result;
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
        statement.e();
    }
}
