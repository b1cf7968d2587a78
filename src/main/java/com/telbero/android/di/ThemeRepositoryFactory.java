/*
 * Supplies a ThemeRepository backed by InMemoryThemeRepository, constructing a fresh instance on
 * every get() call, so two calls return separate in-memory stores.
 */
package com.telbero.android.di;

import com.telbero.android.repository.theme.InMemoryThemeRepository;
import com.telbero.android.repository.theme.ThemeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeRepositoryFactory implements Factory<ThemeRepository> {
    private final RepositoryModule repositoryModule;

    @Override
    public final ThemeRepository get() {
        ThemeRepository inMemoryThemeRepository = new InMemoryThemeRepository();
        Preconditions.checkNotNull(inMemoryThemeRepository, "Cannot return null from a non-@Nullable @Provides method");
        return inMemoryThemeRepository;
    }

    private ThemeRepositoryFactory(RepositoryModule repositoryModule) {
        assert repositoryModule != null;
        this.repositoryModule = repositoryModule;
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory; the module must
     * be non-null when assertions are enabled.
     */
    public static Factory<ThemeRepository> create(RepositoryModule repositoryModule) {
        return new ThemeRepositoryFactory(repositoryModule);
    }
}
