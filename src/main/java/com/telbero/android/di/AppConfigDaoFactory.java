/*
 * Supplies AppConfigDao instances for injection: create wraps a DatabaseModule and a database
 * provider, and get takes the DAO from whatever database that provider returns.
 */
package com.telbero.android.di;

import com.telbero.android.database.AppConfigDao;
import com.telbero.android.database.DevAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This class caches nothing. Each get() asks the database provider again and returns that
 * database's AppConfigDao.
 */
public final class AppConfigDaoFactory implements Factory<AppConfigDao> {
  private final DatabaseModule module;
  private final Provider<DevAppDatabase> databaseProvider;

  @Override
  public AppConfigDao get() {
    // A null DAO fails here with NullPointerException instead of reaching its consumers.
    return Preconditions.checkNotNull(databaseProvider.get().appConfigDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The asserts run only when assertions are enabled; otherwise a null database provider is stored
   * and fails on the first get().
   */
  private AppConfigDaoFactory(DatabaseModule module, Provider<DevAppDatabase> databaseProvider) {
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  /**
   * The only way to obtain an instance, since the constructor is private.
   */
  public static Factory<AppConfigDao> create(DatabaseModule module, Provider<DevAppDatabase>
      databaseProvider) {
    return new AppConfigDaoFactory(module, databaseProvider);
  }
}
