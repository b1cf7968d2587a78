package com.telbero.android.di;

import com.telbero.android.database.MerchantDao;
import com.telbero.android.repository.merchant.MerchantDatabaseSource;
import com.telbero.android.repository.merchant.MerchantLocalSource;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class MerchantLocalSourceFactory implements Factory<MerchantLocalSource> {
    private final RepositoryModule module;

    private final Provider<MerchantDao> merchantDaoProvider;

    private MerchantLocalSourceFactory(
            RepositoryModule module, Provider<MerchantDao> merchantDaoProvider) {
        assert module != null;
        this.module = module;
        assert merchantDaoProvider != null;
        this.merchantDaoProvider = merchantDaoProvider;
    }

    @Override
    public MerchantLocalSource get() {
        return Preconditions.checkNotNull(
                new MerchantDatabaseSource(merchantDaoProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MerchantLocalSource> create(
            RepositoryModule module, Provider<MerchantDao> merchantDaoProvider) {
        return new MerchantLocalSourceFactory(module, merchantDaoProvider);
    }
}
