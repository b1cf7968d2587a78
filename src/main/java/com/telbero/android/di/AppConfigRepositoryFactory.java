/*
 * Turns an AppConfigSource into an AppConfigRepository for the injector. create records the module
 * and the source provider, and each get() pulls one source and wraps it in an
 * AppConfigRepositoryWrapper. The only state is two final fields, set once in the constructor, so
 * one factory can serve any number of callers.
 */
package com.telbero.android.di;

import com.telbero.android.repository.config.AppConfigRepository;
import com.telbero.android.repository.config.AppConfigRepositoryWrapper;
import com.telbero.android.repository.config.AppConfigSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the AppConfigSource in an AppConfigRepositoryWrapper and exposes it as
 * AppConfigRepository. The chain is AppConfigDao, then AppConfigStore, then this wrapper.
 */
public final class AppConfigRepositoryFactory implements Factory<AppConfigRepository> {
    private final RepositoryModule repositoryModule;

    private final Provider<AppConfigSource> appConfigSourceProvider;

    @Override
    public final AppConfigRepository get() {
        // Each get() builds a new wrapper around the source the provider returns at that moment.
        // Whether the source is shared depends on that provider.
        AppConfigRepository appConfigRepository = new AppConfigRepositoryWrapper(this.appConfigSourceProvider.get());
        // checkNotNull throws NullPointerException with this message on null. A wrapper just built
        // with new is never null, so it is returned unchanged.
        Preconditions.checkNotNull(appConfigRepository, "Cannot return null from a non-@Nullable @Provides method");
        return appConfigRepository;
    }

    /**
     * Private, so instances come only from create. The asserts run only when assertions are
     * enabled.
     */
    private AppConfigRepositoryFactory(RepositoryModule repositoryModule, Provider<AppConfigSource> appConfigSourceProvider) {
        assert repositoryModule != null;
        this.repositoryModule = repositoryModule;
        assert appConfigSourceProvider != null;
        this.appConfigSourceProvider = appConfigSourceProvider;
    }

    public static Factory<AppConfigRepository> create(RepositoryModule repositoryModule, Provider<AppConfigSource> appConfigSourceProvider) {
        return new AppConfigRepositoryFactory(repositoryModule, appConfigSourceProvider);
    }
}
