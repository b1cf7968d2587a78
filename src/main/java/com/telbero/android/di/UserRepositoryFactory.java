package com.telbero.android.di;

import com.telbero.android.repository.developer.DeveloperRepository;
import com.telbero.android.repository.merchant.MerchantRepository;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.android.repository.user.UserRepositoryImpl;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class UserRepositoryFactory implements Factory<UserRepository> {
    private final RepositoryModule module;

    private final Provider<DeveloperRepository> developerRepositoryProvider;

    private final Provider<MerchantRepository> merchantRepositoryProvider;

    private UserRepositoryFactory(
            RepositoryModule module,
            Provider<DeveloperRepository> developerRepositoryProvider,
            Provider<MerchantRepository> merchantRepositoryProvider) {
        assert module != null;
        this.module = module;
        assert developerRepositoryProvider != null;
        this.developerRepositoryProvider = developerRepositoryProvider;
        assert merchantRepositoryProvider != null;
        this.merchantRepositoryProvider = merchantRepositoryProvider;
    }

    @Override
    public UserRepository get() {
        return Preconditions.checkNotNull(
                new UserRepositoryImpl(
                        developerRepositoryProvider.get(), merchantRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserRepository> create(
            RepositoryModule module,
            Provider<DeveloperRepository> developerRepositoryProvider,
            Provider<MerchantRepository> merchantRepositoryProvider) {
        return new UserRepositoryFactory(
                module, developerRepositoryProvider, merchantRepositoryProvider);
    }
}
