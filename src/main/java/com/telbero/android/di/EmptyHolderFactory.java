package com.telbero.android.di;

import com.telbero.android.orientation.EmptyHolder;

import javax.annotation.Generated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Generated(
        value = "dagger.internal.codegen.ComponentProcessor",
        comments = "https://google.github.io/dagger"
)
public final class EmptyHolderFactory implements Factory<EmptyHolder> {
    private static final EmptyHolderFactory INSTANCE = new EmptyHolderFactory();

    @Override
    public EmptyHolder get() {
        return Preconditions.checkNotNull(
                new EmptyHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EmptyHolder> create() {
        return INSTANCE;
    }
}
