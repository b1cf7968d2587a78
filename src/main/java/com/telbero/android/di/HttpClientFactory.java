package com.telbero.android.di;

import javax.annotation.Generated;
import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class HttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    private final Provider<Interceptor> interceptorProvider;

    private HttpClientFactory(AppModule module, Provider<Interceptor> interceptorProvider) {
        assert module != null;
        this.module = module;
        assert interceptorProvider != null;
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        Interceptor interceptor = interceptorProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return Preconditions.checkNotNull(
                builder.build(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            AppModule module, Provider<Interceptor> interceptorProvider) {
        return new HttpClientFactory(module, interceptorProvider);
    }
}
