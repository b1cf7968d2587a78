/*
 * Dagger factory that wraps the provided Vibrator in a new DeviceVibrationPlayer on each get();
 * with VibratorFactory and VibrationBridgeFactory it forms the chain Context to Vibrator to player
 * to bridge handler.
 */
package com.telbero.android.vibration.di;

import android.os.Vibrator;

import com.telbero.android.vibration.impl.DeviceVibrationPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VibratorHandlerFactory implements Factory {
    private final VibrationModule module;
    private final Provider<Vibrator> vibratorProvider;

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(new DeviceVibrationPlayer(this.vibratorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public VibratorHandlerFactory(VibrationModule module, Provider<Vibrator> vibratorProvider) {
        this.module = module;
        this.vibratorProvider = vibratorProvider;
    }
}
