package com.telbero.android.view.takeoff;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The cast in injectMembers means this injector only accepts TakeOffActivity. Any other type
 * throws ClassCastException.
 */
public final class TakeOffActivityMembersInjector implements MembersInjector {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    @Override
    public final void injectMembers(Object instance) {
        TakeOffActivity injectedInstance = (TakeOffActivity) instance;
        // Casting null succeeds, so a null instance gets past the cast and is rejected here.
        if (injectedInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        injectedInstance.viewModelFactory = viewModelFactoryProvider.get();
    }

    private TakeOffActivityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        // The assert only runs when assertions are enabled. Otherwise a null provider fails later,
        // in injectMembers.
        assert viewModelFactoryProvider != null;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<TakeOffActivity> create(
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new TakeOffActivityMembersInjector(viewModelFactoryProvider);
    }
}
