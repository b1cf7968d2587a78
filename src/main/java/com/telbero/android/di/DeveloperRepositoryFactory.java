package com.telbero.android.di;

import com.telbero.android.repository.auth.BasicAuthHeader;
import com.telbero.android.repository.developer.DeveloperApiService;
import com.telbero.android.repository.developer.DeveloperRepository;
import com.telbero.android.repository.developer.DeveloperRepositoryImpl;
import com.telbero.android.repository.developer.DeveloperSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Combines the API service, the DeveloperSource and a BasicAuthHeader into a
 * DeveloperRepositoryImpl, exposed as DeveloperRepository.
 */
public final class DeveloperRepositoryFactory implements Factory<DeveloperRepository> {
    private final RepositoryModule repositoryModule;

    private final Provider<DeveloperApiService> developerApiServiceProvider;

    private final Provider<DeveloperSource> developerRemoteSourceProvider;

    private final Provider<BasicAuthHeader> developerLocalRepositoryProvider;

    @Override
    public final DeveloperRepository get() {
        // All three providers are read on every call, left to right. Whether the BasicAuthHeader
        // is shared depends on the provider passed in. BasicAuthHeaderFactory on its own
        // makes a new one per call.
        DeveloperRepository developerRepository = new DeveloperRepositoryImpl(this.developerApiServiceProvider.get(), this.developerRemoteSourceProvider.get(), this.developerLocalRepositoryProvider.get());
        Preconditions.checkNotNull(developerRepository, "Cannot return null from a non-@Nullable @Provides method");
        return developerRepository;
    }

    private DeveloperRepositoryFactory(RepositoryModule repositoryModule, Provider<DeveloperApiService> developerApiServiceProvider, Provider<DeveloperSource> developerRemoteSourceProvider, Provider<BasicAuthHeader> developerLocalRepositoryProvider) {
        assert repositoryModule != null;
        this.repositoryModule = repositoryModule;
        assert developerApiServiceProvider != null;
        this.developerApiServiceProvider = developerApiServiceProvider;
        assert developerRemoteSourceProvider != null;
        this.developerRemoteSourceProvider = developerRemoteSourceProvider;
        assert developerLocalRepositoryProvider != null;
        this.developerLocalRepositoryProvider = developerLocalRepositoryProvider;
    }

    public static Factory<DeveloperRepository> create(RepositoryModule repositoryModule, Provider<DeveloperApiService> developerApiServiceProvider, Provider<DeveloperSource> developerRemoteSourceProvider, Provider<BasicAuthHeader> developerLocalRepositoryProvider) {
        return new DeveloperRepositoryFactory(repositoryModule, developerApiServiceProvider, developerRemoteSourceProvider, developerLocalRepositoryProvider);
    }
}
