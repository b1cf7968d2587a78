package com.telbero.android.di;

import javax.annotation.Generated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class LoggingInterceptorFactory implements Factory<Interceptor> {
    private final AppModule module;

    private LoggingInterceptorFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Interceptor get() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return Preconditions.checkNotNull(
                interceptor,
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Interceptor> create(AppModule module) {
        return new LoggingInterceptorFactory(module);
    }
}
