package app.basket.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.e_2;
import androidx.room.h_2;
import androidx.room.t_2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import q2.a_2;
import q2.b_2;

import r2.f_2;

import uz.asaxiy.data.basket.local.converters.InstallmentConverter;
import uz.asaxiy.data.basket.local.converters.InstallmentListConverter;
import uz.asaxiy.domain.basket.local.models.BasketProduct;
import uz.asaxiy.domain.single.dto.Installment;

public final class BasketDaoImpl implements BasketDao {
    public final RoomDatabase database;
    public final h_2<BasketProduct> insertionAdapter;
    public final BasketProductDeletionAdapter deletionAdapter;
    public final h_2<BasketProduct> updateAdapter;
    public final UpdateCountStatement updateCountStatement;
    public final DeleteByIdStatement deleteByIdStatement;
    public final DeleteAllStatement deleteAllStatement;
    public final InstallmentListConverter installmentListConverter = new InstallmentListConverter();
    public final InstallmentConverter installmentConverter = new InstallmentConverter();

    public BasketDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new h_2<BasketProduct>(database,1) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `basket` (`id`,`name`,`mainImage`,`hasDiscount`,`actualPrice`,`oldPrice`,`trustPrice`,`minInstallment`,`productInstallments`,`count`,`hasInstallment`,`firstPayment`,`newInstalment`,`isSelected`,`isSpecialDiscount`,`discountPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, BasketProduct value) {
                stmt.U(1, value.getId());
                if (value.getName() == null) {
                    stmt.F0(2);
                } else {
                    stmt.w(2, value.getName());
                }
                if (value.getMainImage() == null) {
                    stmt.F0(3);
                } else {
                    stmt.w(3, value.getMainImage());
                }
                final int _tmp = value.getHasDiscount() ? 1 : 0;
                stmt.U(4, _tmp);
                stmt.U(5, value.getActualPrice());
                stmt.U(6, value.getOldPrice());
                stmt.U(7, value.getTrustPrice());
                if (value.getMinInstallment() == null) {
                    stmt.F0(8);
                } else {
                    stmt.w(8, value.getMinInstallment());
                }
                final String _tmp_1 = installmentListConverter.objToList(value.getProductInstallments());
                if (_tmp_1 == null) {
                    stmt.F0(9);
                } else {
                    stmt.w(9, _tmp_1);
                }
                stmt.U(10, value.getCount());
                final int _tmp_2 = value.getHasInstallment() ? 1 : 0;
                stmt.U(11, _tmp_2);
                stmt.U(12, value.getFirstPayment());
                final String _tmp_3 = installmentConverter.objToString(value.getNewInstalment());
                if (_tmp_3 == null) {
                    stmt.F0(13);
                } else {
                    stmt.w(13, _tmp_3);
                }
                final int _tmp_4 = value.isSelected() ? 1 : 0;
                stmt.U(14, _tmp_4);
                final int _tmp_5 = value.isSpecialDiscount() ? 1 : 0;
                stmt.U(15, _tmp_5);
                stmt.U(16, value.getDiscountPrice());
            }
        };
        this.deletionAdapter = new BasketProductDeletionAdapter(database);
        this.updateAdapter = new h_2<BasketProduct>(database,0) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `basket` SET `id` = ?,`name` = ?,`mainImage` = ?,`hasDiscount` = ?,`actualPrice` = ?,`oldPrice` = ?,`trustPrice` = ?,`minInstallment` = ?,`productInstallments` = ?,`count` = ?,`hasInstallment` = ?,`firstPayment` = ?,`newInstalment` = ?,`isSelected` = ?,`isSpecialDiscount` = ?,`discountPrice` = ? WHERE `id` = ?";
            }

            @Override
            public void e(f_2 stmt, BasketProduct value) {
                stmt.U(1, value.getId());
                if (value.getName() == null) {
                    stmt.F0(2);
                } else {
                    stmt.w(2, value.getName());
                }
                if (value.getMainImage() == null) {
                    stmt.F0(3);
                } else {
                    stmt.w(3, value.getMainImage());
                }
                final int _tmp = value.getHasDiscount() ? 1 : 0;
                stmt.U(4, _tmp);
                stmt.U(5, value.getActualPrice());
                stmt.U(6, value.getOldPrice());
                stmt.U(7, value.getTrustPrice());
                if (value.getMinInstallment() == null) {
                    stmt.F0(8);
                } else {
                    stmt.w(8, value.getMinInstallment());
                }
                final String _tmp_1 = installmentListConverter.objToList(value.getProductInstallments());
                if (_tmp_1 == null) {
                    stmt.F0(9);
                } else {
                    stmt.w(9, _tmp_1);
                }
                stmt.U(10, value.getCount());
                final int _tmp_2 = value.getHasInstallment() ? 1 : 0;
                stmt.U(11, _tmp_2);
                stmt.U(12, value.getFirstPayment());
                final String _tmp_3 = installmentConverter.objToString(value.getNewInstalment());
                if (_tmp_3 == null) {
                    stmt.F0(13);
                } else {
                    stmt.w(13, _tmp_3);
                }
                final int _tmp_4 = value.isSelected() ? 1 : 0;
                stmt.U(14, _tmp_4);
                final int _tmp_5 = value.isSpecialDiscount() ? 1 : 0;
                stmt.U(15, _tmp_5);
                stmt.U(16, value.getDiscountPrice());
                stmt.U(17, value.getId());
            }
        };
        this.updateCountStatement = new UpdateCountStatement(database);
        this.deleteByIdStatement = new DeleteByIdStatement(database);
        this.deleteAllStatement = new DeleteAllStatement(database);
    }

    @Override
    public Object insert(final BasketProduct product,
            final Continuation<? super Unit> continuation) {
        return e_2.c(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    insertionAdapter.g(product);
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final BasketProduct product,
            final Continuation<? super Unit> continuation) {
        return e_2.c(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    deletionAdapter.f(product);
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final BasketProduct product, final Continuation<? super Unit> continuation) {
        return e_2.c(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    updateAdapter.f(product);
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateCount(final int count, final int id,
            final Continuation<? super Unit> continuation) {
        return e_2.c(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final f_2 _stmt = updateCountStatement.a();
                _stmt.U(1, count);
                _stmt.U(2, id);
                try {
                    database.c();
                    try {
                        _stmt.y();
                        database.q();
                        return Unit.INSTANCE;
                    } finally {
                        database.l();
                    }
                } finally {
                    updateCountStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final int id, final Continuation<? super Unit> continuation) {
        return e_2.c(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final f_2 _stmt = deleteByIdStatement.a();
                _stmt.U(1, id);
                try {
                    database.c();
                    try {
                        _stmt.y();
                        database.q();
                        return Unit.INSTANCE;
                    } finally {
                        database.l();
                    }
                } finally {
                    deleteByIdStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return e_2.c(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final f_2 _stmt = deleteAllStatement.a();
                try {
                    database.c();
                    try {
                        _stmt.y();
                        database.q();
                        return Unit.INSTANCE;
                    } finally {
                        database.l();
                    }
                } finally {
                    deleteAllStatement.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(final int id, final Continuation<? super BasketProduct> continuation) {
        final t_2 _statement = t_2.c(1, "select * from basket where id=?");
        int _argIndex = 1;
        _statement.U(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return e_2.b(database, _cancellationSignal, new Callable<BasketProduct>() {
            @Override
            public BasketProduct call() throws Exception {
                final Cursor _cursor = b_2.b(database, _statement);
                try {
                    final int _cursorIndexOfId = a_2.a(_cursor, "id");
                    final int _cursorIndexOfName = a_2.a(_cursor, "name");
                    final int _cursorIndexOfMainImage = a_2.a(_cursor, "mainImage");
                    final int _cursorIndexOfHasDiscount = a_2.a(_cursor, "hasDiscount");
                    final int _cursorIndexOfActualPrice = a_2.a(_cursor, "actualPrice");
                    final int _cursorIndexOfOldPrice = a_2.a(_cursor, "oldPrice");
                    final int _cursorIndexOfTrustPrice = a_2.a(_cursor, "trustPrice");
                    final int _cursorIndexOfMinInstallment = a_2.a(_cursor, "minInstallment");
                    final int _cursorIndexOfProductInstallments = a_2.a(_cursor, "productInstallments");
                    final int _cursorIndexOfCount = a_2.a(_cursor, "count");
                    final int _cursorIndexOfHasInstallment = a_2.a(_cursor, "hasInstallment");
                    final int _cursorIndexOfFirstPayment = a_2.a(_cursor, "firstPayment");
                    final int _cursorIndexOfNewInstalment = a_2.a(_cursor, "newInstalment");
                    final int _cursorIndexOfIsSelected = a_2.a(_cursor, "isSelected");
                    final int _cursorIndexOfIsSpecialDiscount = a_2.a(_cursor, "isSpecialDiscount");
                    final int _cursorIndexOfDiscountPrice = a_2.a(_cursor, "discountPrice");
                    final BasketProduct _result;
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
                        _result = new BasketProduct(_tmpId,_tmpName,_tmpMainImage,_tmpHasDiscount,_tmpActualPrice,_tmpOldPrice,_tmpTrustPrice,_tmpMinInstallment,_tmpProductInstallments,_tmpCount,_tmpHasInstallment,_tmpFirstPayment,_tmpNewInstalment,_tmpIsSelected,_tmpIsSpecialDiscount,_tmpDiscountPrice);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // one-shot query: released right after use
                    _statement.e();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<BasketProduct> observeById(final int id) {
        final t_2 _statement = t_2.c(1, "select * from basket where id=?");
        int _argIndex = 1;
        _statement.U(_argIndex, id);
        return e_2.a(database, new String[]{"basket"}, new ProductByIdCallable(this, _statement));
    }

    @Override
    public Flow<List<BasketProduct>> getAll() {
        final t_2 _statement = t_2.c(0, "select * from basket");
        return e_2.a(database, new String[]{"basket"}, new AllProductsCallable(this, _statement));
    }

    @Override
    public Flow<Integer> countAll() {
        final t_2 _statement = t_2.c(0, "select count(id) from basket");
        return e_2.a(database, new String[]{"basket"}, new CountCallable(this, _statement));
    }

    @Override
    public Flow<List<Integer>> getAllIds() {
        final t_2 _statement = t_2.c(0, "select id from basket");
        return e_2.a(database, new String[]{"basket"}, new IdListCallable(this, _statement));
    }
}
