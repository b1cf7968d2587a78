package com.telbero.android.di;

import com.telbero.android.repository.organization.OrganizationRepository;
import com.telbero.android.repository.organization.OrganizationRepositoryImpl;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.android.request.ApplicationApiService;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class OrganizationRepositoryFactory implements Factory<OrganizationRepository> {
    private final RepositoryModule module;

    private final Provider<ApplicationApiService> serviceProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private OrganizationRepositoryFactory(
            RepositoryModule module,
            Provider<ApplicationApiService> serviceProvider,
            Provider<UserRepository> userRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public OrganizationRepository get() {
        return Preconditions.checkNotNull(
                new OrganizationRepositoryImpl(
                        serviceProvider.get(), userRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrganizationRepository> create(
            RepositoryModule module,
            Provider<ApplicationApiService> serviceProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new OrganizationRepositoryFactory(module, serviceProvider, userRepositoryProvider);
    }
}
