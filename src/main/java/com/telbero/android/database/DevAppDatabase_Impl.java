package com.telbero.android.database;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

/**
 * DAOs are created lazily, at most one of each per instance, using double-checked locking on this.
 */
public class DevAppDatabase_Impl extends DevAppDatabase {
    /**
     * volatile is needed so the unsynchronised first read in the DAO getters sees a fully
     * constructed object.
     */
    private volatile AppConfigDao _appConfigDao;
    private volatile DeveloperDao _developerDao;
    private volatile MerchantDao _merchantDao;

    // Sets up the temporary modification log table used to track table invalidations.
    private void initInvalidationTracker(android.arch.b.a.b_2 _db) {
        android.arch.b.b.c_2 tracker = this.c;
        // Locking the tracker and testing d make setup run once; a repeat call only logs.
        synchronized (tracker) {
            if (tracker.d) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
            } else {
                _db.a();
                try {
                    // Keeps the temporary log table in memory and lets triggers fire from within
                    // other triggers.
                    _db.c("PRAGMA temp_store = MEMORY;");
                    _db.c("PRAGMA recursive_triggers='ON';");
                    _db.c("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
                    _db.c();
                } finally {
                    _db.b();
                }
                tracker.a(_db);
                // Keeps only the newest version per table_id; rows (1,0), (2,0), (3,1) as
                // (version, table_id) lose version 1.
                tracker.e = _db.a("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
                // Set last, so an exception above leaves d false.
                tracker.d = true;
            }
        }
    }

    @Override
    public final android.arch.b.a.c_2 b(android.arch.b.b.a_2 configuration) {
        // b creates the schema, a drops it, c stores the connection and sets up the tracker, d
        // compares the on-disk schema with the expected one.
        android.arch.b.b.g.a_2 _openCallback = new android.arch.b.b.g.a_2() {
            @Override
            public final void b(android.arch.b.a.b_2 _db) {
                _db.c("CREATE TABLE IF NOT EXISTS `AppConfig` (`appConfigSaveKey` TEXT NOT NULL, `apiUrl` TEXT, `appIdentifier` TEXT, `ignoreCache` INTEGER NOT NULL, `forceNewBootApp` INTEGER NOT NULL, `nsLoggerIp` TEXT, `nsLoggerPort` INTEGER NOT NULL, `themeName` TEXT, `themeVersion` TEXT, `useLocalTheme` INTEGER, PRIMARY KEY(`appConfigSaveKey`))");
                _db.c("CREATE TABLE IF NOT EXISTS `Developer` (`id` TEXT NOT NULL, `validated` INTEGER NOT NULL, `organizations` TEXT, `email` TEXT, `firstname` TEXT, `surname` TEXT, `refreshToken` TEXT, `avatar` TEXT, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS `Merchant` (`customerNumber` INTEGER NOT NULL, `lastname` TEXT, `language` TEXT, `email` TEXT, `firstname` TEXT, `surname` TEXT, `refreshToken` TEXT, `avatar` TEXT, PRIMARY KEY(`customerNumber`))");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row key stays fixed, so INSERT OR REPLACE overwrites the single identity row
                // instead of adding rows.
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"547474e5db482d796eb0e4e1f5535626\")");
            }

            @Override
            public final void a(android.arch.b.a.b_2 _db) {
                // Drops all three tables with every stored row; nothing is carried over.
                _db.c("DROP TABLE IF EXISTS `AppConfig`");
                _db.c("DROP TABLE IF EXISTS `Developer`");
                _db.c("DROP TABLE IF EXISTS `Merchant`");
            }

            @Override
            public final void a() {
                if (DevAppDatabase_Impl.this.e_3 != null) {
                    int _size = DevAppDatabase_Impl.this.e_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DevAppDatabase_Impl.this.e_3.get(_i);
                    }
                }
            }

            @Override
            public final void c(android.arch.b.a.b_2 _db) {
                // _db is stored in field a before the tracker setup runs.
                DevAppDatabase_Impl.this.a = _db;
                DevAppDatabase_Impl.this.initInvalidationTracker(_db);
                if (DevAppDatabase_Impl.this.e_3 != null) {
                    int _size = DevAppDatabase_Impl.this.e_3.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DevAppDatabase_Impl.this.e_3.get(_i);
                    }
                }
            }

