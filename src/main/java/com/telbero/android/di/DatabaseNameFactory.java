/*
 * Supplies the Room database file name: get returns one constant string on every call, so every
 * database built through DevAppDatabaseFactory with this provider uses the same file.
 */
package com.telbero.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseNameFactory implements Factory<String> {
  private final DatabaseModule module;

  @Override
  public String get() {
    return Preconditions.checkNotNull("developer-app-db",
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private DatabaseNameFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(DatabaseModule module) {
    return new DatabaseNameFactory(module);
  }
}
