/*
 * Builds an AccountListViewModel from three injected providers: a user repository, a TakeOff
 * config repository and an error message resolver. It hands the result out as a plain ViewModel.
 * The static create method is the only way in, since the constructor is private, and the
 * constructor stores the providers. Each later get() call asks every provider for a value and
 * constructs a fresh view model, so no instance is cached here.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.android.viewmodel.AccountListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountListViewModelFactory implements Factory<ViewModel> {
    private final Provider<UserRepository> accountRepositoryProvider;

    private final Provider<TakeOffConfigRepository> settingsRepositoryProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    @Override
    public final ViewModel get() {
        // Providers are read in argument order, and each provider decides whether it returns a
        // shared or a new object.
        ViewModel accountListViewModel = new AccountListViewModel(this.accountRepositoryProvider.get(), this.settingsRepositoryProvider.get(), this.errorMessageResolverProvider.get());
        Preconditions.checkNotNull(accountListViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return accountListViewModel;
    }

    /**
     * Assertions only run when enabled, so otherwise a null provider is stored and surfaces as a
     * NullPointerException on the first get().
     */
    private AccountListViewModelFactory(Provider<UserRepository> accountRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        assert accountRepositoryProvider != null;
        this.accountRepositoryProvider = accountRepositoryProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        assert errorMessageResolverProvider != null;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    public static Factory<ViewModel> create(Provider<UserRepository> accountRepositoryProvider, Provider<TakeOffConfigRepository> settingsRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new AccountListViewModelFactory(accountRepositoryProvider, settingsRepositoryProvider, errorMessageResolverProvider);
    }
}
