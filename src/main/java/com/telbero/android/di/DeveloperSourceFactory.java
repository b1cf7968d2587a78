package com.telbero.android.di;

import com.telbero.android.database.DeveloperDao;
import com.telbero.android.repository.developer.DeveloperSource;
import com.telbero.android.repository.developer.DeveloperStore;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class DeveloperSourceFactory implements Factory<DeveloperSource> {
    private final RepositoryModule module;

    private final Provider<DeveloperDao> developerDaoProvider;

    private DeveloperSourceFactory(
            RepositoryModule module, Provider<DeveloperDao> developerDaoProvider) {
        assert module != null;
        this.module = module;
        assert developerDaoProvider != null;
        this.developerDaoProvider = developerDaoProvider;
    }

    @Override
    public DeveloperSource get() {
        return Preconditions.checkNotNull(
                new DeveloperStore(developerDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DeveloperSource> create(
            RepositoryModule module, Provider<DeveloperDao> developerDaoProvider) {
        return new DeveloperSourceFactory(module, developerDaoProvider);
    }
}
