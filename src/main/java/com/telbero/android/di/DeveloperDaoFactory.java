/*
 * Links the database to the developer data chain. get() asks databaseProvider for a
 * DevAppDatabase, calls developerDao() on it, and null-checks the result before returning it.
 * Whether repeated calls see the same DAO depends on the database provider and on DevAppDatabase,
 * since this class stores neither.
 */
package com.telbero.android.di;

import com.telbero.android.database.DevAppDatabase;
import com.telbero.android.database.DeveloperDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DeveloperDao from the DevAppDatabase that databaseProvider returns. Nothing is
 * cached, so every get() asks the provider again.
 */
public final class DeveloperDaoFactory implements Factory<DeveloperDao> {
    private final DatabaseModule module;

    private final Provider<DevAppDatabase> databaseProvider;

    @Override
    public final DeveloperDao get() {
        // If databaseProvider returns null, this line throws NullPointerException before the check
        // below runs.
        DeveloperDao developerDao = this.databaseProvider.get().developerDao();
        // developerDao() is a method call whose result may be null. A null fails here with
        // NullPointerException instead of reaching the injected class.
        Preconditions.checkNotNull(developerDao, "Cannot return null from a non-@Nullable @Provides method");
        return developerDao;
    }

    /**
     * Called only through create. The asserts are skipped when assertions are off.
     */
    private DeveloperDaoFactory(DatabaseModule module, Provider<DevAppDatabase> databaseProvider) {
        assert module != null;
        this.module = module;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static Factory<DeveloperDao> create(DatabaseModule module, Provider<DevAppDatabase> databaseProvider) {
        return new DeveloperDaoFactory(module, databaseProvider);
    }
}
