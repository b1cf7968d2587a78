/*
 * Sits between the DAO provider and AppConfigRepositoryFactory in the config chain. It holds only
 * two final fields set by the private constructor, so one instance can be handed to many
 * consumers. The only call order needed is create before get.
 */
package com.telbero.android.di;

import com.telbero.android.database.AppConfigDao;
import com.telbero.android.repository.config.AppConfigSource;
import com.telbero.android.repository.config.AppConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an AppConfigStore over the AppConfigDao and hands it out as AppConfigSource, the type
 * AppConfigRepositoryFactory takes.
 */
public final class AppConfigSourceFactory implements Factory<AppConfigSource> {
    private final RepositoryModule repositoryModule;

    private final Provider<AppConfigDao> appConfigDaoProvider;

    @Override
    public final AppConfigSource get() {
        // The DAO is fetched on every get(), so a new store is built on each call.
        AppConfigSource appConfigSource = new AppConfigStore(this.appConfigDaoProvider.get());
        // This check cannot trip, because the value comes from a new expression. A null DAO from
        // the provider goes into AppConfigStore without being checked here.
        Preconditions.checkNotNull(appConfigSource, "Cannot return null from a non-@Nullable @Provides method");
        return appConfigSource;
    }

    private AppConfigSourceFactory(RepositoryModule repositoryModule, Provider<AppConfigDao> appConfigDaoProvider) {
        assert repositoryModule != null;
        this.repositoryModule = repositoryModule;
        assert appConfigDaoProvider != null;
        this.appConfigDaoProvider = appConfigDaoProvider;
    }

    public static Factory<AppConfigSource> create(RepositoryModule repositoryModule, Provider<AppConfigDao> appConfigDaoProvider) {
        return new AppConfigSourceFactory(repositoryModule, appConfigDaoProvider);
    }
}
