/*
 * Builds the application's Room database on demand. get reads a name and a context from its
 * providers, rejects a null or blank name, and returns a DevAppDatabase built with CREATE_CALLBACK
 * registered. Nothing is cached here, so each get builds a new database object. create is the only
 * way to get an instance.
 */
package com.telbero.android.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.telbero.android.database.DevAppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevAppDatabaseFactory implements Factory<DevAppDatabase> {
  private final DatabaseModule module;

  private final Provider<String> nameProvider;

  private final Provider<Context> contextProvider;

  @Override
  public DevAppDatabase get() {
    String name = nameProvider.get();
    // The application context is kept rather than the provided one, so the database does not hold
    // a shorter-lived context. It is fetched before the name is checked, so a null context fails
    // first.
    Context context = contextProvider.get().getApplicationContext();

    // Example: a name of three spaces trims to length 0 and is rejected like null, while the
    // constant from DatabaseNameFactory passes.
    if (name == null || name.trim().length() == 0) {
      throw new IllegalArgumentException("Cannot build a database with null or empty name." +
          " If you are trying to create an in memory database," +
          " use Room.inMemoryDatabaseBuilder");
    }
    // The callback is registered before build, so Room holds it from the database object's
    // creation.
    return Preconditions.checkNotNull(Room.databaseBuilder(context, DevAppDatabase.class,
            name).addCallback(DevAppDatabase.CREATE_CALLBACK).build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private DevAppDatabaseFactory(DatabaseModule module, Provider<String> nameProvider,
                                Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static Factory<DevAppDatabase> create(DatabaseModule module, Provider<String> nameProvider,
                                               Provider<Context> contextProvider) {
    return new DevAppDatabaseFactory(module, nameProvider, contextProvider);
  }
}
