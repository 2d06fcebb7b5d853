package app.basket.dao;

import static q2.a_2.a;
import static q2.b_2.b;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.e_2;
import androidx.room.h_2;
import androidx.room.t_2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.c_2;
import kotlin.m_2;

import kotlinx.coroutines.flow.i1_2;

import r2.f_2;

import uz.asaxiy.data.basket.local.converters.InstallmentConverter;
import uz.asaxiy.data.basket.local.converters.InstallmentListConverter;
import uz.asaxiy.domain.basket.local.models.OneClickProduct;
import uz.asaxiy.domain.single.dto.Installment;

/**
 * Room data access for the one_click table; installment fields are stored as text through the two
 * converters.
 */
public final class OneClickDaoImpl implements OneClickDao {
  public final RoomDatabase db;

  public final h_2 insertionAdapter;

  public final InstallmentListConverter listConverter = new InstallmentListConverter();

  public final InstallmentConverter installmentConverter = new InstallmentConverter();

  public final UpdateCountStatement updateCountStatement;

  public final DeleteAllStatement deleteAllStatement;

  public OneClickDaoImpl(final RoomDatabase db) {
    this.db = db;
    // INSERT OR REPLACE keyed on id, so inserting an existing id overwrites that product, count
    // included.
    this.insertionAdapter = new h_2(db, 1) {
      @Override
      public final String c() {
        return "INSERT OR REPLACE INTO `one_click` (`id`,`name`,`mainImage`,`hasDiscount`,`actualPrice`,`oldPrice`,`trustPrice`,`minInstallment`,`productInstallments`,`count`,`hasInstallment`,`firstPayment`,`newInstalment`,`isSpecialDiscount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public final void e(final f_2 statement, final Object object) {
        final OneClickProduct entity = (OneClickProduct) object;
        statement.U(1, entity.getId());
        if (entity.getName() == null) {
          statement.F0(2);
        } else {
          statement.w(2, entity.getName());
        }
        if (entity.getMainImage() == null) {
          statement.F0(3);
        } else {
          statement.w(3, entity.getMainImage());
        }
        final int _tmp;
        _tmp = entity.getHasDiscount() ? 1 : 0;
        statement.U(4, _tmp);
        statement.U(5, entity.getActualPrice());
        statement.U(6, entity.getOldPrice());
        statement.U(7, entity.getTrustPrice());
        if (entity.getMinInstallment() == null) {
          statement.F0(8);
        } else {
          statement.w(8, entity.getMinInstallment());
        }
        final String _tmp_1;
        // A converter that returns null leaves the column NULL, which reads back through
        // listToObj(null).
        _tmp_1 = listConverter.objToList(entity.getProductInstallments());
        if (_tmp_1 == null) {
          statement.F0(9);
        } else {
          statement.w(9, _tmp_1);
        }
        statement.U(10, entity.getCount());
        final int _tmp_2;
        _tmp_2 = entity.getHasInstallment() ? 1 : 0;
        statement.U(11, _tmp_2);
        statement.U(12, entity.getFirstPayment());
        final String _tmp_3;
        _tmp_3 = installmentConverter.objToString(entity.getNewInstalment());
        if (_tmp_3 == null) {
          statement.F0(13);
        } else {
          statement.w(13, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = entity.isSpecialDiscount() ? 1 : 0;
        statement.U(14, _tmp_4);
      }
    };
    // Constructed but not kept.
    new OneClickDeleteAdapter(db);
    // This update adapter is built but not stored, so nothing calls it.
    new h_2(db, 0) {
      @Override
      public final String c() {
        return "UPDATE OR ABORT `one_click` SET `id` = ?,`name` = ?,`mainImage` = ?,`hasDiscount` = ?,`actualPrice` = ?,`oldPrice` = ?,`trustPrice` = ?,`minInstallment` = ?,`productInstallments` = ?,`count` = ?,`hasInstallment` = ?,`firstPayment` = ?,`newInstalment` = ?,`isSpecialDiscount` = ? WHERE `id` = ?";
      }

      @Override
      public final void e(final f_2 statement, final Object object) {
        final OneClickProduct entity = (OneClickProduct) object;
        statement.U(1, entity.getId());
        if (entity.getName() == null) {
          statement.F0(2);
        } else {
          statement.w(2, entity.getName());
        }
        if (entity.getMainImage() == null) {
          statement.F0(3);
        } else {
          statement.w(3, entity.getMainImage());
        }
        final int _tmp;
        _tmp = entity.getHasDiscount() ? 1 : 0;
        statement.U(4, _tmp);
        statement.U(5, entity.getActualPrice());
        statement.U(6, entity.getOldPrice());
        statement.U(7, entity.getTrustPrice());
        if (entity.getMinInstallment() == null) {
          statement.F0(8);
        } else {
          statement.w(8, entity.getMinInstallment());
        }
        final String _tmp_1;
        _tmp_1 = listConverter.objToList(entity.getProductInstallments());
        if (_tmp_1 == null) {
          statement.F0(9);
        } else {
          statement.w(9, _tmp_1);
        }
        statement.U(10, entity.getCount());
        final int _tmp_2;
        _tmp_2 = entity.getHasInstallment() ? 1 : 0;
        statement.U(11, _tmp_2);
        statement.U(12, entity.getFirstPayment());
        final String _tmp_3;
        _tmp_3 = installmentConverter.objToString(entity.getNewInstalment());
        if (_tmp_3 == null) {
          statement.F0(13);
        } else {
          statement.w(13, _tmp_3);
        }
        final int _tmp_4;
        _tmp_4 = entity.isSpecialDiscount() ? 1 : 0;
        statement.U(14, _tmp_4);
        // The 15th placeholder is the WHERE id, bound to the same id as column 1.
        statement.U(15, entity.getId());
      }
    };
    this.updateCountStatement = new UpdateCountStatement(db);
    new DeleteByIdStatement(db);
    this.deleteAllStatement = new DeleteAllStatement(db);
  }

  @Override
  public i1_2 observeAll() {
    final String _sql = "select * from one_click";
    final t_2 _statement = t_2.c(0, _sql);
    final String[] _tableNames = new String[]{"one_click"};
    final OneClickFlowCallable _resultCallable = new OneClickFlowCallable(this, _statement);
    // The flow reruns the callable on each change to one_click; the callable owns the query from
    // here on.
    return e_2.a(db, _tableNames, _resultCallable);
  }

  @Override
  public Object updateCount(final int count, final int id, final c_2<? super m_2> continuation) {
    return e_2.c(db, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        // Acquires the shared statement; it must be handed back in the finally below or later
        // calls cannot reuse it.
        final f_2 _stmt = updateCountStatement.a();
        int _argIndex = 1;
        // Placeholder order follows the SQL: count first, then id.
        _stmt.U(_argIndex, count);
        _argIndex = 2;
        _stmt.U(_argIndex, id);
        try {
          db.c();
          try {
            // A missing id updates no row and raises no error.
            _stmt.y();
            db.q();
          } finally {
            db.l();
          }
        } finally {
          updateCountStatement.d(_stmt);
        }
        // Returns the Kotlin Unit value, as a suspend function returning nothing must.
        return m_2.a;
      }
    }, continuation);
  }

