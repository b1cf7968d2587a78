/*
 * Supplies SelectVersionViewModel instances built from a theme repository provider, the TakeOff
 * config repository provider and an error message resolver provider. Wiring code calls create,
 * which keeps the providers via the private constructor. Each get() then reads all three providers
 * and constructs a new view model, so two calls return two separate objects.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.theme.ThemeRepository;
import com.telbero.android.viewmodel.SelectVersionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectVersionViewModelFactory implements Factory<ViewModel> {
    private final Provider<ThemeRepository> themeRepositoryProvider;

    private final Provider<TakeOffConfigRepository> settingsRepositoryProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    @Override
    public final ViewModel get() {
        // Arguments are passed in field order: theme repository, then config repository, then
        // resolver.
        ViewModel selectVersionViewModel = new SelectVersionViewModel(this.themeRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.errorMessageResolverProvider.get());
        Preconditions.checkNotNull(selectVersionViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return selectVersionViewModel;
    }

    /**
     * Null providers are rejected only when assertions are enabled; otherwise the
     * NullPointerException comes from get().
     */
    private SelectVersionViewModelFactory(Provider<ThemeRepository> themeRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        assert themeRepositoryProvider != null;
        this.themeRepositoryProvider = themeRepositoryProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        assert errorMessageResolverProvider != null;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    /**
     * Exposes the factory as Factory<ViewModel>, hiding the concrete class from callers.
     */
    public static Factory<ViewModel> create(Provider<ThemeRepository> themeRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new SelectVersionViewModelFactory(themeRepositoryProvider, settingsRepositoryProvider, errorMessageResolverProvider);
    }
}
