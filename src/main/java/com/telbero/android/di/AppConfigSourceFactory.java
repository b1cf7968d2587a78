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

    private final Provider<AppConfigDao> localStoreProvider;

    @Override
    public final AppConfigSource get() {
        // The DAO is fetched on every get(), so a new store is built on each call.
        AppConfigSource appConfigLocalDataSource = new AppConfigStore(this.localStoreProvider.get());
        Preconditions.checkNotNull(appConfigLocalDataSource, "Cannot return null from a non-@Nullable @Provides method");
        return appConfigLocalDataSource;
    }

    private AppConfigSourceFactory(RepositoryModule repositoryModule, Provider<AppConfigDao> localStoreProvider) {
        assert repositoryModule != null;
        this.repositoryModule = repositoryModule;
        assert localStoreProvider != null;
        this.localStoreProvider = localStoreProvider;
    }

    public static Factory<AppConfigSource> create(RepositoryModule repositoryModule, Provider<AppConfigDao> localStoreProvider) {
        return new AppConfigSourceFactory(repositoryModule, localStoreProvider);
    }
}
