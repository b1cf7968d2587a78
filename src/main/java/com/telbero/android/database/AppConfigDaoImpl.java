/*
 * Stores AppConfig rows in the AppConfig table and exposes them as LiveData. saveAppConfig binds
 * the object's ten fields into an INSERT OR REPLACE, and deleteAppConfig empties the table with a
 * shared DELETE; each runs in its own transaction. observeAppConfig passes this DAO, and through
 * it the database, to an AppConfigLiveData that runs the SELECT and runs it again when the table
 * changes.
 */
package com.telbero.android.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.lifecycle.LiveData;

import com.telbero.android.model.AppConfig;

public final class AppConfigDaoImpl implements AppConfigDao {
    /**
     * Package-visible so AppConfigLiveData can run its query and register with this database's
     * invalidation tracker.
     */
    final RoomDatabase database;
    private final EntityInsertionAdapter<AppConfig> insertionAdapter;
    private final SharedSQLiteStatement deleteAdapter;

    public AppConfigDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Placeholder numbers 1 to 10 follow the column order in createQuery; reordering one
        // without the other stores values in the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<AppConfig>(__db) {
            @Override
            public final void bind(SupportSQLiteStatement stmt, AppConfig value) {
                Integer _tmp;
                // Null strings are bound as SQL NULL; the schema declares appConfigSaveKey NOT
                // NULL with no default, so a null key makes SQLite abort the insert.
                if (value.getAppConfigSaveKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAppConfigSaveKey());
                }
                if (value.getApiUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getApiUrl());
                }
                if (value.getAppIdentifier() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppIdentifier());
                }
                // Booleans are stored as integers, true as 1 and false as 0, matching the != 0
                // test used when reading.
                stmt.bindLong(4, value.isIgnoreCache() ? 1 : 0);
                stmt.bindLong(5, value.isForceNewBootApp() ? 1 : 0);
                if (value.getNsLoggerIp() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getNsLoggerIp());
                }
                stmt.bindLong(7, value.getNsLoggerPort());
                if (value.getThemeName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getThemeName());
                }
                if (value.getThemeVersion() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getThemeVersion());
                }
                // useLocalTheme keeps three states: NULL, 0 or 1.
                if (value.getUseLocalTheme() == null) {
                    _tmp = null;
                } else {
                    _tmp = !value.getUseLocalTheme().booleanValue() ? 0 : 1;
                }
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp.intValue());
                }
            }

            @Override
            public final String createQuery() {
                // The row whose appConfigSaveKey equals the new key is replaced, so saving twice
                // with one key leaves one row.
                return "INSERT OR REPLACE INTO `AppConfig`(`appConfigSaveKey`,`apiUrl`,`appIdentifier`,`ignoreCache`,`forceNewBootApp`,`nsLoggerIp`,`nsLoggerPort`,`themeName`,`themeVersion`,`useLocalTheme`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The shared statement is compiled once and reused; acquire hands it out and release must
        // return it.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public final String createQuery() {
                // Removes every row, whatever its key.
                return "DELETE FROM AppConfig";
            }
        };
    }

    @Override
    public final void saveAppConfig(AppConfig appConfig) {
        // setTransactionSuccessful() is reached only when the insert does not throw; endTransaction()
        // always runs.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(appConfig);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAppConfig() {
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so a failed delete still returns it.
        SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAdapter.release(_stmt);
        }
    }

    @Override
    public final LiveData<AppConfig> observeAppConfig() {
        // Zero bind arguments; the pooled query object is returned to the pool in
        // AppConfigLiveData.finalize.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM AppConfig", 0);
        // Each call builds a new AppConfigLiveData; getLiveData exposes the LiveData whose value
        // compute() supplies.
        return new AppConfigLiveData(this, _sql).getLiveData();
    }
}
