/*
 * Supplies ErrorMessageResolver instances with no module behind it. The Context provider is its
 * one input and its only field.
 */
package com.telbero.android.di;

import android.content.Context;

import com.telbero.android.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new ErrorMessageResolver on every get(), bound to the Context that contextProvider
 * returns at that moment.
 */
public final class ErrorMessageResolverFactory implements Factory<ErrorMessageResolver> {
    private final Provider<Context> contextProvider;

    @Override
    public final ErrorMessageResolver get() {
        ErrorMessageResolver errorMessageResolver = new ErrorMessageResolver(this.contextProvider.get());
        // Throws NullPointerException with this text on null. After a constructor call it always
        // passes.
        Preconditions.checkNotNull(errorMessageResolver, "Cannot return null from a non-@Nullable @Provides method");
        return errorMessageResolver;
    }

    /**
     * Asserts run only when assertions are enabled. Otherwise a null provider is stored and fails
     * on the first get().
     */
    private ErrorMessageResolverFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call makes a separate factory, so two callers share one only if they share the returned
     * object.
     */
    public static Factory<ErrorMessageResolver> create(Provider<Context> contextProvider) {
        return new ErrorMessageResolverFactory(contextProvider);
    }
}
