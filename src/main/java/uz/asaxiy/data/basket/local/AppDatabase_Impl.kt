/*
 * Implements AppDatabase with Room for three tables: basket, one_click and last_watched_products.
 * createOpenHelper wires a RoomOpenHelper delegate, at schema version 13, that creates, drops and
 * validates those tables and stores the open connection. createInvalidationTracker registers the
 * same three table names, so the CREATE statements, the validation maps and the tracker list must
 * change together. The three DAO getters share one lock on this instance and build each DAO at
 * most once, caching it in a volatile field. clearAllTables empties the rows but keeps the schema.
 */
package uz.asaxiy.data.basket.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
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

    /**
     * Cached by oneClickDao() under the same pattern as basketDao.
     */
    @Volatile
    @JvmField
    var oneClickDao: OneClickDaoImpl? = null

    /**
     * Cached by lastWatchedDao() under the same pattern as basketDao.
     */
    @Volatile
    @JvmField
    var lastWatchedDao: LastWatchedDaoImpl? = null

    /**
     * The delegate's version, 13, is what RoomOpenHelper compares with the file's stored version
     * to choose between create, migrate or open. Of the two hash strings passed after it, the
     * first must equal the one createAllTables writes.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(13) {
                // Removes all three tables so they can be rebuilt from scratch. IF EXISTS keeps
                // this from failing when a table is already absent.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `basket`")
                    db.execSQL("DROP TABLE IF EXISTS `one_click`")
                    db.execSQL("DROP TABLE IF EXISTS `last_watched_products`")
                    val callbacks = this@AppDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                    if (callbacks != null) {
                        for (callback in callbacks) {
                        }
                    }
                }

                // Runs after createAllTables on a brand-new file. A null callback list means none
                // were registered, and the loop is skipped.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val callbacks = this@AppDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                    if (callbacks != null) {
                        for (callback in callbacks) {
                            callback.onCreate(db)
                        }
                    }
                }

                // mDatabase is set and invalidation tracking is started on this connection before
                // any callback's onOpen runs. Callbacks therefore see a database that is already
                // attached.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    this@AppDatabase_Impl.mDatabase = db
                    this@AppDatabase_Impl.internalInitInvalidationTracker(db)
                    val callbacks = this@AppDatabase_Impl.mCallbacks as List<RoomDatabase.Callback>?
                    if (callbacks != null) {
                        for (callback in callbacks) {
                            // This open path and the create path call each callback with the
                            // database; the drop path calls none.
                            callback.onOpen(db)
                        }
                    }
                }

                // IF NOT EXISTS makes repeat runs harmless on tables that already exist. Only
                // newInstalment lacks NOT NULL, and each table's only primary key is id.
                // onValidateSchema expects exactly these columns, types and constraints, so a
                // change here must be mirrored there.
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS `basket` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mainImage` TEXT NOT NULL, `hasDiscount` INTEGER NOT NULL, `actualPrice` INTEGER NOT NULL, `oldPrice` INTEGER NOT NULL, `trustPrice` INTEGER NOT NULL, `minInstallment` TEXT NOT NULL, `productInstallments` TEXT NOT NULL, `count` INTEGER NOT NULL, `hasInstallment` INTEGER NOT NULL, `firstPayment` INTEGER NOT NULL, `newInstalment` TEXT, `isSelected` INTEGER NOT NULL, `isSpecialDiscount` INTEGER NOT NULL, `discountPrice` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `one_click` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mainImage` TEXT NOT NULL, `hasDiscount` INTEGER NOT NULL, `actualPrice` INTEGER NOT NULL, `oldPrice` INTEGER NOT NULL, `trustPrice` INTEGER NOT NULL, `minInstallment` TEXT NOT NULL, `productInstallments` TEXT NOT NULL, `count` INTEGER NOT NULL, `hasInstallment` INTEGER NOT NULL, `firstPayment` INTEGER NOT NULL, `newInstalment` TEXT, `isSpecialDiscount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `last_watched_products` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `mainImage` TEXT NOT NULL, `hasDiscount` INTEGER NOT NULL, `actualPrice` INTEGER NOT NULL, `oldPrice` INTEGER NOT NULL, `trustPrice` INTEGER NOT NULL, `minInstallment` TEXT NOT NULL, `hasInstallment` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `isSpecialDiscount` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // The hash written here under id 42 is the same first hash passed to RoomOpenHelper
                    // below; editing one without the other makes an existing file look like a
                    // different schema.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '083843abe89f24c4c11ad171d21742c1')")
                }

                // Nothing needs doing after migrations for this schema.
                override fun onPostMigrate(db: SupportSQLiteDatabase) {}

                // Called before migration steps run. It removes full-text-search sync triggers so
                // migrations can alter tables without them firing.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    dropFtsSyncTriggers(db)
                }

                // Builds the expected shape of each table and compares it with what the file
                // holds. Checks run in the order basket, one_click, last_watched_products, and the
                // first mismatch returns at once, so later tables go unchecked. A valid result
                // needs all three to match.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    // Capacity 16 matches the 16 columns of basket: the 13 it shares with
                    // one_click, plus isSelected, isSpecialDiscount and discountPrice.
                    val _columnsBasket = HashMap<String, TableInfo.Column>(16)
                    // Column arguments are name, SQL type, not-null flag, primary-key position,
                    // default value and origin. Only id has position 1; every other column uses 0,
                    // meaning not part of the key.
                    _columnsBasket.put(
                        "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "name",
                        TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "mainImage",
                        TableInfo.Column("mainImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "hasDiscount",
                        TableInfo.Column("hasDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "actualPrice",
                        TableInfo.Column("actualPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "oldPrice",
                        TableInfo.Column("oldPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "trustPrice",
                        TableInfo.Column("trustPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "minInstallment",
                        TableInfo.Column("minInstallment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "productInstallments",
                        TableInfo.Column("productInstallments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "count",
                        TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "hasInstallment",
                        TableInfo.Column("hasInstallment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "firstPayment",
                        TableInfo.Column("firstPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // The one nullable column (notNull false), matching the CREATE statement that
                    // omits NOT NULL for newInstalment. Turning it non-null here alone would make
                    // every existing file fail validation.
                    _columnsBasket.put(
                        "newInstalment",
                        TableInfo.Column("newInstalment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "isSelected",
                        TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "isSpecialDiscount",
                        TableInfo.Column("isSpecialDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsBasket.put(
                        "discountPrice",
                        TableInfo.Column("discountPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // Empty sets: the actual table must also have no foreign keys or indices, or
                    // the comparison below fails.
                    val _foreignKeysBasket = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesBasket = HashSet<TableInfo.Index>(0)
                    val _infoBasket =
                        TableInfo("basket", _columnsBasket, _foreignKeysBasket, _indicesBasket)
                    // Reads the columns, foreign keys and indices actually present in the open
                    // file for this table name.
                    val _existingBasket = TableInfo.read(db, "basket")
                    // Structural comparison: a difference in any column's type, nullability or key
                    // position, or an extra or missing column, counts as a mismatch.
                    if (_infoBasket != _existingBasket) {
                        // The message names the table and its entity class, then prints the
                        // expected and found structures. RoomOpenHelper turns an invalid result
                        // into an exception rather than opening the database.
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "basket(uz.asaxiy.domain.basket.local.models.BasketProduct).\n" +
                                " Expected:\n" + _infoBasket + "\n" +
                                " Found:\n" + _existingBasket
                        )
                    }
                    // one_click has 14 columns: basket's set without isSelected and discountPrice.
                    val _columnsOneClick = HashMap<String, TableInfo.Column>(14)
                    _columnsOneClick.put(
                        "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "name",
                        TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "mainImage",
                        TableInfo.Column("mainImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "hasDiscount",
                        TableInfo.Column("hasDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "actualPrice",
                        TableInfo.Column("actualPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "oldPrice",
                        TableInfo.Column("oldPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "trustPrice",
                        TableInfo.Column("trustPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "minInstallment",
                        TableInfo.Column("minInstallment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "productInstallments",
                        TableInfo.Column("productInstallments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "count",
                        TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "hasInstallment",
                        TableInfo.Column("hasInstallment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "firstPayment",
                        TableInfo.Column("firstPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "newInstalment",
                        TableInfo.Column("newInstalment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsOneClick.put(
                        "isSpecialDiscount",
                        TableInfo.Column("isSpecialDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    // As for basket, no foreign keys or indices are expected on one_click.
                    val _foreignKeysOneClick = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesOneClick = HashSet<TableInfo.Index>(0)
                    val _infoOneClick =
                        TableInfo("one_click", _columnsOneClick, _foreignKeysOneClick, _indicesOneClick)
                    val _existingOneClick = TableInfo.read(db, "one_click")
                    if (_infoOneClick != _existingOneClick) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "one_click(uz.asaxiy.domain.basket.local.models.OneClickProduct).\n" +
                                " Expected:\n" + _infoOneClick + "\n" +
                                " Found:\n" + _existingOneClick
                        )
                    }
                    // last_watched_products has 14 columns. It drops productInstallments, count,
                    // firstPayment and newInstalment, and adds rating, isFavourite, isAvailable
                    // and time, all non-null.
                    val _columnsLastWatchedProducts = HashMap<String, TableInfo.Column>(14)
                    _columnsLastWatchedProducts.put(
                        "id",
                        TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "name",
                        TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "mainImage",
                        TableInfo.Column("mainImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "hasDiscount",
                        TableInfo.Column("hasDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "actualPrice",
                        TableInfo.Column("actualPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "oldPrice",
                        TableInfo.Column("oldPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "trustPrice",
                        TableInfo.Column("trustPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "minInstallment",
                        TableInfo.Column("minInstallment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "hasInstallment",
                        TableInfo.Column("hasInstallment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "rating",
                        TableInfo.Column("rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "isFavourite",
                        TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "isAvailable",
                        TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "isSpecialDiscount",
                        TableInfo.Column("isSpecialDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    _columnsLastWatchedProducts.put(
                        "time",
                        TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                    )
                    val _foreignKeysLastWatchedProducts = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesLastWatchedProducts = HashSet<TableInfo.Index>(0)
                    val _infoLastWatchedProducts =
                        TableInfo(
                            "last_watched_products",
                            _columnsLastWatchedProducts,
                            _foreignKeysLastWatchedProducts,
                            _indicesLastWatchedProducts
                        )
                    val _existingLastWatchedProducts =
                        TableInfo.read(db, "last_watched_products")
                    // Last table checked; any mismatch here returns before the valid result.
                    if (_infoLastWatchedProducts != _existingLastWatchedProducts) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "last_watched_products(uz.asaxiy.domain.single.dto.last_watched.LastWatchedProductDto).\n" +
                                " Expected:\n" + _infoLastWatchedProducts + "\n" +
                                " Found:\n" + _existingLastWatchedProducts
                        )
                    }
                    // Reached only when all three tables matched their expected structures.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "083843abe89f24c4c11ad171d21742c1",
            "5278de513ca8371f77663f0391f7f985",
        )
        // The open helper is wrapped with the configured values, and the configured factory builds the actual
        // SQLite helper from that configuration.
        val configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, openHelper, false, false)
        // The helper returned is what Room uses for every later readable or writable database
        // request.
        val sqliteOpenHelper = config.sqliteOpenHelperFactory.create(configuration)
        return sqliteOpenHelper
    }

    /**
     * No shadow tables and no views, so only the three base tables are tracked. Writes to them
     * notify observers registered on these names, which must match the table names in the CREATE
     * statements.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = HashMap<String, String>(0)
        val _viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "basket",
            "one_click",
            "last_watched_products"
        )
    }

    /**
     * Each of the three DAOs is listed with an empty converter list, meaning none of them needs a
     * type converter.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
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
     * No auto-migration specs are required by this database.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * This database contributes no auto migrations of its own.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        return _autoMigrations
    }

    /**
     * Empties the three tables in one transaction, then checkpoints the journal and compacts the
     * file when no transaction is left open.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below do blocking
        // disk work.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // Going through RoomDatabase's own transaction methods, not the raw connection, keeps
            // the invalidation tracker in step with these deletes.
            super.beginTransaction()
            // DELETE removes rows only; the tables and room_master_table stay, so the schema
            // remains valid afterwards.
            _db.execSQL("DELETE FROM `basket`")
            _db.execSQL("DELETE FROM `one_click`")
            _db.execSQL("DELETE FROM `last_watched_products`")
            super.setTransactionSuccessful()
        } finally {
            // In finally so the transaction is always closed. If a delete threw before
            // setTransactionSuccessful, all three deletes are rolled back together.
            super.endTransaction()
            // The cursor is closed at once because only the checkpoint's side effect is wanted,
            // not its result row.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction. If clearAllTables ran inside an outer
            // transaction, endTransaction only closed the inner level and VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Double-checked creation: the fast path returns the cached DAO without locking. The locked
     * path checks again, so two threads racing on the first call still build only one
     * BasketDaoImpl.
     */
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
     * Same pattern and same lock on this as basketDao, so the three getters never create DAOs
     * concurrently.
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
     * Same pattern and same lock as the other two getters; the DAO is built on this database
     * instance.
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
