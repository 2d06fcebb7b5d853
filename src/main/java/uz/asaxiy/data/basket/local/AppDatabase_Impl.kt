package uz.asaxiy.data.basket.local

import androidx.room.RoomDatabase
import androidx.room.f_2
import androidx.room.l_2
import androidx.room.s_2
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.google.android.gms.internal.measurement.x0
import app.basket.dao.BasketDao
import app.basket.dao.BasketDaoImpl
import app.basket.dao.LastWatchedDao
import app.basket.dao.LastWatchedDaoImpl
import app.basket.dao.OneClickDao
import app.basket.dao.OneClickDaoImpl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {

    @Volatile
    @JvmField
    var basketDao: BasketDaoImpl? = null

    @Volatile
    @JvmField
    var oneClickDao: OneClickDaoImpl? = null

    @Volatile
    @JvmField
    var lastWatchedDao: LastWatchedDaoImpl? = null

    override fun e(config: f_2): r2.c_2 {
        val openHelper = s_2(
            config,
            object : s_2.a_2(13) {
                override fun b(db: FrameworkSQLiteDatabase) {
                    db.v("DROP TABLE IF EXISTS `basket`")
                    db.v("DROP TABLE IF EXISTS `one_click`")
                    db.v("DROP TABLE IF EXISTS `last_watched_products`")
                    // Callbacks are read from the cast list, and a null list skips the loop.
                    val callbacks = this@AppDatabase_Impl.g as List<RoomDatabase.b_2>?
                    if (callbacks != null) {
                        // The loop body is empty, so no callback is invoked after the drop.
                        for (callback in callbacks) {
                        }
                    }
                }

                override fun c(db: FrameworkSQLiteDatabase) {
                    val callbacks = this@AppDatabase_Impl.g as List<RoomDatabase.b_2>?
                    if (callbacks != null) {
                        for (callback in callbacks) {
                        }
                    }
                }

                override fun d(db: FrameworkSQLiteDatabase) {
                    // The opened connection is stored on the database before m(db) runs and before
                    // any callback sees it, so both can rely on it.
                    this@AppDatabase_Impl.a = db
                    this@AppDatabase_Impl.m(db)
                    val callbacks = this@AppDatabase_Impl.g as List<RoomDatabase.b_2>?
                    if (callbacks != null) {
                        for (callback in callbacks) {
                            // Only this open path calls each callback with the database; the
                            // create and drop paths call none.
                            callback.a(db)
                        }
                    }
                }

                override fun a(db: FrameworkSQLiteDatabase) {
                    db.v("CREATE TABLE IF NOT EXISTS `basket` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mainImage` TEXT NOT NULL, `hasDiscount` INTEGER NOT NULL, `actualPrice` INTEGER NOT NULL, `oldPrice` INTEGER NOT NULL, `trustPrice` INTEGER NOT NULL, `minInstallment` TEXT NOT NULL, `productInstallments` TEXT NOT NULL, `count` INTEGER NOT NULL, `hasInstallment` INTEGER NOT NULL, `firstPayment` INTEGER NOT NULL, `newInstalment` TEXT, `isSelected` INTEGER NOT NULL, `isSpecialDiscount` INTEGER NOT NULL, `discountPrice` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.v("CREATE TABLE IF NOT EXISTS `one_click` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mainImage` TEXT NOT NULL, `hasDiscount` INTEGER NOT NULL, `actualPrice` INTEGER NOT NULL, `oldPrice` INTEGER NOT NULL, `trustPrice` INTEGER NOT NULL, `minInstallment` TEXT NOT NULL, `productInstallments` TEXT NOT NULL, `count` INTEGER NOT NULL, `hasInstallment` INTEGER NOT NULL, `firstPayment` INTEGER NOT NULL, `newInstalment` TEXT, `isSpecialDiscount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.v("CREATE TABLE IF NOT EXISTS `last_watched_products` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mainImage` TEXT NOT NULL, `hasDiscount` INTEGER NOT NULL, `actualPrice` INTEGER NOT NULL, `oldPrice` INTEGER NOT NULL, `trustPrice` INTEGER NOT NULL, `minInstallment` TEXT NOT NULL, `hasInstallment` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `isSpecialDiscount` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // The hash written here under id 42 is the same first hash passed to s_2
                    // below; editing one without the other makes an existing file look like a
                    // different schema.
                    db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // INSERT OR REPLACE keeps a single row, so recreating the tables overwrites
                    // the stored hash instead of adding another.
                    db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '083843abe89f24c4c11ad171d21742c1')")
                }

                override fun e() {}

                override fun f(db: FrameworkSQLiteDatabase) {
                    q2.b_2.a(db)
                }

                // Each table is checked in turn, and the first mismatch returns false with a
                // message holding the expected and found descriptions, so tables after it are not
                // compared.
                override fun g(db: FrameworkSQLiteDatabase): s_2.b_2 {
                    // The capacity matches the sixteen columns in the basket CREATE statement;
                    // only id is flagged 1 as the primary-key position and only newInstalment is
                    // nullable, matching that DDL.
                    val _columnsBasket = HashMap<String, q2.c_2.a_2>(16)
                    _columnsBasket.put(
                        "id",
                        q2.c_2.a_2(1, 1, "id", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "name",
                        q2.c_2.a_2(0, 1, "name", "TEXT", null, true)
                    )
                    _columnsBasket.put(
                        "mainImage",
                        q2.c_2.a_2(0, 1, "mainImage", "TEXT", null, true)
                    )
                    _columnsBasket.put(
                        "hasDiscount",
                        q2.c_2.a_2(0, 1, "hasDiscount", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "actualPrice",
                        q2.c_2.a_2(0, 1, "actualPrice", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "oldPrice",
                        q2.c_2.a_2(0, 1, "oldPrice", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "trustPrice",
                        q2.c_2.a_2(0, 1, "trustPrice", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "minInstallment",
                        q2.c_2.a_2(0, 1, "minInstallment", "TEXT", null, true)
                    )
                    _columnsBasket.put(
                        "productInstallments",
                        q2.c_2.a_2(0, 1, "productInstallments", "TEXT", null, true)
                    )
                    _columnsBasket.put(
                        "count",
                        q2.c_2.a_2(0, 1, "count", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "hasInstallment",
                        q2.c_2.a_2(0, 1, "hasInstallment", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "firstPayment",
                        q2.c_2.a_2(0, 1, "firstPayment", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "newInstalment",
                        q2.c_2.a_2(0, 1, "newInstalment", "TEXT", null, false)
                    )
                    _columnsBasket.put(
                        "isSelected",
                        q2.c_2.a_2(0, 1, "isSelected", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "isSpecialDiscount",
                        q2.c_2.a_2(0, 1, "isSpecialDiscount", "INTEGER", null, true)
                    )
                    _columnsBasket.put(
                        "discountPrice",
                        q2.c_2.a_2(0, 1, "discountPrice", "INTEGER", null, true)
                    )
                    val _foreignKeysBasket = HashSet<q2.c_2.b_2>(0)
                    val _indicesBasket = HashSet<q2.c_2.d_2>(0)
                    val _infoBasket =
                        q2.c_2("basket", _columnsBasket, _foreignKeysBasket, _indicesBasket)
                    val _existingBasket = q2.c_2.a(db, "basket")
                    // Column names, types, nullability and key positions must all match; a column
                    // added to the CREATE statement but not to this map fails here.
                    if (_infoBasket != _existingBasket) {
                        return s_2.b_2(
                            "basket(uz.asaxiy.domain.basket.local.models.BasketProduct).\n" +
                                " Expected:\n" + _infoBasket + "\n" +
                                " Found:\n" + _existingBasket,
                            false
                        )
                    }
                    // Same checks as basket but with fourteen columns: isSelected and
                    // discountPrice are absent, and this table's DDL must stay in step with this
                    // map.
                    val _columnsOneClick = HashMap<String, q2.c_2.a_2>(14)
                    _columnsOneClick.put(
                        "id",
                        q2.c_2.a_2(1, 1, "id", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "name",
                        q2.c_2.a_2(0, 1, "name", "TEXT", null, true)
                    )
                    _columnsOneClick.put(
                        "mainImage",
                        q2.c_2.a_2(0, 1, "mainImage", "TEXT", null, true)
                    )
                    _columnsOneClick.put(
                        "hasDiscount",
                        q2.c_2.a_2(0, 1, "hasDiscount", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "actualPrice",
                        q2.c_2.a_2(0, 1, "actualPrice", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "oldPrice",
                        q2.c_2.a_2(0, 1, "oldPrice", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "trustPrice",
                        q2.c_2.a_2(0, 1, "trustPrice", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "minInstallment",
                        q2.c_2.a_2(0, 1, "minInstallment", "TEXT", null, true)
                    )
                    _columnsOneClick.put(
                        "productInstallments",
                        q2.c_2.a_2(0, 1, "productInstallments", "TEXT", null, true)
                    )
                    _columnsOneClick.put(
                        "count",
                        q2.c_2.a_2(0, 1, "count", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "hasInstallment",
                        q2.c_2.a_2(0, 1, "hasInstallment", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "firstPayment",
                        q2.c_2.a_2(0, 1, "firstPayment", "INTEGER", null, true)
                    )
                    _columnsOneClick.put(
                        "newInstalment",
                        q2.c_2.a_2(0, 1, "newInstalment", "TEXT", null, false)
                    )
                    _columnsOneClick.put(
                        "isSpecialDiscount",
                        q2.c_2.a_2(0, 1, "isSpecialDiscount", "INTEGER", null, true)
                    )
                    val _foreignKeysOneClick = HashSet<q2.c_2.b_2>(0)
                    val _indicesOneClick = HashSet<q2.c_2.d_2>(0)
                    val _infoOneClick =
                        q2.c_2("one_click", _columnsOneClick, _foreignKeysOneClick, _indicesOneClick)
                    val _existingOneClick = q2.c_2.a(db, "one_click")
                    if (_infoOneClick != _existingOneClick) {
                        return s_2.b_2(
                            "one_click(uz.asaxiy.domain.basket.local.models.OneClickProduct).\n" +
                                " Expected:\n" + _infoOneClick + "\n" +
                                " Found:\n" + _existingOneClick,
                            false
                        )
                    }
                    // Fourteen columns: productInstallments, count, firstPayment and newInstalment
                    // are absent, while rating, isFavourite, isAvailable and time are present, and
                    // all are non-null.
                    val _columnsLastWatchedProducts = HashMap<String, q2.c_2.a_2>(14)
                    _columnsLastWatchedProducts.put(
                        "id",
                        q2.c_2.a_2(1, 1, "id", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "name",
                        q2.c_2.a_2(0, 1, "name", "TEXT", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "mainImage",
                        q2.c_2.a_2(0, 1, "mainImage", "TEXT", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "hasDiscount",
                        q2.c_2.a_2(0, 1, "hasDiscount", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "actualPrice",
                        q2.c_2.a_2(0, 1, "actualPrice", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "oldPrice",
                        q2.c_2.a_2(0, 1, "oldPrice", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "trustPrice",
                        q2.c_2.a_2(0, 1, "trustPrice", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "minInstallment",
                        q2.c_2.a_2(0, 1, "minInstallment", "TEXT", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "hasInstallment",
                        q2.c_2.a_2(0, 1, "hasInstallment", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "rating",
                        q2.c_2.a_2(0, 1, "rating", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "isFavourite",
                        q2.c_2.a_2(0, 1, "isFavourite", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "isAvailable",
                        q2.c_2.a_2(0, 1, "isAvailable", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "isSpecialDiscount",
                        q2.c_2.a_2(0, 1, "isSpecialDiscount", "INTEGER", null, true)
                    )
                    _columnsLastWatchedProducts.put(
                        "time",
                        q2.c_2.a_2(0, 1, "time", "INTEGER", null, true)
                    )
                    val _foreignKeysLastWatchedProducts = HashSet<q2.c_2.b_2>(0)
                    val _indicesLastWatchedProducts = HashSet<q2.c_2.d_2>(0)
                    val _infoLastWatchedProducts =
                        q2.c_2(
                            "last_watched_products",
                            _columnsLastWatchedProducts,
                            _foreignKeysLastWatchedProducts,
                            _indicesLastWatchedProducts
                        )
                    val _existingLastWatchedProducts =
                        q2.c_2.a(db, "last_watched_products")
                    if (_infoLastWatchedProducts != _existingLastWatchedProducts) {
                        return s_2.b_2(
                            "last_watched_products(uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto).\n" +
                                " Expected:\n" + _infoLastWatchedProducts + "\n" +
                                " Found:\n" + _existingLastWatchedProducts,
                            false
                        )
                    }
                    // Reached only when all three tables matched their expected shape.
                    return s_2.b_2(null, true)
                }
            },
            "083843abe89f24c4c11ad171d21742c1",
            "5278de513ca8371f77663f0391f7f985",
        )
        // The open helper is wrapped with the configured values, and config.c builds the actual
        // SQLite helper from that configuration.
        val configuration = r2.c_2.b_2(config.a, config.b, openHelper, false, false)
        val sqliteOpenHelper = config.c.a(configuration)
        return sqliteOpenHelper
    }

    override fun d(): l_2 {
        val _shadowTablesMap = HashMap<String, Boolean>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        // The three tables are listed here with no shadow tables and no views; a new table must be
        // added here as well as to the create and validate steps.
        return l_2(
            this,
            _shadowTablesMap,
            _viewTables,
            "basket",
            "one_click",
            "last_watched_products"
        )
    }

    /**
     * Each DAO is registered with an empty list, so none of them declares a type converter.
     */
    override fun i(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(BasketDao::class.java, emptyList())
        _typeConvertersMap.put(OneClickDao::class.java, emptyList())
        _typeConvertersMap.put(
            LastWatchedDao::class.java,
            emptyList()
        )
        return _typeConvertersMap
    }

    /**
     * No auto-migration specs are declared, so this set is always empty.
     */
    override fun h(): Set<Class<out x0>> {
        val _autoMigrationSpecsSet = HashSet<Class<out x0>>()
        return _autoMigrationSpecsSet
    }

    /**
     * The argument is ignored and the list is always empty.
     */
    override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        val _autoMigrations = ArrayList<Any?>()
        return _autoMigrations
    }

    override fun basketDao(): BasketDao {
        if (basketDao != null) {
            return basketDao!!
        } else {
            synchronized(this) {
                if (basketDao == null) {
                    basketDao = BasketDaoImpl(this)
                }
                return basketDao!!
            }
        }
    }


    /**
     * Same double-checked lazy creation as basketDao, guarded by the same lock on this.
     */
    override fun oneClickDao(): OneClickDao {
        if (oneClickDao != null) {
            return oneClickDao!!
        } else {
            synchronized(this) {
                if (oneClickDao == null) {
                    oneClickDao = OneClickDaoImpl(this)
                }
                return oneClickDao!!
            }
        }
    }

    /**
     * Same double-checked lazy creation, so at most one LastWatchedDaoImpl is ever built.
     */
    override fun lastWatchedDao(): LastWatchedDao {
        if (lastWatchedDao != null) {
            return lastWatchedDao!!
        } else {
            synchronized(this) {
                if (lastWatchedDao == null) {
                    lastWatchedDao = LastWatchedDaoImpl(this)
                }
                return lastWatchedDao!!
            }
        }
    }
}
