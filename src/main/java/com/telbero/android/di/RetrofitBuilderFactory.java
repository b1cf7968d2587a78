package com.telbero.android.di;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final AppModule module;

    private final Provider<OkHttpClient> httpClientProvider;

    private final Provider<Converter.Factory> converterFactoryProvider;

    private RetrofitBuilderFactory(
            AppModule module,
            Provider<OkHttpClient> httpClientProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        assert module != null;
        this.module = module;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert converterFactoryProvider != null;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public Retrofit.Builder get() {
        OkHttpClient client = httpClientProvider.get();
        Converter.Factory converterFactory = converterFactoryProvider.get();
        return Preconditions.checkNotNull(
                new Retrofit.Builder().addConverterFactory(converterFactory).client(client),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit.Builder> create(
            AppModule module,
            Provider<OkHttpClient> httpClientProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        return new RetrofitBuilderFactory(module, httpClientProvider, converterFactoryProvider);
    }
}
