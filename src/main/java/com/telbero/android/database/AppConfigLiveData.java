/*
 * Loads the first AppConfig row as an AppConfig, or null when the table is empty, and recomputes
 * it whenever the table changes. The first compute() registers an AppConfigTableObserver with the
 * database's invalidation tracker; that observer's invalidate() call makes ComputableLiveData run
 * compute() again. The pooled query is released only in finalize.
 */
package com.telbero.android.database;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.telbero.android.model.AppConfig;

final class AppConfigLiveData extends ComputableLiveData<AppConfig> {
    /**
     * Created on the first compute(); the tracker holds it only weakly, so this field keeps it
     * alive as long as this object lives.
     */
    private InvalidationTracker.Observer observer;
    final AppConfigDaoImpl daoImpl;
    final RoomSQLiteQuery query;

    AppConfigLiveData(AppConfigDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.daoImpl = daoImpl;
        this.query = query;
    }

    @Override
    public final AppConfig compute() {
        AppConfig _tmpResult = null;
        // Null only before the first compute(), so registration happens once.
        if (this.observer == null) {
            this.observer = new AppConfigTableObserver(this, "AppConfig");
            this.daoImpl.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
        // ComputableLiveData runs compute() on a background executor, so this query stays off the
        // main thread.
        Cursor _cursor = this.daoImpl.database.query(this.query);
        try {
            // Columns are found by name, so the order SELECT * returns does not matter; a missing
            // column throws IllegalArgumentException.
            int _cursorIndexOfAppConfigSaveKey = _cursor.getColumnIndexOrThrow("appConfigSaveKey");
            int _cursorIndexOfApiUrl = _cursor.getColumnIndexOrThrow("apiUrl");
            int _cursorIndexOfAppIdentifier = _cursor.getColumnIndexOrThrow("appIdentifier");
            int _cursorIndexOfIgnoreCache = _cursor.getColumnIndexOrThrow("ignoreCache");
            int _cursorIndexOfForceNewBootApp = _cursor.getColumnIndexOrThrow("forceNewBootApp");
            int _cursorIndexOfNsLoggerIp = _cursor.getColumnIndexOrThrow("nsLoggerIp");
            int _cursorIndexOfNsLoggerPort = _cursor.getColumnIndexOrThrow("nsLoggerPort");
            int _cursorIndexOfThemeName = _cursor.getColumnIndexOrThrow("themeName");
            int _cursorIndexOfThemeVersion = _cursor.getColumnIndexOrThrow("themeVersion");
            int _cursorIndexOfUseLocalTheme = _cursor.getColumnIndexOrThrow("useLocalTheme");
            // Only the first row is read; further rows are ignored and an empty table leaves the
            // result null.
            if (_cursor.moveToFirst()) {
                String _tmpAppConfigSaveKey = _cursor.getString(_cursorIndexOfAppConfigSaveKey);
                String _tmpApiUrl = _cursor.getString(_cursorIndexOfApiUrl);
                String _tmpAppIdentifier = _cursor.getString(_cursorIndexOfAppIdentifier);
                // Any nonzero integer reads as true: 1 gives true, 0 gives false.
                boolean _tmpIgnoreCache = _cursor.getInt(_cursorIndexOfIgnoreCache) != 0;
                boolean _tmpForceNewBootApp = _cursor.getInt(_cursorIndexOfForceNewBootApp) != 0;
                String _tmpNsLoggerIp = _cursor.getString(_cursorIndexOfNsLoggerIp);
                int _tmpNsLoggerPort = _cursor.getInt(_cursorIndexOfNsLoggerPort);
                String _tmpThemeName = _cursor.getString(_cursorIndexOfThemeName);
                String _tmpThemeVersion = _cursor.getString(_cursorIndexOfThemeVersion);
                // isNull is checked first because getInt alone cannot tell NULL from 0; NULL stays
                // null, 0 becomes false and 1 becomes true.
                Integer _tmpUseLocalThemeInt = _cursor.isNull(_cursorIndexOfUseLocalTheme) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfUseLocalTheme));
                Boolean _tmpUseLocalTheme = _tmpUseLocalThemeInt == null ? null : Boolean.valueOf(_tmpUseLocalThemeInt.intValue() != 0);
                _tmpResult = new AppConfig(_tmpAppConfigSaveKey, _tmpApiUrl, _tmpAppIdentifier, _tmpIgnoreCache, _tmpForceNewBootApp, _tmpNsLoggerIp, _tmpNsLoggerPort, _tmpThemeName, _tmpThemeVersion, _tmpUseLocalTheme);
            }
        } finally {
            // Closed in finally so the cursor is released even when a column lookup throws.
            _cursor.close();
        }
        return _tmpResult;
    }

    @Override
    protected final void finalize() {
        // Returns the pooled RoomSQLiteQuery when this object is garbage collected.
        this.query.release();
    }
}
