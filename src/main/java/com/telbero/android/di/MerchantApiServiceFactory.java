package com.telbero.android.di;

import com.telbero.android.repository.merchant.MerchantApiService;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class MerchantApiServiceFactory implements Factory<MerchantApiService> {
    private final AppModule module;

    private final Provider<String> urlProvider;

    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private MerchantApiServiceFactory(
            AppModule module,
            Provider<String> urlProvider,
            Provider<Retrofit.Builder> retrofitBuilderProvider) {
        assert module != null;
        this.module = module;
        assert urlProvider != null;
        this.urlProvider = urlProvider;
        assert retrofitBuilderProvider != null;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    @Override
    public MerchantApiService get() {
        String url = urlProvider.get();
        return Preconditions.checkNotNull(
                retrofitBuilderProvider.get().baseUrl(url).build().create(MerchantApiService.class),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MerchantApiService> create(
            AppModule module,
            Provider<String> urlProvider,
            Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new MerchantApiServiceFactory(module, urlProvider, retrofitBuilderProvider);
    }
}
