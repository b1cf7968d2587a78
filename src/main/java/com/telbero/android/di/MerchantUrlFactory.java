package com.telbero.android.di;

import javax.annotation.Generated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class MerchantUrlFactory implements Factory<String> {
    private final AppModule module;

    private MerchantUrlFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                System.getProperty("uta.merchantUrl", "https://merchant.api.example/"),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AppModule module) {
        return new MerchantUrlFactory(module);
    }
}
