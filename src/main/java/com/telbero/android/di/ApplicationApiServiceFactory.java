package com.telbero.android.di;

import com.telbero.android.request.ApplicationApiService;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class ApplicationApiServiceFactory implements Factory<ApplicationApiService> {
    private final AppModule module;

    private final Provider<String> urlProvider;

    private final Provider<Retrofit.Builder> retrofitBuilderProvider;

    private ApplicationApiServiceFactory(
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
    public ApplicationApiService get() {
        String url = urlProvider.get();
        return Preconditions.checkNotNull(
                retrofitBuilderProvider.get().baseUrl(url).build().create(ApplicationApiService.class),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApplicationApiService> create(
            AppModule module,
            Provider<String> urlProvider,
            Provider<Retrofit.Builder> retrofitBuilderProvider) {
        return new ApplicationApiServiceFactory(module, urlProvider, retrofitBuilderProvider);
    }
}
