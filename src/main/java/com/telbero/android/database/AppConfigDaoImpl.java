package com.telbero.android.database;

import android.arch.b.b.h;
import android.arch.b.b.i;
import android.arch.lifecycle.LiveData;

import com.telbero.android.model.AppConfig;

/**
 * Saves through INSERT OR REPLACE, deletes every row, and observes the table through
 * AppConfigLiveData.
 */
public final class AppConfigDaoImpl implements AppConfigDao {
    final android.arch.b.b.e database;
    private final android.arch.b.b.b_2 insertionAdapter;
    private final i deleteAdapter;

    public AppConfigDaoImpl(android.arch.b.b.e __db) {
        this.database = __db;
        this.insertionAdapter = new android.arch.b.b.b_2(__db) {
            @Override
            public final void a(android.arch.b.a.f stmt, Object entity) {
                Integer _tmp;
                int i = 1;
                AppConfig value = (AppConfig) entity;
                if (value.getAppConfigSaveKey() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getAppConfigSaveKey());
                }
                if (value.getApiUrl() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getApiUrl());
                }
                if (value.getAppIdentifier() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getAppIdentifier());
                }
                // Booleans are stored as 1 or 0.
                stmt.a(4, value.isIgnoreCache() ? 1 : 0);
                stmt.a(5, value.isForceNewBootApp() ? 1 : 0);
                if (value.getNsLoggerIp() == null) {
                    stmt.a(6);
                } else {
                    stmt.a(6, value.getNsLoggerIp());
                }
                stmt.a(7, value.getNsLoggerPort());
                if (value.getThemeName() == null) {
                    stmt.a(8);
                } else {
                    stmt.a(8, value.getThemeName());
                }
                if (value.getThemeVersion() == null) {
                    stmt.a(9);
                } else {
                    stmt.a(9, value.getThemeVersion());
                }
                // useLocalTheme keeps three states: NULL, 0 or 1, with i supplying 1.
                if (value.getUseLocalTheme() == null) {
                    _tmp = null;
                } else {
                    _tmp = !value.getUseLocalTheme().booleanValue() ? 0 : i;
                }
                if (_tmp == null) {
                    stmt.a(10);
                } else {
                    stmt.a(10, _tmp.intValue());
                }
            }

            @Override
            public final String a() {
                // A row with an existing appConfigSaveKey is replaced, not duplicated.
                return "INSERT OR REPLACE INTO `AppConfig`(`appConfigSaveKey`,`apiUrl`,`appIdentifier`,`ignoreCache`,`forceNewBootApp`,`nsLoggerIp`,`nsLoggerPort`,`themeName`,`themeVersion`,`useLocalTheme`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new i(__db) {
            @Override
            public final String a() {
                return "DELETE FROM AppConfig";
            }
        };
    }

    @Override
    public final void saveAppConfig(AppConfig appConfig) {
        // f() is reached only when the insert does not throw; e() always runs.
        this.database.d();
        try {
            this.insertionAdapter.a(appConfig);
            this.database.f();
        } finally {
            this.database.e();
        }
    }

    @Override
    public final void deleteAppConfig() {
        // The statement is taken before the try and handed back in finally, even on failure.
        android.arch.b.a.f _stmt = this.deleteAdapter.b();
        this.database.d();
        try {
            _stmt.a();
            this.database.f();
        } finally {
            this.database.e();
            this.deleteAdapter.a(_stmt);
        }
    }

    @Override
    public final LiveData<AppConfig> observeAppConfig() {
        final h _sql = h.a("SELECT * FROM AppConfig");
        // Each call builds a new query and AppConfigLiveData; nothing is shared between calls.
        return new AppConfigLiveData(this, _sql).b;
    }
}
