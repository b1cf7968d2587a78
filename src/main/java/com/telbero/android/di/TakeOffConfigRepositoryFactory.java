package com.telbero.android.di;

import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.config.TakeOffConfigStore;

import javax.annotation.Generated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class TakeOffConfigRepositoryFactory implements Factory<TakeOffConfigRepository> {
    private final RepositoryModule module;

    private TakeOffConfigRepositoryFactory(RepositoryModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TakeOffConfigRepository get() {
        return Preconditions.checkNotNull(
                new TakeOffConfigStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TakeOffConfigRepository> create(RepositoryModule module) {
        return new TakeOffConfigRepositoryFactory(module);
    }
}
