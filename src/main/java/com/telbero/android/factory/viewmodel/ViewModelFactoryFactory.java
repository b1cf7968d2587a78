/*
 * Wraps an injected map from ViewModel classes to their providers in a ViewModelFactory, handed
 * out as the Android ViewModelProvider.Factory. Because Dagger's Factory extends Provider, the
 * per-view-model factories in this package fit that map's value type.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

    @Override
    public final ViewModelProvider.Factory get() {
        // A new ViewModelFactory is made on every get(), and each one reads the map provider
        // afresh.
        return Preconditions.checkNotNull(new com.telbero.android.viewmodel.ViewModelFactory(this.mapProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    private ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        assert mapProvider != null;
        this.mapProvider = mapProvider;
    }

    public static Factory<ViewModelProvider.Factory> create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        return new ViewModelFactoryFactory(mapProvider);
    }
}
