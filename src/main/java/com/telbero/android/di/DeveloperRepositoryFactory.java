/*
 * Builds a DeveloperRepositoryImpl from a DeveloperApiService, a DeveloperSource and a
 * BasicAuthHeader, each taken from its own Provider when get() runs. The constructor is private,
 * so the static create method is the only way to obtain an instance; it stores the module and the
 * three providers. Nothing is cached in this class, so every get() call constructs a new
 * repository object.
 */
package com.telbero.android.di;

import com.telbero.android.repository.auth.BasicAuthHeader;
import com.telbero.android.repository.developer.DeveloperApiService;
import com.telbero.android.repository.developer.DeveloperRepository;
import com.telbero.android.repository.developer.DeveloperRepositoryImpl;
import com.telbero.android.repository.developer.DeveloperSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeveloperRepositoryFactory implements Factory<DeveloperRepository> {
    private final RepositoryModule repositoryModule;

    private final Provider<DeveloperApiService> developerApiServiceProvider;

    private final Provider<DeveloperSource> developerSourceProvider;

    private final Provider<BasicAuthHeader> basicAuthHeaderProvider;

    @Override
    public final DeveloperRepository get() {
        // All three providers are read on every call, left to right. Whether the BasicAuthHeader
        // is shared depends on the provider passed in. BasicAuthHeaderFactory on its own
        // makes a new one per call.
        DeveloperRepository developerRepository = new DeveloperRepositoryImpl(this.developerApiServiceProvider.get(), this.developerSourceProvider.get(), this.basicAuthHeaderProvider.get());
        Preconditions.checkNotNull(developerRepository, "Cannot return null from a non-@Nullable @Provides method");
        return developerRepository;
    }

    /**
     * The asserts run only when the JVM has assertions enabled; otherwise a null provider is
     * stored silently and surfaces later as a NullPointerException inside get().
     */
    private DeveloperRepositoryFactory(RepositoryModule repositoryModule, Provider<DeveloperApiService> developerApiServiceProvider, Provider<DeveloperSource> developerSourceProvider, Provider<BasicAuthHeader> basicAuthHeaderProvider) {
        assert repositoryModule != null;
        this.repositoryModule = repositoryModule;
        assert developerApiServiceProvider != null;
        this.developerApiServiceProvider = developerApiServiceProvider;
        assert developerSourceProvider != null;
        this.developerSourceProvider = developerSourceProvider;
        assert basicAuthHeaderProvider != null;
        this.basicAuthHeaderProvider = basicAuthHeaderProvider;
    }

    /**
     * Passes its arguments through unchanged, and each call returns a distinct factory instance.
     */
    public static Factory<DeveloperRepository> create(RepositoryModule repositoryModule, Provider<DeveloperApiService> developerApiServiceProvider, Provider<DeveloperSource> developerSourceProvider, Provider<BasicAuthHeader> basicAuthHeaderProvider) {
        return new DeveloperRepositoryFactory(repositoryModule, developerApiServiceProvider, developerSourceProvider, basicAuthHeaderProvider);
    }
}