  @Override
  public Object insert(final OneClickProduct product, final c_2<? super m_2> continuation) {
    return e_2.c(db, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        db.c();
        try {
          insertionAdapter.g(product);
          db.q();
          return m_2.a;
        } finally {
          db.l();
        }
      }
    }, continuation);
  }

  @Override
  public Object getById(final int id, final c_2<? super OneClickProduct> continuation) {
    final String _sql = "select * from one_click where id=?";
    // One bind argument, for the id placeholder.
    final t_2 _statement = t_2.c(1, _sql);
    int _argIndex = 1;
    _statement.U(_argIndex, id);
    // Lets cancelling the coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return e_2.b(db, _cancellationSignal, new Callable<OneClickProduct>() {
      @Override
      public OneClickProduct call() throws Exception {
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
          final int _cursorIndexOfProductInstallments = a(_cursor, "productInstallments");
          final int _cursorIndexOfCount = a(_cursor, "count");
          final int _cursorIndexOfHasInstallment = a(_cursor, "hasInstallment");
          final int _cursorIndexOfFirstPayment = a(_cursor, "firstPayment");
          final int _cursorIndexOfNewInstalment = a(_cursor, "newInstalment");
          final int _cursorIndexOfIsSpecialDiscount = a(_cursor, "isSpecialDiscount");
          final OneClickProduct _result;
          // Only the first row is read; id is the conflict key for inserts, so at most one row is
          // expected.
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
            // The converter is called even on a null column and decides what null becomes.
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
          // Released here, since this query runs once, unlike the one in the flow callable.
          _statement.e();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final c_2<? super m_2> continuation) {
    return e_2.c(db, new Callable<m_2>() {
      @Override
      public m_2 call() throws Exception {
        final f_2 _stmt = deleteAllStatement.a();
        try {
          db.c();
          try {
            // Removes every row in one statement inside a transaction; on an empty table it does
            // nothing.
            _stmt.y();
            db.q();
          } finally {
            db.l();
          }
        } finally {
          deleteAllStatement.d(_stmt);
        }
        return m_2.a;
      }
    }, continuation);
  }
}
