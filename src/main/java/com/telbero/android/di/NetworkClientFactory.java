package com.telbero.android.di;

import android.content.Context;

import com.a.a.c_2;
import com.a.a.j;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a j from the current Context on every get(). Nothing is cached between calls.
 */
public final class NetworkClientFactory implements Factory<j> {
    private final NetworkModule networkModule;

    private final Provider<Context> contextProvider;

    @Override
    public final j get() {
        j okHttpClient = c_2.b(this.contextProvider.get());
        // c_2.b is a method call whose result may be null. A null fails here with
        // NullPointerException.
        Preconditions.checkNotNull(okHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return okHttpClient;
    }

    private NetworkClientFactory(NetworkModule networkModule, Provider<Context> contextProvider) {
        assert networkModule != null;
        this.networkModule = networkModule;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<j> create(NetworkModule networkModule, Provider<Context> contextProvider) {
        return new NetworkClientFactory(networkModule, contextProvider);
    }
}
