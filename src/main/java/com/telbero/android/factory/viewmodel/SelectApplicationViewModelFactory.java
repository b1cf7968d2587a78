/*
 * Produces SelectApplicationViewModel objects from three providers: an organization repository,
 * the TakeOff config repository and an error message resolver. The private constructor is reached
 * through create, which returns the instance as a Factory<ViewModel>. The providers are kept for
 * the factory's life and queried again on every get(), so each call yields a distinct view model.
 * Whether the repositories are shared depends on how the providers were built.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.organization.OrganizationRepository;
import com.telbero.android.viewmodel.SelectApplicationViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SelectApplicationViewModelFactory implements Factory<ViewModel> {
    private final Provider<OrganizationRepository> organizationRepositoryProvider;

    private final Provider<TakeOffConfigRepository> settingsRepositoryProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    @Override
    public final ViewModel get() {
        // Provider values are fetched left to right, organization repository first, matching the
        // view model's constructor order.
        ViewModel selectApplicationViewModel = new SelectApplicationViewModel(this.organizationRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.errorMessageResolverProvider.get());
        Preconditions.checkNotNull(selectApplicationViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return selectApplicationViewModel;
    }

    /**
     * Field order mirrors the parameters. With assertions off the null checks are skipped, and a
     * null provider only shows up when get() dereferences it.
     */
    private SelectApplicationViewModelFactory(Provider<OrganizationRepository> organizationRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        assert organizationRepositoryProvider != null;
        this.organizationRepositoryProvider = organizationRepositoryProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        assert errorMessageResolverProvider != null;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    public static Factory<ViewModel> create(Provider<OrganizationRepository> organizationRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new SelectApplicationViewModelFactory(organizationRepositoryProvider, settingsRepositoryProvider, errorMessageResolverProvider);
    }
}
