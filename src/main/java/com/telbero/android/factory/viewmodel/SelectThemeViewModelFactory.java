/*
 * Builds a SelectThemeViewModel from a theme repository, the TakeOff config repository and an
 * error message resolver, returning it under the ViewModel type. create is the public entry point
 * and stores the three providers through the private constructor. get() takes one value from each
 * provider in declaration order and wraps them in a new view model on every call, with nothing
 * retained between calls.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.theme.ThemeRepository;
import com.telbero.android.viewmodel.SelectThemeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectThemeViewModelFactory implements Factory<ViewModel> {
    private final Provider<ThemeRepository> themeRepositoryProvider;

    private final Provider<TakeOffConfigRepository> settingsRepositoryProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    @Override
    public final ViewModel get() {
        // Whether this and the version view model see the same ThemeRepository depends on the
        // provider. ThemeRepositoryFactory on its own makes a new one on each call.
        ViewModel selectThemeViewModel = new SelectThemeViewModel(this.themeRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.errorMessageResolverProvider.get());
        Preconditions.checkNotNull(selectThemeViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return selectThemeViewModel;
    }

    /**
     * Asserts are active only when assertions are enabled; without them a null provider is
     * accepted here and fails later in get().
     */
    private SelectThemeViewModelFactory(Provider<ThemeRepository> themeRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        assert themeRepositoryProvider != null;
        this.themeRepositoryProvider = themeRepositoryProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        assert errorMessageResolverProvider != null;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    /**
     * Takes the same three provider types as SelectVersionViewModelFactory, so both can be fed
     * from the same bindings.
     */
    public static Factory<ViewModel> create(Provider<ThemeRepository> themeRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new SelectThemeViewModelFactory(themeRepositoryProvider, settingsRepositoryProvider, errorMessageResolverProvider);
    }
}
