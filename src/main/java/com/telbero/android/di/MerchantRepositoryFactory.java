package com.telbero.android.di;

import com.telbero.android.repository.auth.BasicAuthHeader;
import com.telbero.android.repository.merchant.MerchantApiService;
import com.telbero.android.repository.merchant.MerchantLocalSource;
import com.telbero.android.repository.merchant.MerchantRepository;
import com.telbero.android.repository.merchant.MerchantRepositoryImpl;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class MerchantRepositoryFactory implements Factory<MerchantRepository> {
    private final RepositoryModule module;

    private final Provider<MerchantApiService> serviceProvider;

    private final Provider<MerchantLocalSource> localDataSourceProvider;

    private final Provider<BasicAuthHeader> basicAuthHeaderProvider;

    private MerchantRepositoryFactory(
            RepositoryModule module,
            Provider<MerchantApiService> serviceProvider,
            Provider<MerchantLocalSource> localDataSourceProvider,
            Provider<BasicAuthHeader> basicAuthHeaderProvider) {
        assert module != null;
        this.module = module;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert localDataSourceProvider != null;
        this.localDataSourceProvider = localDataSourceProvider;
        assert basicAuthHeaderProvider != null;
        this.basicAuthHeaderProvider = basicAuthHeaderProvider;
    }

    @Override
    public MerchantRepository get() {
        return Preconditions.checkNotNull(
                new MerchantRepositoryImpl(
                        serviceProvider.get(), localDataSourceProvider.get(), basicAuthHeaderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MerchantRepository> create(
            RepositoryModule module,
            Provider<MerchantApiService> serviceProvider,
            Provider<MerchantLocalSource> localDataSourceProvider,
            Provider<BasicAuthHeader> basicAuthHeaderProvider) {
        return new MerchantRepositoryFactory(
                module, serviceProvider, localDataSourceProvider, basicAuthHeaderProvider);
    }
}
