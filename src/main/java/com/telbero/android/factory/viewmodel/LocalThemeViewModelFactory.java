/*
 * Creates a LocalThemeViewModel whose only dependency is the TakeOff config repository, exposed
 * through the ViewModel type. Callers obtain the factory through create, and every get() builds a
 * new view model from a fresh lookup on the stored provider.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.viewmodel.LocalThemeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalThemeViewModelFactory implements Factory<ViewModel> {
    private final Provider<TakeOffConfigRepository> settingsRepositoryProvider;

    @Override
    public final ViewModel get() {
        ViewModel localThemeViewModel = new LocalThemeViewModel(this.settingsRepositoryProvider.get());
        Preconditions.checkNotNull(localThemeViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return localThemeViewModel;
    }

    /**
     * The assert guards against null only when assertions are enabled; otherwise a null provider
     * fails at get().
     */
    private LocalThemeViewModelFactory(Provider<TakeOffConfigRepository> settingsRepositoryProvider) {
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static Factory<ViewModel> create(Provider<TakeOffConfigRepository> settingsRepositoryProvider) {
        return new LocalThemeViewModelFactory(settingsRepositoryProvider);
    }
}
