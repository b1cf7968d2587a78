/*
 * Dagger factory that looks up the system Vibrator service from the provided Context on each
 * get(). If getSystemService returns null, checkNotNull throws NullPointerException with the given
 * message.
 */
package com.telbero.android.vibration.di;

import android.content.Context;
import android.os.Vibrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VibratorFactory implements Factory {
    private final VibrationModule module;
    private final Provider<Context> contextProvider;

    @Override
    public final Object get() {
        return Preconditions.checkNotNull((Vibrator) this.contextProvider.get().getSystemService(Context.VIBRATOR_SERVICE), "Cannot return null from a non-@Nullable @Provides method");
    }

    public VibratorFactory(VibrationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }
}
