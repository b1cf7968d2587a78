/*
 * Implements the Room database over the AppConfig, Developer and Merchant tables. createOpenHelper
 * puts a delegate that creates, drops and validates those tables into a RoomOpenHelper, which also
 * checks the identity hash kept in room_master_table, and hands it to the configured SQLite open
 * helper factory. createInvalidationTracker lists the three tables that observers such as
 * AppConfigLiveData can follow, and onOpen prepares that tracker before user callbacks run. DAOs
 * are created lazily, one per type, and clearAllTables empties all three tables without touching
 * the schema.
 */
package com.telbero.android.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class DevAppDatabase_Impl extends DevAppDatabase {
    /**
     * Volatile so the unlocked read in the accessors below sees a fully constructed DAO published
     * by another thread.
     */
    private volatile AppConfigDao _appConfigDao;
    private volatile DeveloperDao _developerDao;
    private volatile MerchantDao _merchantDao;

    // Sets up the temporary modification log table used to track table invalidations.
    private void initInvalidationTracker(SupportSQLiteDatabase _db) {
        // Room's own set-up, run under the tracker's lock and only once (a repeat call only logs):
        // keeps the temporary log table in memory, lets triggers fire from within other triggers,
        // creates room_table_modification_log and the clean-up statement that keeps only the newest
        // version per table_id.
        internalInitInvalidationTracker(_db);
    }

    /**
     * Room calls this when the database object is initialized; the 1 passed to the delegate is the
     * schema version that the SQLite helper compares with the file's version to choose between
     * creating and upgrading.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // createAllTables creates the schema, dropAllTables drops it, onOpen stores the connection
        // and sets up the tracker, validateMigration compares the on-disk schema with the expected
        // one.
        RoomOpenHelper.Delegate _openCallback = new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Column order, types and NOT NULL flags must agree with validateMigration;
                // AppConfigDaoImpl binds its insert in this same column order and reads
                // useLocalTheme as a nullable INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfig` (`appConfigSaveKey` TEXT NOT NULL, `apiUrl` TEXT, `appIdentifier` TEXT, `ignoreCache` INTEGER NOT NULL, `forceNewBootApp` INTEGER NOT NULL, `nsLoggerIp` TEXT, `nsLoggerPort` INTEGER NOT NULL, `themeName` TEXT, `themeVersion` TEXT, `useLocalTheme` INTEGER, PRIMARY KEY(`appConfigSaveKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Developer` (`id` TEXT NOT NULL, `validated` INTEGER NOT NULL, `organizations` TEXT, `email` TEXT, `firstname` TEXT, `surname` TEXT, `refreshToken` TEXT, `avatar` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Merchant` (`customerNumber` INTEGER NOT NULL, `lastname` TEXT, `language` TEXT, `email` TEXT, `firstname` TEXT, `surname` TEXT, `refreshToken` TEXT, `avatar` TEXT, PRIMARY KEY(`customerNumber`))");
                // room_master_table holds the identity hash of this schema in a single fixed row;
                // RoomOpenHelper reads it back on open and compares it with the hashes given to
                // its constructor.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"547474e5db482d796eb0e4e1f5535626\")");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three entity tables; room_master_table stays. Room uses this on
                // destructive migration, followed by createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `AppConfig`");
                _db.execSQL("DROP TABLE IF EXISTS `Developer`");
                _db.execSQL("DROP TABLE IF EXISTS `Merchant`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks is null when no callbacks were registered; otherwise each callback's
                // onCreate runs in list order after the tables exist.
                if (DevAppDatabase_Impl.this.mCallbacks != null) {
                    int _size = DevAppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DevAppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // _db is stored in mDatabase before the tracker setup runs.
                DevAppDatabase_Impl.this.mDatabase = _db;
                // Runs before the user callbacks so the tracking set-up is in place whenever a
                // callback touches the database.
                DevAppDatabase_Impl.this.initInvalidationTracker(_db);
                if (DevAppDatabase_Impl.this.mCallbacks != null) {
                    int _size = DevAppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DevAppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase _db) {
                // Describes the expected AppConfig schema: each Column gives name, declared type,
                // NOT NULL flag and primary-key position, where 1 marks the only key column and 0
                // a non-key column.
                HashMap<String, TableInfo.Column> columnsAppConfig = new HashMap<>(10);
                columnsAppConfig.put("appConfigSaveKey", new TableInfo.Column("appConfigSaveKey", "TEXT", true, 1));
                columnsAppConfig.put("apiUrl", new TableInfo.Column("apiUrl", "TEXT", false, 0));
                columnsAppConfig.put("appIdentifier", new TableInfo.Column("appIdentifier", "TEXT", false, 0));
                columnsAppConfig.put("ignoreCache", new TableInfo.Column("ignoreCache", "INTEGER", true, 0));
                columnsAppConfig.put("forceNewBootApp", new TableInfo.Column("forceNewBootApp", "INTEGER", true, 0));
                columnsAppConfig.put("nsLoggerIp", new TableInfo.Column("nsLoggerIp", "TEXT", false, 0));
                columnsAppConfig.put("nsLoggerPort", new TableInfo.Column("nsLoggerPort", "INTEGER", true, 0));
                columnsAppConfig.put("themeName", new TableInfo.Column("themeName", "TEXT", false, 0));
                columnsAppConfig.put("themeVersion", new TableInfo.Column("themeVersion", "TEXT", false, 0));
                columnsAppConfig.put("useLocalTheme", new TableInfo.Column("useLocalTheme", "INTEGER", false, 0));
                // No foreign keys or indices are expected on any of the three tables.
                HashSet<TableInfo.ForeignKey> foreignKeysAppConfig = new HashSet<>(0);
                HashSet<TableInfo.Index> indicesAppConfig = new HashSet<>(0);
                TableInfo _infoAppConfig = new TableInfo("AppConfig", columnsAppConfig, foreignKeysAppConfig, indicesAppConfig);
                // Reads the table's actual columns, foreign keys and indices from the open
                // database.
                TableInfo _existingAppConfig = TableInfo.read(_db, "AppConfig");
                // Any difference in a column's name, type, nullability or key position throws,
                // with the expected and found descriptions in the message, so a migration that
                // left the table wrong stops the open.
                if (!_infoAppConfig.equals(_existingAppConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle AppConfig(com.telbero.android.model.AppConfig).\n Expected:\n" + _infoAppConfig + "\n" + " Found:\n" + _existingAppConfig);
                }
                // Same check for Developer; its key column is the text id.
                HashMap<String, TableInfo.Column> columnsDeveloper = new HashMap<>(8);
                columnsDeveloper.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                columnsDeveloper.put("validated", new TableInfo.Column("validated", "INTEGER", true, 0));
                columnsDeveloper.put("organizations", new TableInfo.Column("organizations", "TEXT", false, 0));
                columnsDeveloper.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                columnsDeveloper.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
                columnsDeveloper.put("surname", new TableInfo.Column("surname", "TEXT", false, 0));
                columnsDeveloper.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0));
                columnsDeveloper.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> foreignKeysDeveloper = new HashSet<>(0);
                HashSet<TableInfo.Index> indicesDeveloper = new HashSet<>(0);
                TableInfo _infoDeveloper = new TableInfo("Developer", columnsDeveloper, foreignKeysDeveloper, indicesDeveloper);
                TableInfo _existingDeveloper = TableInfo.read(_db, "Developer");
                if (!_infoDeveloper.equals(_existingDeveloper)) {
                    throw new IllegalStateException("Migration didn't properly handle Developer(com.telbero.android.model.Developer).\n Expected:\n" + _infoDeveloper + "\n" + " Found:\n" + _existingDeveloper);
                }
                // Same check for Merchant, keyed by the integer customerNumber.
                HashMap<String, TableInfo.Column> columnsMerchant = new HashMap<>(8);
                columnsMerchant.put("customerNumber", new TableInfo.Column("customerNumber", "INTEGER", true, 1));
                columnsMerchant.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
                columnsMerchant.put("language", new TableInfo.Column("language", "TEXT", false, 0));
                columnsMerchant.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                columnsMerchant.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
                columnsMerchant.put("surname", new TableInfo.Column("surname", "TEXT", false, 0));
                columnsMerchant.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0));
                columnsMerchant.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> foreignKeysMerchant = new HashSet<>(0);
                HashSet<TableInfo.Index> indicesMerchant = new HashSet<>(0);
                TableInfo _infoMerchant = new TableInfo("Merchant", columnsMerchant, foreignKeysMerchant, indicesMerchant);
                TableInfo _existingMerchant = TableInfo.read(_db, "Merchant");
                if (!_infoMerchant.equals(_existingMerchant)) {
                    throw new IllegalStateException("Migration didn't properly handle Merchant(com.telbero.android.model.Merchant).\n Expected:\n" + _infoMerchant + "\n" + " Found:\n" + _existingMerchant);
                }
            }
        };
        // The first hash equals the one createAllTables writes to room_master_table; on open
        // RoomOpenHelper throws IllegalStateException when the stored hash matches neither this
        // nor the second one.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, _openCallback, "547474e5db482d796eb0e4e1f5535626", "7fea6396c88509c01bce86a5e1a5dabf");
        // A null configuration name gives an in-memory database; the RoomOpenHelper set as
        // callback routes create, upgrade and open events to the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_openHelper);
        // build() throws IllegalArgumentException when the callback or the context is missing.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Observers can only name these three tables; AppConfigLiveData's observer names
        // AppConfig, which is listed.
        return new InvalidationTracker(this, "AppConfig", "Developer", "Merchant");
    }

    @Override
    public final void clearAllTables() {
        // Empties the same three tables inside one transaction; the schema stays.
        super.assertNotMainThread();
        // assertNotMainThread above throws on the main thread unless main-thread queries were
        // allowed when the database was built.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AppConfig`");
            _db.execSQL("DELETE FROM `Developer`");
            _db.execSQL("DELETE FROM `Merchant`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends: a full WAL checkpoint copies the log into the main
            // file, and VACUUM, which SQLite refuses inside a transaction, runs only if no outer
            // transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final AppConfigDao appConfigDao() {
        AppConfigDao appConfigDao;
        if (this._appConfigDao != null) {
            appConfigDao = this._appConfigDao;
        } else {
            synchronized (this) {
                if (this._appConfigDao == null) {
                    this._appConfigDao = new AppConfigDaoImpl(this);
                }
                appConfigDao = this._appConfigDao;
            }
        }
        return appConfigDao;
    }

    @Override
    public final DeveloperDao developerDao() {
        DeveloperDao developerDao;
        if (this._developerDao != null) {
            developerDao = this._developerDao;
        } else {
            synchronized (this) {
                if (this._developerDao == null) {
                    this._developerDao = new DeveloperDaoImpl(this);
                }
                developerDao = this._developerDao;
            }
        }
        return developerDao;
    }

    @Override
    public final MerchantDao merchantDao() {
        MerchantDao merchantDao;
        if (this._merchantDao != null) {
            merchantDao = this._merchantDao;
        } else {
            synchronized (this) {
                if (this._merchantDao == null) {
                    this._merchantDao = new MerchantDaoImpl(this);
                }
                merchantDao = this._merchantDao;
            }
        }
        return merchantDao;
    }
}
