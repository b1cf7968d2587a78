/*
 * Supplies Glide's RequestManager to the injector. get() takes a Context from contextProvider,
 * hands it to Glide.with, then null-checks the result. Any reuse of a RequestManager for a given
 * Context happens inside Glide, not in this factory, which keeps just the network module and the
 * provider.
 */
package com.telbero.android.di;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a RequestManager from the current Context on every get(). Nothing is cached between calls.
 */
public final class RequestManagerFactory implements Factory<RequestManager> {
    private final NetworkModule networkModule;

    private final Provider<Context> contextProvider;

    @Override
    public final RequestManager get() {
        // The kind of Context the provider returns decides which lifecycle Glide ties this
        // RequestManager to.
        RequestManager requestManager = Glide.with(this.contextProvider.get());
        // Glide.with is a method call whose result may be null. A null fails here with
        // NullPointerException.
        Preconditions.checkNotNull(requestManager, "Cannot return null from a non-@Nullable @Provides method");
        return requestManager;
    }

    private RequestManagerFactory(NetworkModule networkModule, Provider<Context> contextProvider) {
        assert networkModule != null;
        this.networkModule = networkModule;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static Factory<RequestManager> create(NetworkModule networkModule, Provider<Context> contextProvider) {
        return new RequestManagerFactory(networkModule, contextProvider);
    }
}
