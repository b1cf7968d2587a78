/*
 * Hands the injector a BasicAuthHeader built with its no-argument constructor. The factory holds
 * nothing but the module reference, so one instance can be reused by any caller.
 */
package com.telbero.android.di;

import com.telbero.android.repository.auth.BasicAuthHeader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns a new BasicAuthHeader on each get(). It needs no dependencies, only the module instance
 * given to create.
 */
public final class BasicAuthHeaderFactory implements Factory<BasicAuthHeader> {
    private final RepositoryModule repositoryModule;

    @Override
    public final BasicAuthHeader get() {
        BasicAuthHeader basicAuthHeader = new BasicAuthHeader();
        // A new instance is never null, so this line only passes the value through.
        Preconditions.checkNotNull(basicAuthHeader, "Cannot return null from a non-@Nullable @Provides method");
        return basicAuthHeader;
    }

    /**
     * The assert checks the module only when assertions are enabled.
     */
    private BasicAuthHeaderFactory(RepositoryModule repositoryModule) {
        assert repositoryModule != null;
        this.repositoryModule = repositoryModule;
    }

    public static Factory<BasicAuthHeader> create(RepositoryModule repositoryModule) {
        return new BasicAuthHeaderFactory(repositoryModule);
    }
}
