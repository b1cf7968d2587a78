package com.telbero.android.di;

import javax.annotation.Generated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class ConverterFactoryFactory implements Factory<Converter.Factory> {
    private final AppModule module;

    private ConverterFactoryFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Converter.Factory get() {
        return Preconditions.checkNotNull(
                GsonConverterFactory.create(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Converter.Factory> create(AppModule module) {
        return new ConverterFactoryFactory(module);
    }
}
