/*
 * Dagger factory that builds a new VibrationBridgeHandler around the VibrationPlayer from its
 * provider on each get() call; checkNotNull throws NullPointerException with the given message if
 * the value is null.
 */
package com.telbero.android.vibration.di;

import com.telbero.android.vibration.impl.VibrationPlayer;
import com.telbero.android.vibration.impl.bridge.VibrationBridgeHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VibrationBridgeFactory implements Factory {
    private final VibrationModule module;
    private final Provider<VibrationPlayer> playerProvider;

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(new VibrationBridgeHandler(this.playerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public VibrationBridgeFactory(VibrationModule module, Provider<VibrationPlayer> playerProvider) {
        this.module = module;
        this.playerProvider = playerProvider;
    }
}