            @Override
            public final void d(android.arch.b.a.b_2 _db) {
                // Third argument is true exactly where the DDL says NOT NULL; fourth is 1 only for
                // the PRIMARY KEY column. Capacity 10 matches the column count.
                HashMap<String, android.arch.b.b.b.a_2.a_3> columnsAppConfig = new HashMap<>(10);
                columnsAppConfig.put("appConfigSaveKey", new android.arch.b.b.b.a_2.a_3("appConfigSaveKey", "TEXT", true, 1));
                columnsAppConfig.put("apiUrl", new android.arch.b.b.b.a_2.a_3("apiUrl", "TEXT", false, 0));
                columnsAppConfig.put("appIdentifier", new android.arch.b.b.b.a_2.a_3("appIdentifier", "TEXT", false, 0));
                columnsAppConfig.put("ignoreCache", new android.arch.b.b.b.a_2.a_3("ignoreCache", "INTEGER", true, 0));
                columnsAppConfig.put("forceNewBootApp", new android.arch.b.b.b.a_2.a_3("forceNewBootApp", "INTEGER", true, 0));
                columnsAppConfig.put("nsLoggerIp", new android.arch.b.b.b.a_2.a_3("nsLoggerIp", "TEXT", false, 0));
                columnsAppConfig.put("nsLoggerPort", new android.arch.b.b.b.a_2.a_3("nsLoggerPort", "INTEGER", true, 0));
                columnsAppConfig.put("themeName", new android.arch.b.b.b.a_2.a_3("themeName", "TEXT", false, 0));
                columnsAppConfig.put("themeVersion", new android.arch.b.b.b.a_2.a_3("themeVersion", "TEXT", false, 0));
                // Nullable INTEGER mirrors the Boolean in AppConfig that may be null.
                columnsAppConfig.put("useLocalTheme", new android.arch.b.b.b.a_2.a_3("useLocalTheme", "INTEGER", false, 0));
                // Empty sets mean the table must have no foreign keys or indices, or the
                // comparison fails.
                HashSet<android.arch.b.b.b.a_2.b_2> foreignKeysAppConfig = new HashSet<>(0);
                HashSet<android.arch.b.b.b.a_2.d> indicesAppConfig = new HashSet<>(0);
                android.arch.b.b.b.a_2 _infoAppConfig = new android.arch.b.b.b.a_2("AppConfig", columnsAppConfig, foreignKeysAppConfig, indicesAppConfig);
                android.arch.b.b.b.a_2 _existingAppConfig = android.arch.b.b.b.a_2.a(_db, "AppConfig");
                // Any difference between expected and found schema throws, listing both.
                if (!_infoAppConfig.equals(_existingAppConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle AppConfig(com.telbero.android.model.AppConfig).\n Expected:\n" + _infoAppConfig + "\n" + " Found:\n" + _existingAppConfig);
                }
                // Same rules as AppConfig; eight columns, so capacity 8.
                HashMap<String, android.arch.b.b.b.a_2.a_3> columnsDeveloper = new HashMap<>(8);
                columnsDeveloper.put("id", new android.arch.b.b.b.a_2.a_3("id", "TEXT", true, 1));
                columnsDeveloper.put("validated", new android.arch.b.b.b.a_2.a_3("validated", "INTEGER", true, 0));
                columnsDeveloper.put("organizations", new android.arch.b.b.b.a_2.a_3("organizations", "TEXT", false, 0));
                columnsDeveloper.put("email", new android.arch.b.b.b.a_2.a_3("email", "TEXT", false, 0));
                columnsDeveloper.put("firstname", new android.arch.b.b.b.a_2.a_3("firstname", "TEXT", false, 0));
                columnsDeveloper.put("surname", new android.arch.b.b.b.a_2.a_3("surname", "TEXT", false, 0));
                columnsDeveloper.put("refreshToken", new android.arch.b.b.b.a_2.a_3("refreshToken", "TEXT", false, 0));
                columnsDeveloper.put("avatar", new android.arch.b.b.b.a_2.a_3("avatar", "TEXT", false, 0));
                HashSet<android.arch.b.b.b.a_2.b_2> foreignKeysDeveloper = new HashSet<>(0);
                HashSet<android.arch.b.b.b.a_2.d> indicesDeveloper = new HashSet<>(0);
                android.arch.b.b.b.a_2 _infoDeveloper = new android.arch.b.b.b.a_2("Developer", columnsDeveloper, foreignKeysDeveloper, indicesDeveloper);
                android.arch.b.b.b.a_2 _existingDeveloper = android.arch.b.b.b.a_2.a(_db, "Developer");
                if (!_infoDeveloper.equals(_existingDeveloper)) {
                    throw new IllegalStateException("Migration didn't properly handle Developer(com.telbero.android.model.Developer).\n Expected:\n" + _infoDeveloper + "\n" + " Found:\n" + _existingDeveloper);
                }
                // Same rules; customerNumber is the only NOT NULL column and the primary key.
                HashMap<String, android.arch.b.b.b.a_2.a_3> columnsMerchant = new HashMap<>(8);
                columnsMerchant.put("customerNumber", new android.arch.b.b.b.a_2.a_3("customerNumber", "INTEGER", true, 1));
                columnsMerchant.put("lastname", new android.arch.b.b.b.a_2.a_3("lastname", "TEXT", false, 0));
                columnsMerchant.put("language", new android.arch.b.b.b.a_2.a_3("language", "TEXT", false, 0));
                columnsMerchant.put("email", new android.arch.b.b.b.a_2.a_3("email", "TEXT", false, 0));
                columnsMerchant.put("firstname", new android.arch.b.b.b.a_2.a_3("firstname", "TEXT", false, 0));
                columnsMerchant.put("surname", new android.arch.b.b.b.a_2.a_3("surname", "TEXT", false, 0));
                columnsMerchant.put("refreshToken", new android.arch.b.b.b.a_2.a_3("refreshToken", "TEXT", false, 0));
                columnsMerchant.put("avatar", new android.arch.b.b.b.a_2.a_3("avatar", "TEXT", false, 0));
                HashSet<android.arch.b.b.b.a_2.b_2> foreignKeysMerchant = new HashSet<>(0);
                HashSet<android.arch.b.b.b.a_2.d> indicesMerchant = new HashSet<>(0);
                android.arch.b.b.b.a_2 _infoMerchant = new android.arch.b.b.b.a_2("Merchant", columnsMerchant, foreignKeysMerchant, indicesMerchant);
                android.arch.b.b.b.a_2 _existingMerchant = android.arch.b.b.b.a_2.a(_db, "Merchant");
                if (!_infoMerchant.equals(_existingMerchant)) {
                    throw new IllegalStateException("Migration didn't properly handle Merchant(com.telbero.android.model.Merchant).\n Expected:\n" + _infoMerchant + "\n" + " Found:\n" + _existingMerchant);
                }
            }
        };
        // The first hash must equal the identity hash written into room_master_table by the open
        // callback; change both with the schema.
        android.arch.b.b.g _openHelper = new android.arch.b.b.g(configuration, _openCallback, "547474e5db482d796eb0e4e1f5535626", "7fea6396c88509c01bce86a5e1a5dabf");
        Context context = configuration.b;
        android.arch.b.a.c_2.b_2.a_2 _builder = new android.arch.b.a.c_2.b_2.a_2(context);
        _builder.b = configuration.c;
        _builder.c = _openHelper;
        if (_builder.c == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (_builder.a == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        android.arch.b.a.c_2.b_2 _sqliteConfig = new android.arch.b.a.c_2.b_2(_builder.a, _builder.b, _builder.c);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public final android.arch.b.b.c_2 a() {
        // Names the same three tables the open callback creates; keep both lists in step.
        return new android.arch.b.b.c_2(this, "AppConfig", "Developer", "Merchant");
    }

    @Override
    public final AppConfigDao appConfigDao() {
        AppConfigDao appConfigDao;
        // Fast path without locking once the DAO exists.
        if (this._appConfigDao != null) {
            appConfigDao = this._appConfigDao;
        } else {
            synchronized (this) {
                // Second check under the lock stops two threads from creating separate instances.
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
