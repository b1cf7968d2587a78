/*
 * Supplies AddNewAccountViewModel instances, typed as ViewModel, built from a user repository
 * provider and an error message resolver provider. create wraps the private constructor, which
 * keeps both providers. Each get() pulls one value from each provider and returns a new view
 * model, never a cached one.
 */
package com.telbero.android.factory.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.android.viewmodel.AddNewAccountViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddNewAccountViewModelFactory implements Factory<ViewModel> {
    private final Provider<UserRepository> accountRepositoryProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    @Override
    public final ViewModel get() {
        ViewModel addNewAccountViewModel = new AddNewAccountViewModel(this.accountRepositoryProvider.get(), this.errorMessageResolverProvider.get());
        // Dagger's check throws a NullPointerException with this message on null and otherwise
        // returns the argument unchanged.
        Preconditions.checkNotNull(addNewAccountViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return addNewAccountViewModel;
    }

    private AddNewAccountViewModelFactory(Provider<UserRepository> accountRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        assert accountRepositoryProvider != null;
        this.accountRepositoryProvider = accountRepositoryProvider;
        assert errorMessageResolverProvider != null;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    /**
     * Returned as Factory<ViewModel> so callers can hold it beside other view model factories
     * under one type.
     */
    public static Factory<ViewModel> create(Provider<UserRepository> accountRepositoryProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        return new AddNewAccountViewModelFactory(accountRepositoryProvider, errorMessageResolverProvider);
    }
}
