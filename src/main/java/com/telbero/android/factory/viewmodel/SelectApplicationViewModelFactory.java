package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.organization.OrganizationRepository;
import com.telbero.android.viewmodel.SelectApplicationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new SelectApplicationViewModel on every get() from an OrganizationRepository, the
 * TakeOffConfigRepository and an ErrorMessageResolver.
 */
public final class SelectApplicationViewModelFactory implements Factory<ViewModel> {
    private final Provider<OrganizationRepository> applicationRepositoryProvider;

    private final Provider<TakeOffConfigRepository> settingsRepositoryProvider;

    private final Provider<ErrorMessageResolver> appContextProvider;

    @Override
    public final ViewModel get() {
        // Providers are read left to right in constructor argument order. The types all differ, so
        // a misordered argument would not compile.
        ViewModel selectApplicationViewModel = new SelectApplicationViewModel(this.applicationRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.appContextProvider.get());
        Preconditions.checkNotNull(selectApplicationViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return selectApplicationViewModel;
    }

    /**
     * Asserts check only when assertions are enabled. Otherwise a null provider fails on the first
     * get().
     */
    private SelectApplicationViewModelFactory(Provider<OrganizationRepository> applicationRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> appContextProvider) {
        assert applicationRepositoryProvider != null;
        this.applicationRepositoryProvider = applicationRepositoryProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    public static Factory<ViewModel> create(Provider<OrganizationRepository> applicationRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> appContextProvider) {
        return new SelectApplicationViewModelFactory(applicationRepositoryProvider, settingsRepositoryProvider, appContextProvider);
    }
}
